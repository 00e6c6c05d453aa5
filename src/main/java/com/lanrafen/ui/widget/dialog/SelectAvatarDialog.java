/*
 * Shows a bottom sheet with a four-column grid of avatars, passing clicks straight to the listener
 * the caller supplies and handing the user's current avatar URL to SelectAvatarAdapter. The
 * constructor only stores the listener and URL. The adapter is built in onCreate, so
 * setUserAvatarUrl can change the URL later only once the dialog has been created.
 */
package com.lanrafen.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.lanrafen.R;
import com.lanrafen.ui.adapter.SelectAvatarAdapter;

public class SelectAvatarDialog extends BottomSheetDialog {

    private RecyclerView rcv_avatar;
    private SelectAvatarAdapter.OnAvatarClickListener onAvatarClickListener;
    private SelectAvatarAdapter selectAvatarAdapter;
    private String userAvatarUrl;

    public SelectAvatarDialog(@NonNull Context context, SelectAvatarAdapter.OnAvatarClickListener onAvatarClickListener, String userAvatarUrl) {
        super(context);
        this.onAvatarClickListener = onAvatarClickListener;
        this.userAvatarUrl = userAvatarUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_avatar);
        // Full width and half the screen height: a 1920-pixel-high screen gives a 960-pixel
        // window. The gravity set next places the window at the screen's lower edge.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        rcv_avatar = findViewById(R.id.rvc_avatar);
        rcv_avatar.setLayoutManager(new GridLayoutManager(getContext(), 4));
        selectAvatarAdapter = new SelectAvatarAdapter(onAvatarClickListener);
        selectAvatarAdapter.setUserAvatarUrl(userAvatarUrl);
        rcv_avatar.setAdapter(selectAvatarAdapter);
    }

    /**
     * Needs onCreate to have run, because selectAvatarAdapter is null until then.
     * notifyDataSetChanged rebinds every visible cell with the new URL.
     */
    public void setUserAvatarUrl(String avatarUrl) {
        selectAvatarAdapter.setUserAvatarUrl(avatarUrl);
        selectAvatarAdapter.notifyDataSetChanged();
    }
}
