package cn.braletor.terminalsdk.ams;

import cn.braletor.terminalsdk.ams.wigdets.AmsShowErrorWindow;

/**
 * Run a while after an AMS error: shows the shield again if it should be up.
 */
final class AmsErrorRunnable implements Runnable {
    private final AmsMessageCallback callback;

    AmsErrorRunnable(AmsMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AmsShowErrorWindow.getInstance().isShow();
    }
}
