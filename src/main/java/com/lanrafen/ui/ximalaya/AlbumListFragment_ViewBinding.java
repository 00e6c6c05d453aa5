/*
 * Sets the fragment's two view fields from the given root and nulls them in unbind. The target
 * field shows whether the binding is still live.
 */
package com.lanrafen.ui.ximalaya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

/**
 * Binds refresh_layout and rcv_album_list from the fragment's view. unbind may be called only once.
 */
public class AlbumListFragment_ViewBinding implements Unbinder {
    private AlbumListFragment target;

    @UiThread
    public AlbumListFragment_ViewBinding(AlbumListFragment target, View source) {
        this.target = target;

        // Either lookup throws if its id is missing or the view has another type, so a layout
        // mismatch fails at binding.
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
        target.rcv_album_list = Utils.findRequiredViewAsType(source, R.id.rcv_album_list, "field 'rcv_album_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so a second call reaches the exception above.
        this.target = null;

        // Clearing the fields stops the fragment from holding its old views.
        target.refresh_layout = null;
        target.rcv_album_list = null;
    }
}
