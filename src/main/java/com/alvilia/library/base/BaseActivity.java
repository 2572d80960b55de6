/*
 * Base screen that fixes the setup order for every activity: status bar styling, layout wrapped in
 * a shared toolbar, optional event bus registration, presenter creation and attachment, loading
 * dialog, view binding, then the subclass hook initData2. Subclasses change behaviour by
 * overriding the boolean switches and the hooks initViews, createPresenter, onClickView and
 * onKeyBack. onDestroy undoes the same steps and removes the activity from ActivityUtils.
 * Orientation is forced to portrait on every resume.
 */
package com.alvilia.library.base;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvilia.httplibrary.R;
import com.alvilia.library.event.EventBusUtils;
import com.alvilia.library.utils.ActivityUtils;
import com.alvilia.library.utils.StatusBarUtil;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.utils.ViewUtils;
import com.squareup.leakcanary.RefWatcher;

import java.lang.reflect.Method;

/**
 * <p> 常用方法    <p/>
 *
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends BaseRxActivity implements View.OnClickListener {

    protected Unbinder unbinder;
    public T presenter;
    protected AppCompatActivity activity;
    private LoadingDialogManager dialogManager;

    public RelativeLayout rlToolbar;
    public Toolbar toolbar;
    public TextView tvTitle, tvBack, tvRigth;
    public ImageView ivBack, ivLineTop, iv_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On the customised path, the content fits system windows under a translucent bar with
        // dark icons, and the bar color is set to 0 if the dark style is unsupported. Otherwise,
        // on Lollipop and later, the translucent flags are cleared and the layout is drawn under a
        // transparent bar that the window paints.
        if (isStatusBarCustomized()) {
            StatusBarUtil.setRootViewFitsSystemWindows(this, true);
            StatusBarUtil.setTranslucentStatus(this);
            if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
                //不支持深色状态栏风格时，改为设置状态栏颜色
                StatusBarUtil.setStatusBarColor(this, 0);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }

        // initViews runs right after inflation but before the presenter is created and before
        // ButterKnife binds, so bound fields and the presenter are still null inside it. initData2
        // is the first hook where all of them exist.
        setContentView(getLayoutId());
        initViews();
        if (isEventBusEnabled() && !EventBusUtils.isRegistered(this)) {
            EventBusUtils.register(this);
        }
        presenter = createPresenter();
        //当presenter不为空时把this关联进去
        if (null != presenter) {
            // The presenter's onViewAttached runs here, before dialogManager is created, so it
            // must not call showLoading or hideLoading.
            presenter.attachModelView((V) this, this);
        }
        dialogManager = new LoadingDialogManager(this);
        unbinder = ButterKnife.bind(this);
        this.activity = this;

        initData2();
    }

    @Override
    public void setContentView(@LayoutRes int layoutId) {
        setContentView(R.layout.layout_toolbar, layoutId);
    }

    @SuppressLint("ResourceType")
    public void setContentView(@LayoutRes int actionBarlayoutId, @LayoutRes int contentLayoutId) {
        if (isActionBarEnabled() && actionBarlayoutId > 0) {
            View parent = ViewUtils.createActionBar(this, actionBarlayoutId, contentLayoutId);
            super.setContentView(parent);
        } else {
            super.setContentView(contentLayoutId);
        }
        if (isActionBarEnabled() && actionBarlayoutId > 0) {
            initToolbar();
        }
        ActivityUtils.addActivity(this);
    }

    protected void initToolbar() {
        ivBack = (ImageView) findViewById(R.id.top_back);
        tvTitle = (TextView) findViewById(R.id.top_center_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rlToolbar = (RelativeLayout) findViewById(R.id.rl_toolbar);
        tvRigth = (TextView) findViewById(R.id.top_right_text);
        ivLineTop = (ImageView) findViewById(R.id.iv_line_top);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        tvBack = (TextView) findViewById(R.id.tv_back);
        if (shouldShowLineTop()) {
            ivLineTop.setVisibility(View.VISIBLE);
        }
        setSupportActionBar(toolbar);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks dropped by the fast double-click filter reach neither the back handling nor
        // onClickView. A top_back click finishes the activity and still goes on to onClickView.
        if (isFastClickFilterEnabled() && ViewUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.top_back) {
            finish();
        }
        //建议通过这个方法重写onClick事件
        onClickView(v);
    }

    protected boolean isFastClickFilterEnabled() {
        return true;
    }

    protected boolean isActionBarEnabled() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key press is consumed here and routed to onKeyBack, whose default simply
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onKeyBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onKeyBack(boolean isBack) {//点击back键
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.onDettach();
        }
        if (isEventBusEnabled() && EventBusUtils.isRegistered(this)) {
            EventBusUtils.unRegister(this);
        }

        // Bindings are released before the activity is handed to the leak watcher, which then
        // expects the activity to be collected.
        unbinder.unbind();
        RefWatcher refWatcher = BaseApplication.getRefWatcher(this);
        refWatcher.watch(this);
        ActivityUtils.removeActivity(this);
    }

    protected T createPresenter() {
        return null;
    }

    protected abstract int getLayoutId();

    protected boolean isEventBusEnabled() {
        return false;
    }

    protected void initViews() {
    }

    protected abstract void initData2();

    @Override
    public void showLoading() {
        dialogManager.showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dialogManager.dismissLoadingDialog();
    }

    @Override
    public void showError(String msg) {
        // msg must not be null. Text containing the host-resolution failure message is replaced by
        // a fixed no-network notice; any other text is shown as is.
        if (msg.contains("Unable to resolve host")) {
            ToastUtil.showToast(this, "当前网络不可用，请检查网络设置");
        } else {
            ToastUtil.showToast(this, msg);
        }
    }

    public void onClickView(View v) {
    }

    @Override
    protected void onResume() {
        // Requests portrait on every resume unless the activity is already portrait. The override
        // below may silently ignore the request.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // skip for translucent/floating activities on Android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // The platform can reject a fixed orientation request from such activities on these
            // versions, so the request is dropped and the current orientation is kept.
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the window style attributes by reflection on internal classes and asks the
            // hidden ActivityInfo check. The TypedArray is recycled in finally even if the call
            // throws. Any reflection failure leaves the result false, so the orientation request
            // then goes through.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                isTranslucentOrFloating = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    protected boolean shouldShowLineTop() {
        return true;
    }

    protected boolean isStatusBarCustomized() {
        return true;
    }
}
