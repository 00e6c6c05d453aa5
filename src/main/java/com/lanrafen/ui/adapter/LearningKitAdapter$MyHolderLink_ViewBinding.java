/*
 * Binds the three views of a LearningKitAdapter link cell holder: the content text, the nested
 * cover RecyclerView and the download row. They must be bound before the holder's constructor sets
 * up rcv_cover, which it does right after ButterKnife.bind. unbind nulls all three and throws if
 * it has already run.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class LearningKitAdapter$MyHolderLink_ViewBinding implements Unbinder {
  private LearningKitAdapter.MyHolderLink target;

  @UiThread
  public LearningKitAdapter$MyHolderLink_ViewBinding(LearningKitAdapter.MyHolderLink target,
      View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rcv_cover = Utils.findRequiredViewAsType(source, R.id.rcv_cover, "field 'rcv_cover'", RecyclerView.class);
    target.ll_down = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'll_down'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningKitAdapter.MyHolderLink target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.rcv_cover = null;
    target.ll_down = null;
  }
}
