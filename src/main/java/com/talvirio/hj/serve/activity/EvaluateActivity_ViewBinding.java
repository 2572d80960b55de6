/*
 * Connects EvaluateActivity's layout views to its fields and sends clicks on six of them to its
 * single onViewClicked(View) handler, then undoes both on request. The one-argument constructor
 * uses the activity window's decor view as the search root and hands off to the two-argument
 * constructor. That constructor fills eleven target fields and attaches a debounced listener to
 * each of the six clickable views, keeping its own reference to each one. unbind() may run only
 * once after construction: it nulls the target fields, then detaches and forgets the six
 * listeners.
 */
package com.talvirio.hj.serve.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.hj.R;
import com.talvirio.hj.serve.widget.EvaluateXLHRatingBar;

public class EvaluateActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind() sets this to null, and that null is how a second
     * unbind() call is detected.
     */
    private EvaluateActivity target;

    /**
     * The binding's own references to the six clickable views, kept so unbind() can still remove
     * their listeners after the target's fields have been nulled.
     */
    private View viewShopAnonymous;
    private View viewFlavorGoodsStar;
    private View viewSpeedGoodsStar;
    private View viewQualityGoodsStar;
    private View viewShopIvCameraRl;
    private View viewEvaluateBtnSubmit;

    /**
     * Searches from the window's decor view, so every id bound below must be somewhere in the
     * activity's content view hierarchy.
     */
    @UiThread
    public EvaluateActivity_ViewBinding(EvaluateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
        this.target = target;

        // Reused holder: each clickable view is looked up once as a plain View, then cast into its
        // typed target field and also stored in a binding field for later listener removal.
        View view;
        // findRequiredViewAsType throws when the id is absent from source or the view has the
        // wrong type, and the quoted description names the field in the error, so a layout missing
        // any of these ids fails here rather than later.
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shop_anonymous, "field 'shopAnonymous' and method 'onViewClicked'");
        target.shopAnonymous = Utils.castView(view, R.id.shop_anonymous, "field 'shopAnonymous'", CheckBox.class);
        viewShopAnonymous = view;
        // The listener forwards to the activity's one onViewClicked(View) and passes the clicked
        // view, so a single handler serves all six controls. DebouncingOnClickListener drops
        // clicks that follow another click too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three rating bars are EvaluateXLHRatingBar instances and go through the same click
        // path as the other controls.
        view = Utils.findRequiredView(source, R.id.flavor_goods_star, "field 'flavorGoodsStar' and method 'onViewClicked'");
        target.flavorGoodsStar = Utils.castView(view, R.id.flavor_goods_star, "field 'flavorGoodsStar'", EvaluateXLHRatingBar.class);
        viewFlavorGoodsStar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.speed_goods_star, "field 'speedGoodsStar' and method 'onViewClicked'");
        target.speedGoodsStar = Utils.castView(view, R.id.speed_goods_star, "field 'speedGoodsStar'", EvaluateXLHRatingBar.class);
        viewSpeedGoodsStar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.quality_goods_star, "field 'qualityGoodsStar' and method 'onViewClicked'");
        target.qualityGoodsStar = Utils.castView(view, R.id.quality_goods_star, "field 'qualityGoodsStar'", EvaluateXLHRatingBar.class);
        viewQualityGoodsStar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Non-clickable views are assigned straight to the target with no binding-side copy, so
        // unbind() only nulls them on the target.
        target.shopEditText = Utils.findRequiredViewAsType(source, R.id.shop_edit_text, "field 'shopEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.shop_iv_camera_rl, "field 'shopIvCameraRl' and method 'onViewClicked'");
        target.shopIvCameraRl = Utils.castView(view, R.id.shop_iv_camera_rl, "field 'shopIvCameraRl'", ImageView.class);
        viewShopIvCameraRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shopGrPhoto = Utils.findRequiredViewAsType(source, R.id.shop_gr_photo, "field 'shopGrPhoto'", GridView.class);
        target.shopEvaluateRecycler = Utils.findRequiredViewAsType(source, R.id.shop_evaluate_recycler, "field 'shopEvaluateRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.evaluate_btn_submit, "field 'evaluateBtnSubmit' and method 'onViewClicked'");
        target.evaluateBtnSubmit = Utils.castView(view, R.id.evaluate_btn_submit, "field 'evaluateBtnSubmit'", Button.class);
        viewEvaluateBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Lookups run in order, so if an id is missing and the constructor throws partway, the
        // fields assigned before it stay set.
        target.llSpeed = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'llSpeed'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShopName = null;
        target.shopAnonymous = null;
        target.flavorGoodsStar = null;
        target.speedGoodsStar = null;
        target.qualityGoodsStar = null;
        target.shopEditText = null;
        target.shopIvCameraRl = null;
        target.shopGrPhoto = null;
        target.shopEvaluateRecycler = null;
        target.evaluateBtnSubmit = null;
        target.llSpeed = null;

        // Removing each listener drops the anonymous listener that holds the target captured in
        // the constructor, so the views no longer reference the activity.
        viewShopAnonymous.setOnClickListener(null);
        viewShopAnonymous = null;
        viewFlavorGoodsStar.setOnClickListener(null);
        viewFlavorGoodsStar = null;
        viewSpeedGoodsStar.setOnClickListener(null);
        viewSpeedGoodsStar = null;
        viewQualityGoodsStar.setOnClickListener(null);
        viewQualityGoodsStar = null;
        viewShopIvCameraRl.setOnClickListener(null);
        viewShopIvCameraRl = null;
        viewEvaluateBtnSubmit.setOnClickListener(null);
        viewEvaluateBtnSubmit = null;
    }
}
