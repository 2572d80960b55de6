/*
 * Builds styled text for TextViews through a process-wide singleton that holds one
 * SpannableStringBuilder. Callers chain init, then setSSB to start a new builder, then the span
 * setters, then updateTextView, plus setLinkMovement when click spans are used. The builder lives
 * in the shared instance, so each setSSB call discards the previous one, and two callers building
 * at the same time overwrite each other's text. Span positions are character offsets, with start
 * inclusive and end exclusive.
 */
package com.alvilia.library.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

public class SsbUtils {
    private static volatile SsbUtils mInstance;
    private Context mContext;
    private SpannableStringBuilder mBuilder;

    private SsbUtils(){

    }

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * other threads.
     */
    public static SsbUtils getInstance() {
        if (mInstance == null) {
            synchronized (SsbUtils.class) {
                if (mInstance == null) {
                    mInstance = new SsbUtils();
                }
            }
        }
        return mInstance;
    }

    public SsbUtils init(Context context) {
        // Keeps the application context so the singleton holds no Activity; only setSSB(int) needs
        // it.
        this.mContext = context.getApplicationContext();
        return this;
    }

    public SsbUtils setSSB(String source) {
        // mBuilder stays null until this runs, so every span method needs a setSSB call first.
        mBuilder = new SpannableStringBuilder(source);
        return this;
    }

    public SsbUtils setSSB(int strId) {
        return setSSB(mContext.getString(strId));
    }

    /**
     * 设置文字颜色
     */
    public SsbUtils setForColorSpan(Context context, int colorId, int start, int end) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, colorId));
        // With SPAN_INCLUSIVE_EXCLUSIVE, text later inserted at start takes the colour and text
        // inserted at end does not. Offsets outside the builder make setSpan throw.
        mBuilder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 设置删除线
     */
    public SsbUtils setDeleteSpan(int start, int end) {
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        mBuilder.setSpan(strikethroughSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 设置删除线
     */
    public void setDeleteSpan(TextView textView) {
        if(textView == null){
            return;
        }
        // Strikes through the whole TextView by adding a flag to its paint; the builder is not
        // touched.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }

    /**
     * 设置下划线
     */
    public SsbUtils setUnderlineSpan(int start, int end) {
        UnderlineSpan underlineSpan = new UnderlineSpan();
        mBuilder.setSpan(underlineSpan, start, end, 0);
        return this;
    }

    /**
     * 设置文字样式
     */
    public SsbUtils setTextAppearanceSpan(Context context, String family, int style, int size, int colorId, int
            start, int end) {
        ColorStateList colorStateList = ContextCompat.getColorStateList(context, colorId);
        // The size goes straight to TextAppearanceSpan, which reads it in pixels.
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(family, style, size, colorStateList, null);
        mBuilder.setSpan(textAppearanceSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SsbUtils setClickSpan(final Context context, final boolean isUnderLine, final int colorId, int
            start, int end, final
                                 ClickListener clickListener) {
        ClickableSpan clickableSpan = new ClickableSpan() {  
            @Override  
            public void onClick(View widget) {
                // The span receives clicks only after setLinkMovement has been called on the
                // TextView.
                clickListener.onClickText();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Runs after the default link styling, so the chosen underline setting and colour
                // replace it.
                super.updateDrawState(ds);
                ds.setUnderlineText(isUnderLine);
                ds.setColor(ContextCompat.getColor(context, colorId));
            }
        };
        mBuilder.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 设置背景色
     */
    public SsbUtils setBackColorSpan(Context context, int colorId, int start, int end) {
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(ContextCompat.getColor(context, colorId));
        mBuilder.setSpan(backgroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 设置字体大小
     */
    public SsbUtils setRelativeSizeSpan(float proportion, int start, int end) {
        // proportion scales the font: 1.5 draws the range at 150% of its normal size.
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(proportion);
        mBuilder.setSpan(relativeSizeSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SsbUtils updateTextView(TextView textView) {
        textView.setText(mBuilder);
        return this;
    }

    public SsbUtils setLinkMovement(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public SpannableStringBuilder getSSB() {
        // Returns the live builder; a later setSSB replaces the field but leaves this builder
        // unchanged.
        return mBuilder;
    }

    public interface ClickListener{
        void onClickText();
    }
}
