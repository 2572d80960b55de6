/*
 * A bottom-docked picker that lists tableware options by description on a non-cyclic wheel. The
 * constructor builds the wheel, tracks the index of each item the user selects, and preselects the
 * entry whose description equals selectDesc. The confirm view passes the tracked index to the
 * registered callback, then dismisses; the close view dismisses without reporting. onCreate
 * attaches the view and stretches the window across the full width.
 */
package com.talvirio.hj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.data.bean.TablewaresBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 餐具选择器
 */
public class TablewareDialog extends Dialog{

    /**
     * When null, confirm only dismisses and no position is reported.
     */
    onTablewareSelectedCallBack tablewareSelectedListener;
    private final View mDialogView;
    /**
     * Stays 0 if no description matches selectDesc and the user never scrolls.
     */
    private int mChooseTablewarePosition = 0;
    private ArrayList<TablewaresBean> mTablewareList;

    public interface onTablewareSelectedCallBack {
        void onTablewareSelectedClicked(int position);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public TablewareDialog setOnTablewareSelectedClickListener(onTablewareSelectedCallBack tablewareSelectedListener) {
        this.tablewareSelectedListener = tablewareSelectedListener;
        return this;
    }

    /**
     * The list must be non-null and every description non-null, since both the labelling loop and
     * the equals call below dereference them.
     */
    public TablewareDialog(@NonNull Context context, int themeResId, ArrayList<TablewaresBean> mTablewareList, String selectDesc) {
        super(context, themeResId);
        mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_tableware_select, null);
        mDialogView.findViewById(R.id.tv_tableware_selected).setOnClickListener(view -> {
            if (tablewareSelectedListener != null) {
                tablewareSelectedListener.onTablewareSelectedClicked(mChooseTablewarePosition);
            }
            dismiss();
        });
        mDialogView.findViewById(R.id.iv_tableware_tab_close).setOnClickListener(view -> {
            dismiss();
        });

        this.mTablewareList = mTablewareList;
        WheelView tablewareWheel = mDialogView.findViewById(R.id.wheel_tableware_select);
        tablewareWheel.setCyclic(false);
        List<String> list = new ArrayList<>();
        // Labels keep list order, so a wheel index is also an index into mTablewareList, and that
        // is what the callback receives.
        for (TablewaresBean tablewaresBean : mTablewareList) {
            list.add(tablewaresBean.getDesc());
        }
        tablewareWheel.setAdapter(new ArrayWheelAdapter<>(list));
        tablewareWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mChooseTablewarePosition = index;
            }
        });

        // The loop has no break, so with duplicate descriptions the last match wins: for
        // descriptions A, B, A and selectDesc A, the position ends as 2.
        for (int i = 0; i < mTablewareList.size(); ++i) {
            if (mTablewareList.get(i).getDesc().equals(selectDesc)) {
                tablewareWheel.setCurrentItem(i);
                mChooseTablewarePosition = i;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mDialogView);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Full width and content height, docked to the bottom edge.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(wl);
    }

}
