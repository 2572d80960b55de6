/*
 * A LinearLayout that shows a day/hour/minute/second countdown. calcTime splits a millisecond
 * duration into the four fields. startRun then schedules a Timer task every 1000 ms that posts
 * message 1 to timeHandler, which decrements the fields through computeTime and redraws the
 * labels. When every field reaches zero, timeHandler cancels the timer and calls the end listener.
 * Detaching cancels the timer and remembers whether it was running, and the next attach restarts
 * it from the stored fields.
 */
package com.talvirio.hj.assemble.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvilia.library.utils.LogUtil;
import com.talvirio.hj.R;

import java.util.Timer;
import java.util.TimerTask;

public class AssembleCountDownView extends LinearLayout {
    /**
     * These hold the day, hour, minute and second labels plus three separators; tv_colon1 is
     * hidden and shown together with the day label.
     */
    private TextView tv_hours;
    private TextView tv_minutes;
    private TextView tv_seconds;
    private TextView tv_day;
    private TextView tv_colon1;
    private TextView tv_colon2;
    private TextView tv_colon3;
    private Context context;
    private static final String TAG = "AssembleCountDownView";

    public interface CountDownEndListener {
            void onCountDownEnd();
        }

    // 记录秒杀总时间
    private long mSecond;
    /**
     * Together with mSecond these hold the remaining time; computeTime borrows between them each
     * tick, and they never go below zero.
     */
    private long mMin;
    private long mHour;
    private long mDay;
    private Timer mTimer;
    /**
     * True from startRun until the end branch in timeHandler; detaching alone leaves it true, so
     * the attach hook can tell a paused countdown from a finished one.
     */
    private boolean mRunning;
    /**
     * Set on detach to the running state and consumed once on the next attach.
     */
    private boolean mResumeOnAttach;
    private CountDownEndListener countDownEndListener;

    public AssembleCountDownView(Context context) {
        super(context);
        initView(context);
    }

    public AssembleCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
        initView(context);
    }

    public AssembleCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        initView(context);
    }

    private void initView(Context context){

        // attachToRoot is true, so the layout's children are added to this view and findViewById
        // searches them.
        View view= LayoutInflater.from(context).inflate(R.layout.count_down,this,true);
        tv_hours=view.findViewById(R.id.tv_hours);
        tv_colon1= view.findViewById(R.id.tv_colon1);
        tv_minutes=view.findViewById(R.id.tv_minutes);
        tv_colon2= view.findViewById(R.id.tv_colon2);
        tv_colon3= view.findViewById(R.id.tv_colon3);
        tv_seconds=view.findViewById(R.id.tv_seconds);
        tv_day=view.findViewById(R.id.tv_day);
        // Each view holds one Timer at a time. A cancelled Timer cannot schedule again, so startRun
        // replaces it with a new one.
        mTimer=new Timer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only a countdown that was running when last detached; it resumes from the
        // stored fields, so time spent detached is not subtracted.
        if (mResumeOnAttach){
            mResumeOnAttach=false;
            startRun();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Recorded before the timer is cancelled; cancelling stops further ticks while the view is
        // off screen.
        mResumeOnAttach=mRunning;
        mTimer.cancel();
        super.onDetachedFromWindow();
    }

//   ----------------------调用

    /**
     * 设置天数背景资源
     * @param resId
     * @return AssembleCountDownView
     */
    public AssembleCountDownView setDayBackGroundResource(int resId){
        tv_day.setBackgroundResource(resId);
        return this;
    }

    /**
     * 设置时间背景资源
     * @param resId
     * @return AssembleCountDownView
     */
    public AssembleCountDownView setTimeBackGroundResource( int resId){
        tv_hours.setBackgroundResource(resId);
        tv_minutes.setBackgroundResource(resId);
        tv_seconds.setBackgroundResource(resId);
        return this;
    }

    /**
     * 设置天 文字
     * @param str
     * @return AssembleCountDownView
     */
    public AssembleCountDownView setTvDayText(String str){
        tv_day.setText(str);
        return this;
    }

    /**
     * 设置小时 文字
     * @param str
     * @return AssembleCountDownView
     */
    public AssembleCountDownView setTvHourText(String str){
        tv_hours.setText(str);
        return this;
    }

    /**
     * 设置分钟 文字
     * @param str
     * @return AssembleCountDownView
     */
    public AssembleCountDownView setTvMinuteText(String str){
        tv_minutes.setText(str);
        return this;
    }

    /**
     * 设置秒 文字
     * @param str
     * @return AssembleCountDownView
     */
    public AssembleCountDownView setTvSecondText(String str){
        tv_seconds.setText(str);
        return this;
    }

    /**
     * 设置时间 文字大小
     * @param
     * @return AssembleCountDownView
     */
    public AssembleCountDownView setTimeTextSize( float dp){
        tv_day.setTextSize(dp);
        tv_hours.setTextSize(dp);
        tv_minutes.setTextSize(dp);
        tv_seconds.setTextSize(dp);
        return this;
    }

    /**
     * 设置时间 文字颜色
     * @param color
     * @return AssembleCountDownView
     */
    public AssembleCountDownView setTimeTextColor(String color){
        int col=Color.parseColor(color);
        tv_day.setTextColor(col);
        tv_hours.setTextColor(col);
        tv_minutes.setTextColor(col);
        tv_seconds.setTextColor(col);
        return this;
    }

    /**
     * 设置时间间隔中的:： 文字大小
     * @param
     * @return AssembleCountDownView
     */
    public AssembleCountDownView setColonTextSize( float px){
        tv_colon1.setTextSize(px);
        tv_colon2.setTextSize(px);
        tv_colon3.setTextSize(px);
        return this;
    }

    /**
     * 设置分割符 文字颜色
     * @param color
     * @return AssembleCountDownView
     */
    public AssembleCountDownView setColonTextColor(String color){
        int col=Color.parseColor(color);
        tv_colon1.setTextColor(col);
        tv_colon2.setTextColor(col);
        tv_colon3.setTextColor(col);
        return this;
    }

    /**
     * 开始倒计时
     * @return AssembleCountDownView
     */
    public AssembleCountDownView startRun(){
        // The task runs on the Timer's background thread, so it only posts message 1 and leaves
        // view updates to timeHandler.
        TimerTask task=new TimerTask() {
            @Override
            public void run() {
                Message msg= Message.obtain();
                msg.what=1;
                timeHandler.sendMessage(msg);
            }
        };

        // Cancelling first means a repeated startRun leaves one ticking timer rather than two.
        mTimer.cancel();
        mTimer=new Timer();
        mRunning=true;
        // A delay of 0 makes the first tick fire at once, so the display starts one second below
        // the calcTime value; later ticks come every 1000 ms.
        mTimer.schedule(task,0,1000);
        return this;
    }

    /**
     * 将时间转换为String
     * @param data
     * @return AssembleCountDownView
     */
    private String getTv(long data){
        // Pads to two digits: 5 gives "05", 12 gives "12", and 120 stays "120".
        return data>=10?(data+""):("0"+data);
    }

    /**
     *计算时间
     * @return AssembleCountDownView
     */
    public AssembleCountDownView calcTime(long time) {
        mDay =time /(1000 * 60 * 60 * 24);
        mHour = (time - mDay * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        mMin = (time - mDay * (1000 * 60 * 60 * 24) -  mHour* (1000 * 60 * 60)) / (1000 * 60);
        mSecond = (time - mDay * (1000 * 60 * 60 * 24) -  mHour* (1000 * 60 * 60)-mMin * (1000 * 60)) / (1000);
        LogUtil.i("mDay="+mDay+"mHour="+mHour+"mMin="+mMin+"mSecond="+mSecond);

        return this;
    }

    //对时间进行值的减少
    private void computeTime(){
        mSecond--;
        if (mSecond <0){
            // 重新赋值
            mMin--;
            mSecond=59;
            if (mMin <0){
                // 重新赋值
                mMin=59;
                mHour--;
                if (mHour<0){
                    // 重新赋值
                    mHour= 23;
                    mDay--;
                    // Clamping keeps the countdown at 00:00:00, so the end check in timeHandler
                    // matches it.
                    if (mDay<0){
                        mDay=0;
                        mHour=0;
                        mMin=0;
                        mSecond=0;

                    }
                }

            }

        }
    }

    /**
     * Returns the current day field, which falls as ticks run; it is 0 both on the last day and
     * after the end.
     */
    public long getmDay() {
        return mDay;
    }

    //handler更新时间
    @SuppressLint("HandlerLeak")
    private Handler timeHandler=new Handler(){
        // Runs on the looper of the thread that built this view, because the Handler uses its
        // default constructor; what 1 is the only message startRun sends.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what=msg.what;
            switch (what){

                case 1:
                        computeTime();

                        // Once days reach zero, the day label and first separator are hidden,
                        // leaving hh:mm:ss.
                        if (mDay==0){
                            tv_day.setVisibility(GONE);
                            tv_colon1.setVisibility(GONE);
                            setTvHourText(getTv(mHour))
                                    .setTvMinuteText(getTv(mMin))
                                    .setTvSecondText(getTv(mSecond));
                        }else {
                            tv_day.setVisibility(VISIBLE);
                            tv_colon1.setVisibility(VISIBLE);

                            // The day count gets the 天 suffix, so 3 days shows "03天".
                            setTvDayText(getTv(mDay) + "天")
                                    .setTvHourText(getTv(mHour))
                                    .setTvMinuteText(getTv(mMin))
                                    .setTvSecondText(getTv(mSecond));
                        }

                    // Checked after the redraw, so 00:00:00 shows before the listener runs, and
                    // clearing mRunning keeps a later attach from restarting it. If startRun runs
                    // with all fields zero, the first tick clamps to zero and ends at once.
                    if (mSecond==0&&mDay==0&&mHour==0&&mMin==0){
                        mTimer.cancel();
                        mRunning=false;
                        if (countDownEndListener!=null){
                            countDownEndListener.onCountDownEnd();
                        }
                    }

                    break;

            }
        }
    };

    //设置倒计时结束监听

    public AssembleCountDownView setCountDownEndListener(CountDownEndListener countDownEndListener) {
        // The listener may be null; otherwise it is called on the handler's thread each time the
        // countdown reaches zero.
        this.countDownEndListener = countDownEndListener;
        return this;
    }
}
