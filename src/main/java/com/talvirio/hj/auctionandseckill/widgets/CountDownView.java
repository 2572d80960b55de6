/*
 * Lays out five TextViews in a row (hour, colon, minute, colon, second) and refreshes the three
 * number boxes from a count of seconds. One Runnable on a main-thread Handler drives the
 * countdown: startCountDown schedules it, and each run decrements timeLeft, redraws, and
 * reschedules itself until zero, then calls the end listener. The fixed-time, finish-time, destroy
 * and detach paths each remove the pending Runnable. The remaining setters style single boxes and
 * return this for chaining.
 */
package com.talvirio.hj.auctionandseckill.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Hours, minutes and seconds in three boxes with colons between them, counting a number of
 * seconds down to zero once a second after startCountDown.
 */
public class CountDownView extends LinearLayout {

    /**
     * Each choice carries an android.view.Gravity constant that the gravity setters pass to
     * TextView.setGravity.
     */
    public enum CountDownViewGravity {
        GRAVITY_CENTER(Gravity.CENTER), GRAVITY_LEFT(Gravity.LEFT), GRAVITY_RIGHT(Gravity.RIGHT),
        GRAVITY_TOP(Gravity.TOP), GRAVITY_BOTTOM(Gravity.BOTTOM);

        private final int gravity;

        CountDownViewGravity(int gravity) {
            this.gravity = gravity;
        }
    }

    public interface CountDownEndListener {
        void onCountDownEnd();
    }

    private final TextView hourTv, hourColonTv, minuteTv, minuteColonTv, secondTv;
    /**
     * Bound to the main looper, so each tick runs on the UI thread where the TextViews may be
     * updated.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long timeLeft;
    private CountDownEndListener countDownEndListener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The decrement and the reschedule are tested separately. A tick that takes the count
            // from 1 to 0 shows 00:00:00 and then calls the end listener in the same run.
            if (timeLeft > 0) {
                timeLeft--;
                show(timeLeft);
            }
            if (timeLeft > 0) {
                handler.postDelayed(this, 1000);
            } else if (countDownEndListener != null) {
                countDownEndListener.onCountDownEnd();
            }
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Creation order is the on-screen order, because box() appends each view.
        hourTv = box();
        hourColonTv = colon();
        minuteTv = box();
        minuteColonTv = colon();
        secondTv = box();
        // Shows 00:00:00 before any time is set.
        show(0);
    }

    private TextView box() {
        TextView tv = new TextView(getContext());
        tv.setTextColor(Color.WHITE);
        addView(tv);
        return tv;
    }

    private TextView colon() {
        // Colons reuse box() for the white text and the append, then get their fixed text and
        // centring.
        TextView tv = box();
        tv.setText(":");
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private void show(long seconds) {
        // Hours are not wrapped at 24: 90061 seconds shows 25:01:01. %02d only pads, so 100 or
        // more hours show three digits.
        hourTv.setText(String.format(Locale.US, "%02d", seconds / 3600));
        // Example: 3725 seconds gives 3725 / 60 = 62, and 62 % 60 = 2 minutes. The hour box shows
        // 01 and the second box 05.
        minuteTv.setText(String.format(Locale.US, "%02d", seconds / 60 % 60));
        secondTv.setText(String.format(Locale.US, "%02d", seconds % 60));
    }

    /** Seconds left; counted down after startCountDown. */
    public CountDownView setCountTime(long seconds) {
        // Neither starts nor stops the tick. A pending tick continues from the new value.
        timeLeft = seconds;
        show(seconds);
        return this;
    }

    /** Shows a moment's (ms) time of day without counting it down. */
    public CountDownView setFixedTime(long moment) {
        handler.removeCallbacks(tick);
        timeLeft = 0;
        // Adds the default zone's offset at that instant to the UTC milliseconds, converts to
        // seconds, and keeps the part within one day. Example: with an offset of +8 h, midnight
        // UTC shows 08:00:00.
        show((moment + java.util.TimeZone.getDefault().getOffset(moment)) / 1000 % 86400);
        return this;
    }

    /** Shows the time as finished. */
    public CountDownView setFinishTime(long seconds) {
        // Cancels any pending tick and zeroes the count. The shown value then stays fixed and the
        // end listener is not called.
        handler.removeCallbacks(tick);
        timeLeft = 0;
        show(seconds);
        return this;
    }

    public CountDownView startCountDown() {
        // Removing first keeps repeated calls from stacking several ticks, which would count down
        // faster than once a second.
        handler.removeCallbacks(tick);
        // A zero or negative count schedules nothing, so no end listener call follows.
        if (timeLeft > 0) {
            handler.postDelayed(tick, 1000);
        }
        return this;
    }

    public CountDownView setCountDownEndListener(CountDownEndListener countDownEndListener) {
        this.countDownEndListener = countDownEndListener;
        return this;
    }

    /**
     * Drops the listener as well as the tick. A later startCountDown still counts down but reports
     * no end.
     */
    public void destoryCountDownView() {
        handler.removeCallbacks(tick);
        countDownEndListener = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ticking stops when the view leaves the window. timeLeft is kept, so startCountDown after
        // reattaching continues from it.
        handler.removeCallbacks(tick);
    }

    /**
     * Sizes are in dp, and zero or negative falls back to wrap_content. The cast holds because
     * box() added the view to this LinearLayout.
     */
    private CountDownView size(TextView tv, int width, int height) {
        LayoutParams params = (LayoutParams) tv.getLayoutParams();
        params.width = width > 0 ? dp(width) : LayoutParams.WRAP_CONTENT;
        params.height = height > 0 ? dp(height) : LayoutParams.WRAP_CONTENT;
        tv.setLayoutParams(params);
        return this;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public CountDownView setHourTvBackgroundRes(int resId) {
        hourTv.setBackgroundResource(resId);
        return this;
    }

    public CountDownView setHourTvTextColorHex(String color) {
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
        hourTv.setTextColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setHourTvPadding(int left, int top, int right, int bottom) {
        // Padding is in pixels, unlike the dp sizes taken by the colon size setters.
        hourTv.setPadding(left, top, right, bottom);
        return this;
    }

    public CountDownView setHourTvGravity(CountDownViewGravity gravity) {
        hourTv.setGravity(gravity.gravity);
        return this;
    }

    public CountDownView setHourTvTextSize(float size) {
        // TextView.setTextSize(float) takes scaled pixels (sp).
        hourTv.setTextSize(size);
        return this;
    }

    public CountDownView setHourColonTvSize(int width, int height) {
        return size(hourColonTv, width, height);
    }

    public CountDownView setHourColonTvTextColorHex(String color) {
        hourColonTv.setTextColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setHourColonTvBold(boolean bold) {
        // A null typeface together with a style picks the default family in that style.
        hourColonTv.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        return this;
    }

    public CountDownView setHourColonTvGravity(CountDownViewGravity gravity) {
        hourColonTv.setGravity(gravity.gravity);
        return this;
    }

    public CountDownView setHourColonTvTextSize(float size) {
        hourColonTv.setTextSize(size);
        return this;
    }

    public CountDownView setMinuteTvBackgroundRes(int resId) {
        minuteTv.setBackgroundResource(resId);
        return this;
    }

    public CountDownView setMinuteTvTextColorHex(String color) {
        minuteTv.setTextColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setMinuteTvPadding(int left, int top, int right, int bottom) {
        minuteTv.setPadding(left, top, right, bottom);
        return this;
    }

    public CountDownView setMinuteTvTextSize(float size) {
        minuteTv.setTextSize(size);
        return this;
    }

    public CountDownView setMinuteColonTvSize(int width, int height) {
        return size(minuteColonTv, width, height);
    }

    public CountDownView setMinuteColonTvTextColorHex(String color) {
        minuteColonTv.setTextColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setMinuteColonTvBold(boolean bold) {
        minuteColonTv.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        return this;
    }

    public CountDownView setMinuteColonTvTextSize(float size) {
        minuteColonTv.setTextSize(size);
        return this;
    }

    public CountDownView setSecondTvBackgroundRes(int resId) {
        secondTv.setBackgroundResource(resId);
        return this;
    }

    public CountDownView setSecondTvTextColorHex(String color) {
        secondTv.setTextColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setSecondTvPadding(int left, int top, int right, int bottom) {
        secondTv.setPadding(left, top, right, bottom);
        return this;
    }

    public CountDownView setSecondTvTextSize(float size) {
        secondTv.setTextSize(size);
        return this;
    }
}
