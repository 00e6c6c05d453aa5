package cn.braletor.terminalsdk.ams.wigdets;

import android.app.AlertDialog;
import android.content.Context;

import cn.braletor.terminalsdk.bean.AmsAuthResultBean;

/**
 * The AMS shield: a dialog with the authorisation's message. A blocking shield cannot be closed; a
 * closable one tells its ShieldCloseListener when the user closes it.
 */
public class AmsShowErrorWindow {
    private static AmsShowErrorWindow instance;
    private AlertDialog dialog;
    private boolean blocking;
    private ShieldCloseListener closeListener;

    public static synchronized AmsShowErrorWindow getInstance() {
        if (instance == null) {
            instance = new AmsShowErrorWindow();
        }
        return instance;
    }

    public void init(Context context, AmsAuthResultBean bean) {
        init(context, bean, false);
    }

    public void init(Context context, AmsAuthResultBean bean, boolean closable) {
        if (dialog != null) dialog.dismiss();
        blocking = !closable;
        closeListener = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(bean.getMessage())
                .setCancelable(closable);
        if (closable) {
            builder.setPositiveButton(android.R.string.ok, (d, which) -> d.dismiss());
        }
        dialog = builder.create();
        dialog.setOnDismissListener(d -> {
            if (closeListener != null) closeListener.onClose();
        });
        dialog.show();
    }

    public void closeShield(ShieldCloseListener listener) {
        closeListener = listener;
    }

    public boolean isShowDialog() {
        return dialog != null && dialog.isShowing();
    }

    /** Shows a blocking shield again if it is not on screen. */
    public void isShow() {
        if (blocking && dialog != null && !dialog.isShowing()) dialog.show();
    }

    public interface ShieldCloseListener {
        void onClose();
    }
}
