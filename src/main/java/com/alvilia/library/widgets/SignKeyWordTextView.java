/*
 * The colour is read once from the signTextColor attribute at construction. setSignText then
 * rebuilds the current text as a SpannableStringBuilder with a colour span over each match and
 * sets it back. It must run after setText, and a later setText with the plain text removes the
 * marks.
 */
package com.alvilia.library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alvilia.httplibrary.R;

/**
 * A TextView that marks each occurrence of a keyword in its text with the signTextColor
 * attribute's colour (default orange-red).
 */
public class SignKeyWordTextView extends TextView {

    private int mSignTextColor;

    public SignKeyWordTextView(Context context) {
        this(context, null);
    }

    public SignKeyWordTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignKeyWordTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SignKeyWordTextView);
        mSignTextColor = ta.getColor(R.styleable.SignKeyWordTextView_signTextColor, 0xFFFF5A26);
        ta.recycle();
    }

    /**
     * Marks signText in the text set before; an empty keyword marks nothing.
     */
    public void setSignText(String signText) {
        CharSequence text = getText();
        if (TextUtils.isEmpty(signText) || TextUtils.isEmpty(text)) {
            return;
        }
        // Built from toString, so any spans the text already had are dropped.
        SpannableStringBuilder ssb = new SpannableStringBuilder(text.toString());
        String plain = text.toString();
        int from = plain.indexOf(signText);
        while (from >= 0) {
            ssb.setSpan(new ForegroundColorSpan(mSignTextColor), from, from + signText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching resumes at the end of the last match, so matches never overlap: "aa" in
            // "aaa" marks only the first two characters. Matching is case-sensitive.
            from = plain.indexOf(signText, from + signText.length());
        }
        setText(ssb);
    }
}
