/*
 * Hosts the book viewer screen and links its lifecycle to the shared ReaderController and the
 * caller's IEllaReaderUse. onCreate binds the singleton controller to this activity and marks the
 * reader active in EllaReaderApi. Start, resume, pause and stop are passed to the callback after
 * the superclass runs. onDestroy clears the active flag, calls onExit and resets the controller's
 * per-book state.
 */
package com.quanozo.saassdk;

import android.os.Bundle;

import cn.quanozo.QuanoZoViewerActivity;

import java.lang.ref.WeakReference;

public class EllaReaderActivity extends QuanoZoViewerActivity {

    /**
     * The process-wide controller instance; it is set to null at the end of onDestroy, so later
     * callbacks on this instance skip their forwarding.
     */
    public ReaderController readerControl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // isSystemDestroy is only present when onSaveInstanceState ran, so true here means the
        // system is recreating the activity; the value is only logged.
        SdkUtil.logDebug("EllaReaderActivity", "isSystemCreate->"+ (savedInstanceState != null? savedInstanceState.getBoolean("isSystemDestroy"):false));
        SdkUtil.logDebug("EllaReaderActivity", "---EllaReaderActivity onCreate");

        readerControl = ReaderController.ReaderControllerHolder.instance;
        // A weak reference lets the singleton controller point back here without keeping a
        // destroyed activity reachable.
        readerControl.activityRef = new WeakReference<>(this);
        // Set before super.onCreate, so EllaReaderApi.startReader already refuses a second launch
        // while this one is still being created.
        EllaReaderApi.getInstance().readerActive = true;
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // Cleared before the superclass teardown; startReaderChecked reads this flag to refuse
        // launches while a reader is open.
        EllaReaderApi.getInstance().readerActive = false;
        super.onDestroy();
        SdkUtil.logDebug("EllaReaderActivity", "---EllaReaderActivity onDestroy");

        if(readerControl != null){
            IEllaReaderUse readerUse = readerControl.readerUse;
            if (readerUse != null) {
                readerUse.onExit();
            }
            // A null token removes every pending callback and message, so nothing queued for this
            // book runs after teardown.
            readerControl.handler.removeCallbacksAndMessages(null);
            // The controller is a singleton that the next openReader reuses, so every per-book
            // field goes back to its empty value here.
            readerControl.controlView = null;
            readerControl.viewerReady = false;
            readerControl.loadCompleted = false;
            readerControl.contentView = null;
            readerControl.bundle = null;
            readerControl.launchActivity = null;
            readerControl.readerUse = null;
            readerControl.currentPage = 0;
            readerControl.totalPage = 0;
            readerControl.tryEnded = false;
            readerControl.bookCode = null;
            readerControl.loadingView = null;
            readerControl.readerController = null;
            readerControl.bookEnded = false;
            readerControl = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SdkUtil.logDebug("EllaReaderActivity", "---EllaReaderActivity onPause");

        if(readerControl != null){
            IEllaReaderUse readerUse = readerControl.readerUse;
            if (readerUse != null) {
                readerUse.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SdkUtil.logDebug("EllaReaderActivity", "---EllaReaderActivity onResume");

        if(readerControl != null){
            IEllaReaderUse readerUse = readerControl.readerUse;
            if (readerUse != null) {
                readerUse.onResume();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        SdkUtil.logDebug("EllaReaderActivity", "---EllaReaderActivity onStart");

        if(readerControl != null){
            IEllaReaderUse readerUse = readerControl.readerUse;
            if (readerUse != null) {
                readerUse.onStart();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        SdkUtil.logDebug("EllaReaderActivity", "---EllaReaderActivity onStop");

        if(readerControl != null){
            IEllaReaderUse readerUse = readerControl.readerUse;
            if (readerUse != null) {
                readerUse.onStop();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // 存入一个 boolean值，代表是系统回收的Activity
            outState.putBoolean("isSystemDestroy", true);
        }
    }

}
