/*
 * Shows a tip's image in a non-cancelable dialog with a transparent window background, so only the
 * loaded picture and its close control are visible. Clicking the image returns the same Tips
 * object to the callback, while the close control reports onTipsCloseClick. Both dismiss the
 * dialog first.
 */
package com.lanrafen.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanrafen.R;
import com.lanrafen.bean.Tips;

public class TipsDialog extends Dialog {
    @BindView(R.id.iv_image)
    ImageView iv_image;

    ITipDialogCallBack tipDialogCallBack;

    Tips tip;

    public TipsDialog(Context context, Tips tip, ITipDialogCallBack tipDialogCallBack) {
        super(context);
        this.tip = tip;
        this.tipDialogCallBack = tipDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        ButterKnife.bind(this, this);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Glide loads the image URL asynchronously, so the dialog can appear without its picture
        // until loading finishes.
        Glide.with(getContext()).load(tip.getImageUrl()).into(iv_image);
    }

    @OnClick(R.id.iv_image)
    void onImageClick() {
        dismiss();
        // tip is the object passed to the constructor; nothing here replaces it.
        tipDialogCallBack.onTipsImageClick(tip);
    }

    @OnClick(R.id.iv_cancel)
    void close() {
        dismiss();
        tipDialogCallBack.onTipsCloseClick();
    }

    public interface ITipDialogCallBack {
        void onTipsImageClick(Tips tip);

        void onTipsCloseClick();
    }
}
