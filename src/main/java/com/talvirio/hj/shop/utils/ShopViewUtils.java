/*
 * Two shop UI helpers that keep no state between calls. One flies a temporary "1" badge along a
 * curve inside a given ViewGroup and removes it when the animation stops. The other shows a
 * clear-cart confirmation dialog whose positive button runs the caller's listener.
 */
package com.talvirio.hj.shop.utils;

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

public class ShopViewUtils {

    /**
     * 添加购物车动画: a "1" badge flies from the added view to the cart
     */
    public static void addTvAnim(View addedView, int[] cartLocation, Context context, final ViewGroup viewGroup) {
        // Stops before any view is created when EmptyUtils reports the context as empty.
        if (EmptyUtils.isEmpty(context)) return;
        int[] addedLocation = new int[2];
        addedView.getLocationInWindow(addedLocation);
        Path path = new Path();
        path.moveTo(addedLocation[0], addedLocation[1]);
        // cartLocation must hold x then y. The control point sits at the cart's x and 200 px above
        // the start, so the badge arcs upward first; e.g. start (100, 800) and cart (50, 1500)
        // give control (50, 600).
        path.quadTo(cartLocation[0], addedLocation[1] - 200, cartLocation[0], cartLocation[1]);
        final TextView tx = new TextView(context.getApplicationContext());
        tx.setBackgroundResource(R.drawable.circle_blue);
        tx.setText("1");
        tx.setTextColor(Color.WHITE);
        tx.setGravity(Gravity.CENTER);
        int dimen = (int) context.getResources().getDimension(R.dimen.dp_20);
        viewGroup.addView(tx, new ViewGroup.LayoutParams(dimen, dimen)); //加入场景，动画结束后移除
        // Without the removal in onStop, every call would leave a badge behind in viewGroup.
        ViewAnimator.animate(tx).path(path).accelerate().duration(400L)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        viewGroup.removeView(tx);
                    }
                }).start();
    }

    /**
     * 清空购物车
     */
    public static void showClearCar(Context context, DialogInterface.OnClickListener listener) {
        TextView title = new TextView(context);
        title.setText(R.string.shop_clear_car_title);
        title.setTextSize(14);
        title.setPadding(DensityUtil.dip2px(16, context), DensityUtil.dip2px(16, context), 0, 0);
        title.setTextColor(Color.parseColor("#757575"));
        // The negative button has no listener, so tapping it only dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context).setNegativeButton(R.string.shop_cancel, null)
                .setCustomTitle(title).setPositiveButton(R.string.shop_clear, listener).show();
        // The buttons exist only once the dialog is shown, so this restyling must follow show();
        // both get the blue colour and bold type.
        for (int which : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            Button b = dialog.getButton(which);
            b.setTextColor(ContextCompat.getColor(context, R.color.color_blue_e6));
            b.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
