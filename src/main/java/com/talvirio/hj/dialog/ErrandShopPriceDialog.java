/*
 * A Dialog with a numeric price field that may be prefilled with shopPrice and shows maxPrice as
 * the limit. On confirm it either rejects the entry with a toast and stays open, or passes the
 * trimmed text to OnSendListener and dismisses.
 */
package com.talvirio.hj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvirio.hj.R;

/**
 * Asks for the estimated price of the goods an errand runner buys. The amount may not exceed
 * maxPrice; an empty entry is handed on as "" (the runner pays and the user settles against the
 * receipt).
 */
public class ErrandShopPriceDialog extends Dialog {

    private final String maxPrice;
    private final String shopPrice;
    private OnSendListener onSendListener;

    public ErrandShopPriceDialog(Context context, String maxPrice, String shopPrice) {
        super(context, R.style.AlertDialogMeStyle);
        this.maxPrice = maxPrice;
        this.shopPrice = shopPrice;
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_errand_shop_price);
        getWindow().setGravity(Gravity.CENTER);
        final EditText etPrice = findViewById(R.id.et_errand_shop_price);
        etPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // A null price or the string "0" leaves the field empty rather than prefilled.
        if (shopPrice != null && !"0".equals(shopPrice)) {
            etPrice.setText(shopPrice);
        }
        TextView tvMax = findViewById(R.id.tv_errand_shop_price_max);
        tvMax.setText("商品预估价格不超过" + maxPrice + "元");
        findViewById(R.id.tv_errand_shop_price_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_errand_shop_price_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = etPrice.getText().toString().trim();
                // An empty entry skips both checks and is sent as it is.
                if (!price.isEmpty()) {
                    double value;
                    try {
                        value = Double.parseDouble(price);
                    } catch (NumberFormatException e) {
                        Toast.makeText(getContext(), "请输入正确的金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // maxPrice is parsed on each confirm. With maxPrice "200", an entry of "250"
                    // shows the limit toast and keeps the dialog open, while "200" passes, since
                    // only a larger value is rejected.
                    if (value > Double.parseDouble(maxPrice)) {
                        Toast.makeText(getContext(), "商品预估价格不能超过" + maxPrice + "元", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The listener may be unset; the dialog still closes.
                if (onSendListener != null) {
                    onSendListener.onSend(price);
                }
                dismiss();
            }
        });
    }

    /**
     * Receives the trimmed text, which is either empty or a number no greater than maxPrice.
     */
    public interface OnSendListener {
        void onSend(String price);
    }
}
