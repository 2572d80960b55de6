/*
 * A vertical pair of text views: the content, capped at mMaxLineCount lines unless expanded, and a
 * toggle that flips mExpanded. Both setText and setMaxLineCount reset the view to collapsed.
 * update applies the line cap, then posts the check to run later, because getLineCount is 0 until
 * the text view has a layout; the toggle shows when the text has more lines than the cap, or while
 * expanded.
 */
package com.alvilia.library.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text that shows at most setMaxLineCount lines; when it is longer, a "全文" button below opens it
 * and "收起" folds it again.
 */
public class CollapsibleTextView extends LinearLayout {

    private final TextView mContent;
    private final TextView mToggle;
    /**
     * Integer.MAX_VALUE means no cap, so the toggle stays hidden until a cap is set.
     */
    private int mMaxLineCount = Integer.MAX_VALUE;
    private boolean mExpanded;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new TextView(context);
        mContent.setTextColor(Color.parseColor("#666666"));
        mContent.setTextSize(13);
        mToggle = new TextView(context);
        mToggle.setTextColor(Color.parseColor("#FF5A26"));
        mToggle.setTextSize(13);
        mToggle.setGravity(Gravity.END);
        mToggle.setVisibility(GONE);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mToggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                update();
            }
        });
    }

    public void setText(CharSequence text) {
        mContent.setText(text);
        mExpanded = false;
        update();
    }

    public void setMaxLineCount(int maxLineCount) {
        mMaxLineCount = maxLineCount;
        mExpanded = false;
        update();
    }

    private void update() {
        mContent.setMaxLines(mExpanded ? Integer.MAX_VALUE : mMaxLineCount);
        mContent.post(new Runnable() {
            @Override
            public void run() {
                boolean longer = mContent.getLineCount() > mMaxLineCount;
                // The toggle stays visible while expanded so it can fold the text back; with a cap
                // of 3, for example, a 5-line text shows the toggle and a 2-line text hides it.
                mToggle.setVisibility(longer || mExpanded ? VISIBLE : GONE);
                mToggle.setText(mExpanded ? "收起" : "全文");
            }
        });
    }
}
