/*
 * A dialog that offers to open a book online or download it, and then tracks the download.
 * showWithBook stores the book and shows the dialog, and onCreate binds the views and shows the
 * hint panel on the first show. Tapping download locks the dialog and fetches the book's zip into
 * the book parent directory. On completion it extracts the zip, deletes it and enables the open
 * button again. Opening passes the current book to OnDownloadHintListener and dismisses.
 */
package com.lanrafen.ui.widget;

import android.app.Dialog;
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

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.lanrafen.R;
import com.lanrafen.bean.Book;
import com.lanrafen.http.DownloadInfo;
import com.lanrafen.http.MyDownloadManager;
import com.lanrafen.utils.BookUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

public class DownloadHintDialog extends Dialog {
    @BindView(R.id.pb_down)
    SeekBar pb_down;
    @BindView(R.id.ll_down_hint)
    LinearLayout ll_down_hint;
    @BindView(R.id.rl_down_progress)
    RelativeLayout rl_down_progress;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_open_book)
    TextView tv_open_book;
    private OnDownloadHintListener onDownloadHintListener;
    /**
     * Set only by showWithBook; the click handlers read it, so it must be set before any button is
     * pressed.
     */
    private Book book;
    public DownloadHintDialog(@NonNull Context context, OnDownloadHintListener onDownloadHintListener) {
        super(context);
        this.onDownloadHintListener = onDownloadHintListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_down_hint);
        ButterKnife.bind(this, this);
        ll_down_hint.setVisibility(View.VISIBLE);
        rl_down_progress.setVisibility(View.GONE);
    }


    /**
     * Both listed view ids lead here, so either one passes the book to the listener. The dialog is
     * dismissed even when no listener is set.
     */
    @OnClick({2131231589, 2131231588})
    public void openOnLine() {
        if (onDownloadHintListener != null) {
            onDownloadHintListener.canOpenBook(book);
        }
        dismiss();
    }

    @OnClick(R.id.tv_download)
    public void onDownload() {
        // The dialog cannot be closed and the open button is disabled while the download runs, so
        // the book cannot be opened from a partial file.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tv_open_book.setEnabled(false);
        ll_down_hint.setVisibility(View.GONE);
        rl_down_progress.setVisibility(View.VISIBLE);
        // The zip is saved as objectId.zip; onError and onComplete find it again through
        // BookUtils.getBookZip with the same objectId.
        MyDownloadManager
                .download(book.getDownUrl(), BookUtils.getBookParentDir().getPath(), book.getObjectId() + ".zip")
                .subscribe(new Observer<DownloadInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DownloadInfo downloadInfo) {
                        // Casting to float first keeps the fraction: 300 of 1200 gives 0.25, shown
                        // as "25%" and as 25 on the bar.
                        float progress = (float) downloadInfo.getProgress() / downloadInfo.getTotal();
                        int percent = (int) (progress * 100);
                        tv_progress.setText(percent + "%");
                        pb_down.setProgress(percent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Removes the partial zip, then unlocks the dialog and brings back the
                        // hint panel so the user can retry or leave.
                        FileUtils.delete(BookUtils.getBookZip(book.getObjectId()));
                        setCancelable(true);
                        setCanceledOnTouchOutside(true);
                        ll_down_hint.setVisibility(View.VISIBLE);
                        rl_down_progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        try {
                            // Extracts into the parent directory. If extraction fails, the book's
                            // main directory is emptied so that no half-extracted book remains.
                            ZipUtils.unzipFile(BookUtils.getBookZip(book.getObjectId()), BookUtils.getBookParentDir());
                        } catch (IOException e) {
                            e.printStackTrace();
                            FileUtils.deleteAllInDir(BookUtils.getBookMainDir(book.getObjectId()));
                        } finally {
                            FileUtils.delete(BookUtils.getBookZip(book.getObjectId()));
                            FileUtils.delete(PathUtils.getInternalAppDataPath() + "/files/__MACOSX");
                        }
                        // These lines run after both a successful and a failed extraction.
                        tv_open_book.setBackgroundResource(R.color.colorPrimary);
                        tv_open_book.setEnabled(true);
                    }
                });
    }

    public void setOnDownloadHintListener(OnDownloadHintListener onDownloadHintListener) {
        this.onDownloadHintListener = onDownloadHintListener;
    }

    public void showWithBook(Book book) {
        this.book = book;
        // The views are null until onCreate runs on the first show, so this reset applies only
        // when the dialog is shown again.
        if (ll_down_hint != null && rl_down_progress != null) {
            ll_down_hint.setVisibility(View.VISIBLE);
            rl_down_progress.setVisibility(View.GONE);
        }
        show();
    }

    public interface OnDownloadHintListener {
        void canOpenBook(Book book);
    }

}
