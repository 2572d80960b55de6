/*
 * Bottom input dialog for writing and sending a post, with a live character counter. The
 * constructor inflates the layout and limits the input length with a LengthFilter. It also adds an
 * emoji-filtering watcher that updates the counter and enables the send button only while there is
 * text. Send hands the text to OnSendListener and clears the field. setMaxInputCount changes the
 * limit and the counter afterwards, and show also asks the input method to open the keyboard for
 * the field.
 */
package com.talvirio.hj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.utils.FilterEmojiTextWatcher;

public class PostSendDialog extends Dialog {

    private final View mDialogView;
    private final EditText mDialog_send_edit;
    private final TextView mDialog_send_count;
    private Context mContext;
    private OnSendListener mSendListener;
    /**
     * Maximum number of characters, 100 by default. The watcher reads it live, but only
     * setMaxInputCount replaces the LengthFilter. Assigning the field directly therefore changes
     * the counter text while the old length limit stays in force.
     */
    public int inputCount = 100;

    public PostSendDialog(@NonNull Context context) {
        super(context, R.style.DialogInputStyle);
        this.mContext=context;
        this.mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_send_post, null);
        mDialog_send_count = (TextView) mDialogView.findViewById(R.id.dialog_send_count);
        mDialog_send_edit = (EditText) mDialogView.findViewById(R.id.dialog_send_edit);
        TextView dialog_send_send = (TextView) mDialogView.findViewById(R.id.dialog_send_send);
        // This filter uses the value inputCount has at construction time, which is 100.
        mDialog_send_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputCount)});
        mDialog_send_edit.addTextChangedListener(new FilterEmojiTextWatcher(mContext){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Non-empty text enables send and shows the count; empty text disables send and
                // resets the counter to 0/max.
                if (!StrUtils.isEmpty(s.toString())) {
                    // At the limit the counter gets two colored spans. For example, with
                    // inputCount 100 the text is 100/100; the first span covers indices 0–3 and
                    // the second covers 4–7, leaving the slash at index 3 uncolored.
                    if (s.length() == inputCount) {
                        SpannableStringBuilder builder = new SpannableStringBuilder(s.length() + "/" + inputCount);
                        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ffeb5b38));
                        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff444655));
                        builder.setSpan(colorSpan1, 0, String.valueOf(inputCount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(colorSpan2, String.valueOf(inputCount).length() + 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mDialog_send_count.setText(builder);
                    } else {
                        mDialog_send_count.setText(s.length() + "/" + inputCount);
                    }

                    dialog_send_send.setEnabled(true);
                    dialog_send_send.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffeb5b38));
                } else {
                    dialog_send_send.setEnabled(false);
                    dialog_send_send.setTextColor(0xffb1b1b1);
                    mDialog_send_count.setText("0/" + inputCount);
                }
            }
        });
        // Without a listener, clicking send does nothing and keeps the text. With a listener, the
        // text is passed on and the field is cleared, which runs the watcher again on the empty
        // text.
        dialog_send_send.setOnClickListener(view -> {
            if (this.mSendListener != null) {
                mSendListener.onSendClickCallBack(mDialog_send_edit.getText().toString());
                mDialog_send_edit.setText("");
            }

        });



    }

    public PostSendDialog setOnSendListener(OnSendListener listener) {
        this.mSendListener = listener;
        return this;
    }

    /**
     * Installs a new LengthFilter for the new limit and sets the counter to 0/max without reading
     * the text already typed; returns this for chaining.
     */
    public  PostSendDialog setMaxInputCount(int maxInputCount){
        this.inputCount=maxInputCount;
        if(mDialog_send_edit!=null){
            mDialog_send_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputCount)});
        }
        if(mDialog_send_count!=null){
            mDialog_send_count.setText("0/" + maxInputCount);
        }
        return this;
    }

    /**
     * Clearing the text also fires the watcher, which refreshes the counter and the send button.
     */
    public void clearEditText(){
        if(mDialog_send_edit!=null){
            mDialog_send_edit.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        this.setContentView(this.mDialogView);
        // mContext must be an Activity for this cast; the width is set to the full display width
        // in pixels.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        this.getWindow().setAttributes(layoutParams);
    }

    public interface OnSendListener {
        void onSendClickCallBack(String content);
    }

    /**
     * The keyboard is requested after super.show, once the dialog window is showing, and is aimed
     * at the edit field.
     */
    @Override
    public void show() {
        super.show();
        //显示软键盘
        InputMethodManager inputManager =
                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mDialog_send_edit, 0);
    }
}
