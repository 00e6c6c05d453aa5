/*
 * Full-screen settings popup for book playback with three actions: toggle following the textbook,
 * open the recordings, or exit. refresh reads the stored follow flag and shows the close label and
 * off image while following, and the open label and on image otherwise. It runs from initListener
 * inside the base constructor. The toggle and recordings actions report to the listener if one is
 * set, and all three actions close the popup.
 */
package com.lanrafen.ui.widget.popup;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrafen.R;
import com.lanrafen.bean.Book;
import com.lanrafen.utils.SharePreferencesUtils;

public class BookFollowPopupWindow extends BasePopupWindow {

    @BindView(R.id.followPic)
    ImageView followPic;

    @BindView(R.id.followText)
    TextView  followText;


    private OnFollowReadListener mListener;
    private Resources resources;
    /**
     * Cached by refresh; openRead inverts this value rather than rereading storage.
     */
    private boolean isFollowRead;

    public interface OnFollowReadListener {
        void changeMode(boolean isFollow);

        void watchRecord();
    }

    public void refresh() {
        isFollowRead = SharePreferencesUtils.getFollowRead();
        followPic.setImageResource(isFollowRead ? R.mipmap.follow_off : R.mipmap.follow_on);
        followText.setText(isFollowRead ? R.string.close_read : R.string.open_read);
        resources = getBaseContext().getResources();
        followText.setTextColor(isFollowRead ? resources.getColor(R.color.white) : resources.getColor(R.color.common_blue));

    }

    public BookFollowPopupWindow(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.pop_follow_setting;
    }

    @Override
    public void initListener() {
        refresh();
    }

    public void setBook(Book book) {

    }

    //跟随教材
    @OnClick(R.id.openRead)
    public void openRead() {
        // Saves and reports the inverse of the flag read at the last refresh, so a stored true
        // becomes false and the listener gets changeMode(false).
        SharePreferencesUtils.saveFollowRead(!isFollowRead);
        if (mListener != null)
            mListener.changeMode(!isFollowRead);
        dissmiss();
    }

    //观看录音
    @OnClick(R.id.watchRecord)
    public void watchRecord() {
        if (mListener != null)
            mListener.watchRecord();
        dissmiss();
    }

    //退出播放
    @OnClick(R.id.exit)
    public void exit() {
        dissmiss();
    }



    public void setOnFollowReadListener(OnFollowReadListener listener) {
        mListener = listener;
    }
}
