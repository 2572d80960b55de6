/*
 * Shows the discovery tab: a greeting line and an image that opens the water payment query screen.
 * The greeting is filled in with the user's name when someone is logged in and reset in onResume,
 * so it follows login changes when the user returns to the tab. No presenter is created, and
 * becoming visible resets the status bar style.
 */
package com.talvirio.hj.found.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvilia.library.base.BaseLazyFragment;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.StatusBarUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.event.RefreshTvCuteEvent;
import com.talvirio.hj.found.activity.QueryWaterPayActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class FoundFragment extends BaseLazyFragment {
    @BindView(R.id.tv_clues)
    TextView tvClues;
    @BindView(R.id.iv_water)
    ImageView ivWater;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Only the logged-in greeting is set here; onResume sets the text for both states each
        // time the fragment resumes.
        if (LifePlusApplication.getInstance().user != null) {
            // Adds 15 px of extra spacing between lines, with a multiplier of 1.
            tvClues.setLineSpacing(15, 1);
            String allClue = String.format(getString(R.string.found_the_clues_format), EmptyUtils.checkStringNull(LifePlusApplication.getInstance().user.getUserName()));
            tvClues.setText(EmptyUtils.checkStringNull(allClue));
        }
        ivWater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked when the image is tapped, not when the listener is attached, so
                // a later login takes effect without rebuilding the view.
                if (LifePlusApplication.getInstance().user != null) {
                    startActivity(new Intent(getContext(), QueryWaterPayActivity.class));
                } else {
                    RouterManager.startLoginActivity(getActivity());
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this fragment runs without a presenter.
        return null;
    }

    @Override
    protected void fetchData() {
        String url = LifePlusApplication.getInstance().address;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Applied each time the tab becomes visible rather than once when it is created.
            StatusBarUtil.setAndroidNativeLightStatusBar(getActivity(), false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking login again on resume updates the greeting after the user comes back from
        // logging in or out elsewhere.
        if (LifePlusApplication.getInstance().user != null) {
            tvClues.setLineSpacing(15, 1);
            String allClue = String.format(getString(R.string.found_the_clues_format), EmptyUtils.checkStringNull(LifePlusApplication.getInstance().user.getUserName()));
            tvClues.setText(EmptyUtils.checkStringNull(allClue));
        } else {
            tvClues.setText(ResUtils.getString(getContext(), R.string.found_the_clues));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(RefreshTvCuteEvent event) {
    }
}
