/*
 * AlertDialog that shows a learning kit's resource info in an editable text box. A copy button
 * puts the info on the clipboard, and an OK button closes the dialog. Views are bound in onCreate
 * before the listeners are set.
 */
package com.lanrafen.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.lanrafen.R;
import com.lanrafen.bean.LearningKit;

public class LearningKitResInfoDialog extends AlertDialog {
    @BindView(R.id.et_res_info)
    EditText et_res_info;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    private LearningKit learningKit;

    public LearningKitResInfoDialog(Context context, LearningKit learningKit) {
        super(context);
        this.learningKit = learningKit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_learning_kit_res_info);
        ButterKnife.bind(this, this);
        // learningKit must be non-null; getResInfo fills the text box.
        et_res_info.setText(learningKit.getResInfo());
        tv_copy.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies learningKit's value, not the text box contents, so edits made in the box are
            // not copied.
            ClipData mClipData = ClipData.newPlainText("Label", learningKit.getResInfo());
            // The clip replaces what the system clipboard held, and a toast confirms the copy.
            cm.setPrimaryClip(mClipData);
            ToastUtils.showShort("链接复制成功");
        });
        tv_ok.setOnClickListener(v -> dismiss());
    }
}
