/*
 * View helpers for the shop screens: a flying badge animation from an added item to the cart, a
 * styled confirm dialog for clearing the cart, and a white colour whose alpha is scaled from
 * another colour. Each method is static and independent. The animation adds a temporary view to
 * the given container and removes it itself.
 */
package com.talvirio.hj.ecommerce.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alvilia.library.utils.DensityUtil;
import com.alvilia.library.utils.EmptyUtils;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.talvirio.hj.R;

public class EShopViewUtils {

    /**
     * 添加购物车
     *
     * @param addedView
     * @param cartLocation
     * @param context
     */
    public static void addTvAnim(View addedView, int[] cartLocation, Context context, final ViewGroup viewGroup) {
        // cartLocation is expected in the same window coordinates as addedLocation, since the path
        // mixes both.
        int[] addedLocation = new int[2];
        addedView.getLocationInWindow(addedLocation);
        Path path = new Path();
        path.moveTo(addedLocation[0], addedLocation[1]);
        // Quadratic curve from the added view to the cart. The control point is 200 px above the
        // added view at the cart's x, so the badge arcs upward first.
        path.quadTo(cartLocation[0], addedLocation[1] - 200, cartLocation[0], cartLocation[1]);
        // With no context, nothing is added and no animation runs; the path built above is
        // discarded.
        if (EmptyUtils.isEmpty(context)) return;
        final TextView tx = new TextView(context.getApplicationContext());
        tx.setBackgroundResource(R.drawable.circle_blue);
        tx.setText("1");
        tx.setTextColor(Color.WHITE);
        tx.setGravity(Gravity.CENTER);
        int dimen = (int) context.getResources().getDimension(R.dimen.dp_20);
        // The badge is a square sized from dp_20. The onStop listener removes it from viewGroup,
        // so badges do not pile up after repeated adds.
        viewGroup.addView(tx, new ViewGroup.LayoutParams(dimen, dimen)); //加入场景，动画结束后移除
        ViewAnimator.animate(tx)
                .path(path)
                .accelerate()
                .duration(400L)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        viewGroup.removeView(tx);
                    }
                })
                .start(); //执行刚刚生成的动画
    }

    /**
     * 清空购物车
     *
     * @param context
     * @param listener
     */
    public static void showClearCar(Context context, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        TextView viewTitleView = new TextView(context);
        viewTitleView.setText("清空购物车?");
        viewTitleView.setTextSize(14);
        viewTitleView.setPadding(DensityUtil.dip2px(16, context), DensityUtil.dip2px(16, context), 0, 0);
        viewTitleView.setTextColor(Color.parseColor("#757575"));
        AlertDialog dialog = builder.setNegativeButton("取消", null)
                .setCustomTitle(viewTitleView).setPositiveButton("清空", listener).show();
        // getButton is called after show() because AlertDialog creates its buttons only when
        // shown; both buttons get the same colour and bold face.
        Button nb = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);//按钮的颜色和文字
        nb.setTextColor(ContextCompat.getColor(context, R.color.color_blue_e6));
        nb.setTypeface(Typeface.DEFAULT_BOLD);
        Button pb = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        pb.setTextColor(ContextCompat.getColor(context, R.color.color_blue_e6));
        pb.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * 改变颜色
     *
     * @param colorBG       颜色
     * @param updateRangeFL 0-1
     * @return
     */
    public static int changeAlpha(int colorBG, float updateRangeFL) {
        int calpha = Color.alpha(colorBG);
        // Only the alpha of colorBG is kept and scaled; its RGB is dropped and white is returned.
        // Example: alpha 255 with 0.5 gives (int) 127.5 = 127, so Color.argb(127, 255, 255, 255).
        int colorAL = (int) (calpha * updateRangeFL);
        return Color.argb(colorAL, 255, 255, 255);
    }
}
