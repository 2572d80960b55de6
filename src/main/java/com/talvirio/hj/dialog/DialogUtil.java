/*
 * Builds the start screen's user-agreement dialog. The content text gets a tappable link span, and
 * the two buttons either store acceptance in the shared cache or close the activity.
 */
package com.talvirio.hj.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alvilia.library.utils.SPUtil;
import com.talvirio.hj.R;

/**
 * Dialogs of the start screen.
 */
public class DialogUtil {

    /** MainActivity.AGREEMENT_KEY: 1 once the user has accepted the agreement. */
    private static final String AGREEMENT_KEY = "agreement";
    private static final String AGREEMENT_URL = "https://agreement.example/Static_H5/user_agreement.html";

    /**
     * The user agreement, shown until accepted: "同意" stores the acceptance, "不同意" closes the
     * app's screen. The agreement's name opens it in the browser.
     */
    public static void showUserAgreementAlertDialog(final Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_user_agreement, null);
        TextView tvContent = view.findViewById(R.id.tv_agreement_content);
        String link = activity.getString(R.string.core_agreement_link);
        // The link text is placed into the content string through a format argument, and its first
        // occurrence is then located so the span covers exactly it; the string resource must
        // contain the link.
        String text = activity.getString(R.string.core_agreement_content, link);
        SpannableString content = new SpannableString(text);
        int start = text.indexOf(link);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AGREEMENT_URL)));
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(content);
        // Without this movement method, the ClickableSpan would not receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Not cancelable, so back or an outside tap cannot close it; only the two buttons do.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        view.findViewById(R.id.tv_agreement_agree).setOnClickListener(v -> {
            SPUtil.getInstance().setCache(AGREEMENT_KEY, 1);
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_agreement_disagree).setOnClickListener(v -> {
            // The dialog is dismissed before the activity finishes, so it is not left attached to
            // a finishing window.
            dialog.dismiss();
            activity.finish();
        });
        dialog.show();
    }
}
