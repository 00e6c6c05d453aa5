/*
 * Binds rcv_track_list on TrackListDialog by id, by default from the window's decor view, and
 * fails if the view is missing. unbind clears that field and the target, and a second unbind
 * throws IllegalStateException.
 */
package com.lanrafen.ui.ximalaya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class TrackListDialog_ViewBinding implements Unbinder {
    private TrackListDialog target;

    @UiThread
    public TrackListDialog_ViewBinding(TrackListDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrackListDialog_ViewBinding(TrackListDialog target, View source) {
        this.target = target;

        // Throws when the id is missing or the view is not a RecyclerView, and names the field in
        // the message.
        target.rcv_track_list = Utils.findRequiredViewAsType(source, R.id.rcv_track_list, "field 'rcv_track_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrackListDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcv_track_list = null;
    }
}
