/*
 * Bottom-sheet DialogFragment for picking a year and a month on two wheels. setDatas fills the
 * year wheel from 2019 through the current year and the month wheel with 1 to 12, and preselects
 * the current year and month. It keeps selectYear, selectMonth and a yyyy-MM label in step as
 * either wheel moves. The sure button calls onSureListener without arguments, so the caller reads
 * getSelectYear and getSelectMonth, and then the dialog dismisses. Cancel only dismisses.
 */
package com.talvirio.hj.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectTimeDialog extends DialogFragment {

    WheelView monthWheel;

    WheelView yearWheel;

    private LinearLayout lLayout_bg;
    private TextView tvSelectYear;
    private TextView tvSure;
    private TextView tvCancel;
    private Context mContext;
    private onSureListener mSureListener;

    public interface onSureListener {
        void onSureListener();
    }

    /**
     * Month from 1 to 12. setDatas sets it to the current month and each month-wheel selection
     * updates it; it is 0 before onCreateView runs.
     */
    public int getSelectMonth() {
        return selectMonth;
    }

    public int getSelectYear() {
        return selectYear;
    }

    private int selectMonth;
    private int selectYear;

    public void setOnSureListener(onSureListener listener) {
        this.mSureListener = listener;
    }

    /**
     * Current year and month taken from the calendar when setDatas ran; they set the initial
     * position of the wheels.
     */
    private int year;
    private int month;

    /**
     * First selectable year; a wheel index equals the year minus startYear, so 2021 is index 2.
     */
    private int startYear = 2019;

    private boolean isSureCallBack = false;

    /**
     * Empty public constructor, which the fragment framework needs to recreate the fragment.
     */
    public SelectTimeDialog() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is cast to Activity for LifePlusApplication.PermissionsWrite, so the
        // fragment must be hosted by an Activity.
        mContext=getContext();
        LifePlusApplication.getInstance().PermissionsWrite((Activity) mContext);

        // resetWindow later adds the transparent background and bottom placement on top of this
        // frameless style.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_AppCompat_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //getAttributes().flags       标志位，用于定义窗口是否可以接受触摸事件，是否开启硬件加速等等;
        //getAttributes().type        窗口的类型，一般情况下，直接使用应用程序窗口即可，不同的类型决定了窗口显示的层次;
        //getAttributes().gravity     窗口的重心，即你期望你的窗口显示在什么位置;
        //getAttributes().x           当你的 gravity 属性值不是 Gravity.CENTER 的情况下，你可以通过 x，y 属性决定窗口的具体显示位置，在有重力规则的前提下，x,y 属性决定的位置是相对重力规则的;
        //getAttributes().y           当你的 gravity 属性值不是 Gravity.CENTER 的情况下，你可以通过 x，y 属性决定窗口的具体显示位置，在有重力规则的前提下，x,y 属性决定的位置是相对重力规则的;
        //getAttributes().width       窗口的宽度，一般设置为 LayoutParams.WRAP_CONTENT 或者 LayoutParams.MATCH_PARENT ，特殊情况下需要使用定值;
        //getAttributes().height      同上;
        // getAttributes().horizontalMargin        窗口的水平边距，用于进一步控制窗口的 x 方向上的位置;
        // getAttributes().verticalMargin          窗口的垂直边距，用于进一步控制窗口的 y 方向上的位置;
        //getAttributes().format      窗口的像素格式，用于描述窗口的显示颜色、解析度等因素，一般不用修改;
        // getAttributes().windowAnimations        指定窗口的进出动画资源，通常都不用设置成系统默认动画;
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
        getDialog().setCanceledOnTouchOutside(true); // 点击外可消失
        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.dialog_select_time, container, false);
        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        tvCancel=view.findViewById(R.id.tv_call_no);
        tvSure=view.findViewById(R.id.tv_choose_time_sure);
        tvSelectYear = view.findViewById(R.id.tv_select_year);
        monthWheel = view.findViewById(R.id.month_wheel);
        yearWheel = view.findViewById(R.id.year_wheel);
        // setDatas runs after every view reference above is assigned, because it uses all of them.
        setDatas();
        return view;
    }

    private void setDatas() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added; January becomes 1.
        month = calendar.get(Calendar.MONTH) + 1;

        // This second Calendar only supplies the loop's upper bound, which is the current year
        // again.
        Calendar selectCalendar = Calendar.getInstance();
        selectYear=year;
        selectMonth=month;


        List<String> years = new ArrayList<>();
        // Run in 2021, this gives 2019年, 2020年, 2021年; a clock set before 2019 would leave the
        // list empty.
        for (int i = startYear; i <= selectCalendar.get(Calendar.YEAR); i++) {
            years.add(i + "年");
        }
        yearWheel.setCyclic(false);
        ArrayWheelAdapter arrayAdapter = new ArrayWheelAdapter(years);
        yearWheel.setAdapter(arrayAdapter);
        // The current year is the last entry; for example, 2021 selects index 2.
        yearWheel.setCurrentItem(year-startYear);

        // selectMonth/10<1 holds for months 1 to 9, which get a leading zero: 2021 with 3 shows
        // 2021-03, while 11 shows 2021-11.
        if(selectMonth/10<1){
            tvSelectYear.setText(selectYear+"-0"+selectMonth);
        }else{
            tvSelectYear.setText(selectYear+"-"+selectMonth);
        }


        yearWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Removes the 年 suffix from the item text to get the year back as an int; the
                // month is unchanged, so the label shows the new year with the current month.
                selectYear=Integer.parseInt(years.get(index).replaceAll("年",""));
                if(selectMonth/10<1){
                    tvSelectYear.setText(selectYear+"-0"+selectMonth);
                }else{
                    tvSelectYear.setText(selectYear+"-"+selectMonth);
                }
            }
        });


        List<String> monthList = new ArrayList<>();
        for (int i=1;i<=12;i++) {
            monthList.add(i+"月");
        }
        monthWheel.setCyclic(false);
        ArrayWheelAdapter arrayAdapter1 = new ArrayWheelAdapter(monthList);
        monthWheel.setAdapter(arrayAdapter1);
        // Months are 1-based, so the index is month minus 1; March is index 2.
        monthWheel.setCurrentItem(month-1);
        monthWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Removes the 月 suffix to recover the month number, then rebuilds the label with
                // the same zero-padding rule.
                selectMonth=Integer.parseInt(monthList.get(index).replaceAll("月",""));
                if(selectMonth/10<1){
                    tvSelectYear.setText(selectYear+"-0"+selectMonth);
                }else{
                    tvSelectYear.setText(selectYear+"-"+selectMonth);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss, and the selected fields stay set
                // afterwards, so the caller can read them in the callback or later.
                if (mSureListener != null) {
                    mSureListener.onSureListener();
                }
                dismiss();

            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, when the dialog and its window exist.
        resetWindow();
    }

    private void resetWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // With a transparent background only the layout's own background shows; full width,
            // wrap height and bottom gravity place the dialog as a sheet at the screen bottom.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
            window.setAttributes(windowParams);
        }
    }




    @Override
    public void dismiss() {
        super.dismiss();
    }
}
