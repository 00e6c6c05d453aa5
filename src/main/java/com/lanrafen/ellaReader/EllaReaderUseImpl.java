package com.lanrafen.ellaReader;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lanrafen.R;
import com.quanozo.saassdk.IEllaReaderControl;
import com.quanozo.saassdk.IEllaReaderUse;

/**
 * The app's side of a reader session: a close button over the book, errors as toasts, and at the end
 * of the trial pages of a book not unlocked, a hint and the reader closes.
 */
public class EllaReaderUseImpl implements IEllaReaderUse {

    private final Activity activity;
    private final String bookCode;
    private final boolean fullVersion;
    private IEllaReaderControl readerControl;

    public EllaReaderUseImpl(Activity activity, String bookCode, boolean fullVersion) {
        this.activity = activity;
        this.bookCode = bookCode;
        this.fullVersion = fullVersion;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onReaderSuccess() {
    }

    /**
     * Errors before the reader opens (not downloaded, too fast, busy) are only shown; one while reading
     * also closes the reader.
     */
    @Override
    public void onError(int code, String msg) {
        ToastUtils.showLong(msg);
        if (readerControl != null) {
            readerControl.exit();
        }
    }

    @Override
    public void onExit() {
        readerControl = null;
    }

    @Override
    public void onViewerReady(boolean isCheckDone) {
    }

    @Override
    public void onLoadComplete(View contentView) {
    }

    @Override
    public void onProgressChanged(String applicationPath, int currentPage, int totalPage) {
    }

    @Override
    public void onTryEnd() {
        if (!fullVersion && readerControl != null) {
            ToastUtils.showLong(activity.getString(R.string.ella_try_end));
            readerControl.exit();
        }
    }

    @Override
    public void onBookEnd() {
    }

    @Override
    public int logoTopMargin() {
        return 0;
    }

    @Override
    public int logoRightMargin() {
        return 0;
    }

    @Override
    public View genControlView(Context ctx) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.layout_ella_reader_control, null);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> {
            if (readerControl != null) {
                readerControl.exit();
            }
        });
        return view;
    }

    @Override
    public void onControllerReady(IEllaReaderControl read) {
        readerControl = read;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onReaderModeChanged(int mode) {
    }
}
