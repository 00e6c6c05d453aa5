/*
 * A non-cancelable dialog that shows an app version's description, downloads its APK on request
 * and then starts the install. onCreate shows the hint panel. Tapping download swaps in the
 * progress panel and subscribes to MyDownloadManager, whose progress events drive the seek bar. On
 * error the hint panel comes back so the user can retry. On completion the dialog closes and the
 * saved file is passed to the installer.
 */
package com.lanrafen.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PathUtils;
import com.lanrafen.R;
import com.lanrafen.bean.App;
import com.lanrafen.http.DownloadInfo;
import com.lanrafen.http.MyDownloadManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 下载apk界面
 */

public class DownloadApkDialog extends AlertDialog {
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.ll_down_hint)
    LinearLayout ll_down_hint;
    @BindView(R.id.rl_down_progress)
    RelativeLayout rl_down_progress;
    @BindView(R.id.pb_down)
    SeekBar pb_down;
    private App appVersion;

    /**
     * The App supplies both the shown text and the download URL, so it must be non-null before the
     * dialog is shown.
     */
    public DownloadApkDialog(@NonNull Context context, App appVersion) {
        super(context);
        this.appVersion = appVersion;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_down_app);
        ButterKnife.bind(this, this);
        ll_down_hint.setVisibility(View.VISIBLE);
        rl_down_progress.setVisibility(View.GONE);
        tv_description.setText(appVersion.getVersionDescription());
        // Back and outside taps are blocked, which leaves the cancel button as the only way out
        // before the download completes.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @OnClick(R.id.tv_download)
    public void onDownload() {
        // The file is named by the current time, so each tap writes a new file; onComplete
        // captures the same name to build the install path.
        String apkName = System.currentTimeMillis() + ".apk";
        ll_down_hint.setVisibility(View.GONE);
        rl_down_progress.setVisibility(View.VISIBLE);
        MyDownloadManager
                .download(appVersion.getDownloadUrl(), PathUtils.getInternalAppCachePath(), apkName)
                .subscribe(new Observer<DownloadInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DownloadInfo downloadInfo) {
                        // Casting to float first keeps the fraction: 512 of 2048 bytes gives 0.25,
                        // shown as 25.
                        float progress = (float) downloadInfo.getProgress() / downloadInfo.getTotal();
                        int percent = (int) (progress * 100);
                        pb_down.setProgress(percent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        rl_down_progress.setVisibility(View.GONE);
                        ll_down_hint.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        DownloadApkDialog.this.dismiss();
                        // This path is rebuilt from the same cache directory and apkName that were
                        // passed to download, so the two must stay in step.
                        AppUtils.installApp(PathUtils.getInternalAppCachePath() + "/" + apkName);
                    }
                });
    }

    @Override
    @OnClick(R.id.tv_cancel)
    public void cancel() {
        dismiss();
    }

}
