/*
 * Screen that lists the entries of a WaterPayQueryResp handed over under the "waterPayData" extra,
 * normally through goToPage. initData2 reads the extra before calling initRecyclerView, so the
 * field is set by the time the adapter is filled.
 */
package com.talvirio.hj.found.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.talvirio.hj.R;
import com.talvirio.hj.found.adapter.WaterAffearsDetailAdapter;
import com.talvirio.hj.found.data.resp.WaterPayQueryResp;
import com.talvirio.hj.found.presenter.QueryWaterPayPresenter;

public class WaterAffearDetailActivity extends BaseActivity {
    @BindView(R.id.rv_waterdetail)
    RecyclerView rvWaterdetail;
    private WaterPayQueryResp waterPayData;

    @Override
    protected BasePresenter createPresenter() {
        return newQueryWaterPayPresenter();
    }

    protected QueryWaterPayPresenter newQueryWaterPayPresenter() {
        return new QueryWaterPayPresenter();
    }

    /**
     * Opening the screen through here keeps the extra key in step with the one initData2 reads.
     */
    public static void goToPage(Context context, WaterPayQueryResp waterPayData) {
        Intent intent = new Intent(context, WaterAffearDetailActivity.class);
        intent.putExtra("waterPayData", waterPayData);
        context.startActivity(intent);
    }

    @Override
    protected void initData2() {
        tvTitle.setText("欠费明细");
        // Without this extra, waterPayData stays null and the getRcvblDet call in initRecyclerView
        // throws NullPointerException.
        waterPayData = (WaterPayQueryResp) getIntent().getSerializableExtra("waterPayData");
        initRecyclerView();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        rvWaterdetail.setLayoutManager(new LinearLayoutManager(this));
        WaterAffearsDetailAdapter waterAffearsAdapter = new WaterAffearsDetailAdapter(R.layout.item_water_affear);
        // setEmptyView with a layout id inflates that layout against the bound RecyclerView, so
        // binding must happen before the next line.
        waterAffearsAdapter.bindToRecyclerView(rvWaterdetail);
        waterAffearsAdapter.setEmptyView(R.layout.item_view_ticket_empty);
        rvWaterdetail.setAdapter(waterAffearsAdapter);
        // replaceData swaps in the whole list from the response; when that list has no items, the
        // empty layout is shown instead.
        waterAffearsAdapter.replaceData(waterPayData.getRcvblDet());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_water_affeardetail;
    }

}
