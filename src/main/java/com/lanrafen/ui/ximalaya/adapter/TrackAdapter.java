/*
 * Shows tracks in rows of title and mm:ss duration, and colours the title of the row whose data id
 * matches the current track. Row taps become onTrackClick calls that carry the tapped track.
 * setCurrentTrack redraws every row so the highlight moves. Matching uses data id, not object
 * identity.
 */
package com.lanrafen.ui.ximalaya.adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;

/**
 * Track rows (title, duration), the playing track highlighted; a tap goes to the click listener.
 */
public class TrackAdapter extends BaseQuickAdapter<Track, BaseViewHolder> {

    public interface OnTrackClickListener {
        void onTrackClick(int position, Track track);
    }

    /**
     * Null until set; taps are then ignored.
     */
    private OnTrackClickListener mClickListener;
    private Track currentTrack;

    public TrackAdapter() {
        super(R.layout.cell_xmly_track, new ArrayList<>());
        // The tap position indexes getData directly, so the listener gets the track drawn in that
        // row.
        setOnItemClickListener((adapter, view, position) -> {
            if (mClickListener != null) {
                mClickListener.onTrackClick(position, getData().get(position));
            }
        });
    }

    public void setmClickListener(OnTrackClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public void setCurrentTrack(Track currentTrack) {
        this.currentTrack = currentTrack;
        // Every row is redrawn because both the previously highlighted row and the new one change
        // colour.
        notifyDataSetChanged();
    }

    public Track getCurrentTrack() {
        return currentTrack;
    }

    /**
     * Linear search by data id; gives -1 when no track is current or the current track is not
     * among the loaded data.
     */
    public int getCurrentTrackPosition() {
        for (int i = 0; i < getData().size(); i++) {
            if (currentTrack != null && getData().get(i).getDataId() == currentTrack.getDataId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Track item) {
        helper.setText(R.id.tv_track_title, item.getTrackTitle());
        // Duration is split as seconds: 125 gives "02:05"; minutes are not capped, so 3725 gives
        // "62:05".
        helper.setText(R.id.tv_track_duration, String.format("%02d:%02d", item.getDuration() / 60, item.getDuration() % 60));
        boolean playing = currentTrack != null && currentTrack.getDataId() == item.getDataId();
        ((TextView) helper.getView(R.id.tv_track_title)).setTextColor(ContextCompat.getColor(helper.itemView.getContext(),
                playing ? R.color.xmly_track_playing : R.color.xmly_track_normal));
    }
}
