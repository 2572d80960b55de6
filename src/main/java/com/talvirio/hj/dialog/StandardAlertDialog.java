/*
 * An alert dialog whose body is one text view, filled with either a plain string or styled text.
 * The setters only store values, and initWidgets applies them when the base class creates the
 * dialog, so they must be called before the first show.
 */
package com.talvirio.hj.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.talvirio.hj.R;
import com.talvirio.hj.dialog.base.BaseAlertDialog;

public class StandardAlertDialog extends BaseAlertDialog{

    private String content;
    private SpannableStringBuilder ssb;
    private int gravity;

    public StandardAlertDialog(Context context) {
        super(context);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();

        TextView tvContent = findViewById(R.id.tvContent);

        // Guards against a content layout that has no tvContent view.
        if (tvContent == null) {
            return;
        }

        // Applied as stored, so if setContentGravity was never called the value is 0.
        tvContent.setGravity(gravity);

        // A non-empty plain string wins over styled text when both are set; if neither is set, the
        // layout's own text stays.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        } else if (ssb != null) {
            tvContent.setText(ssb);
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent(SpannableStringBuilder ssb) {
        this.ssb = ssb;
    }

    public void setContentGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_alert_standard;
    }
}
