/*
 * Builds SpannableString values for labels by attaching size and color spans to fixed character
 * ranges of an input string. No method keeps state. Each one wraps its input in a new
 * SpannableString, sets spans by index and returns it. Ranges come from the string's length, from
 * the first '.' or from fixed offsets, so callers must pass strings whose layout matches those
 * offsets, because setSpan rejects ranges outside the text. Most methods return the unstyled text
 * early when EmptyUtils reports the input empty.
 */
package com.talvirio.hj.shop.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;

public class SpannableUtils {

    /**
     * 格式化评论分数
     *
     * @param scoreStr
     * @return
     */
    public static SpannableString formatEvaluate(String scoreStr) {
        SpannableString msp = new SpannableString(scoreStr);


        int length = scoreStr.length();
        int position;
        // Shrinks only the last character to 10dp, so a 3-character string gets a span from index
        // 2 to 3. An empty string gets a zero-width 0..0 span rather than a negative start.
        if (length > 0) {
            position = length - 1;
        } else {
            position = 0;
        }
        msp.setSpan(new AbsoluteSizeSpan(10, true), position, length, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);

        return msp;
    }

    /**
     * 格式化价格
     *
     * @param priceStr
     * @return
     */
    public static SpannableString formatFoodPrice(String priceStr) {
        SpannableString msp = new SpannableString(priceStr);

        int length = priceStr.length();
        int position;
        // Shrinks only the first character to 10dp, giving range 0..1 for any non-empty string. An
        // empty string falls back to a 0..0 span, so the end never passes the length.
        if (length > 0) {
            position = 1;
        } else {
            position = length;
        }
        msp.setSpan(new AbsoluteSizeSpan(10, true), 0, position, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);

        return msp;
    }

    public static SpannableString formatTel(String mainStr, String num, int color) {

        SpannableString msp = new SpannableString(mainStr + num);
        // Only the mainStr prefix is colored. The appended num keeps the default color because the
        // span ends at mainStr.length().
        msp.setSpan(new ForegroundColorSpan(color), 0, mainStr.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);

        return msp;
    }

    public static SpannableString formatDiscountAlert(Context context, String sentence,
                                                      String mealDiscountStr,
                                                      String shopDiscountStr) {
        int mealRedColor = context.getResources().getColor(R.color.color_ffff4a73);
        int shopRedColor = context.getResources().getColor(R.color.color_ffff4a73);
        int totalLength = sentence.length();
        SpannableString ss = new SpannableString(sentence);
        // Without a meal discount the sentence is returned with no spans. shopDiscountStr is read
        // only after this check and must then be non-null, since its length is taken.
        if (EmptyUtils.isEmpty(mealDiscountStr)) {
            return ss;
        }

        // The offsets assume the sentence ends with the meal discount plus one trailing character,
        // and that three fixed characters separate it from the shop discount, which also has one
        // character after it. Example: length 20, meal "5", shop "10" gives start 18, end 15 and
        // start2 12, so the spans cover 18..20 and 12..15.
        int start = totalLength - mealDiscountStr.length() - 1;
        int end = start - 3;
        int start2 = end - shopDiscountStr.length() - 1;
        int end2 = end;
        ss.setSpan(new ForegroundColorSpan(shopRedColor), start, totalLength, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(mealRedColor), start2, end2, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);

        return ss;
    }

    public static SpannableString formatAuctionDiscountAlert(Context context, String after) {

        SpannableString msp = new SpannableString(after);
        if (EmptyUtils.isEmpty(after)) {
            return msp;
        }
        // Expects at least four characters. The first four stay at normal size and the rest is
        // enlarged 1.3x. The color span starts one character earlier, at index 3, so it overlaps
        // the normal-size part.
        msp.setSpan(new RelativeSizeSpan(1f), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msp.setSpan(new RelativeSizeSpan(1.3f), 4, msp.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                        .shop_details_name)), 3, msp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return msp;
    }


    public static SpannableString formatMarketPrice(String after) {

        SpannableString msp = new SpannableString(after);

        if (EmptyUtils.isEmpty(after)) {

            return msp;

        }
        // Splits on the first '.' so that the first character, the integer part and the fraction
        // can be sized separately.
        int index = after.indexOf(".");

        msp.setSpan(new RelativeSizeSpan(1f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // With no dot, everything after the first character is 1.9x. For "X12.50" the index is 3,
        // giving 1..3 at 1.9x and 3..6, dot included, at 1.4x.
        if (index == -1) {
            msp.setSpan(new RelativeSizeSpan(1.9f), 1, after.length(), Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            msp.setSpan(new RelativeSizeSpan(1.9f), 1, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            msp.setSpan(new RelativeSizeSpan(1.4f), index, after.length(), Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return msp;
    }


    public static SpannableString formatMarketPrice(String after, float rmb, float yuan) {
        SpannableString msp = new SpannableString(after);
        if (EmptyUtils.isEmpty(after)) {
            return msp;
        }
        int idx = after.indexOf(".");
        msp.setSpan(new RelativeSizeSpan(rmb), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Uses the same split as the one-argument version, but the dot and fraction are set to
        // normal size (1f) rather than a caller-chosen factor.
        if (idx == -1) {
            msp.setSpan(new RelativeSizeSpan(yuan), 1, after.length(), Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            msp.setSpan(new RelativeSizeSpan(yuan), 1, idx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            msp.setSpan(new RelativeSizeSpan(1f), idx, after.length(), Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return msp;
    }

    public static SpannableString formatMarketPrice(String after, float rmb, float year, float yuan) {
        SpannableString msp = new SpannableString(after);
        if (EmptyUtils.isEmpty(after)) {
            return msp;
        }
        int idx = after.indexOf(".");
        msp.setSpan(new RelativeSizeSpan(rmb), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Works like the three-argument overload, except that the integer part takes year and the
        // dot and fraction take yuan.
        if (idx == -1) {
            msp.setSpan(new RelativeSizeSpan(year), 1, after.length(), Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            msp.setSpan(new RelativeSizeSpan(year), 1, idx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            msp.setSpan(new RelativeSizeSpan(yuan), idx, after.length(), Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return msp;
    }


    public static SpannableString formatMarketPrice2(String after, float sum, float yuan) {

        SpannableString msp = new SpannableString(after);
        if (EmptyUtils.isEmpty(after)) {
            return msp;
        }
        int idx = after.indexOf(".");
        // The first character takes sum, and every later character, including any dot and
        // fraction, takes yuan.
        msp.setSpan(new RelativeSizeSpan(sum), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msp.setSpan(new RelativeSizeSpan(yuan), 1, after.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);

        return msp;
    }

    public static SpannableString formatMarketPrice2(String after, float sum, float year, float
            yuan) {
        SpannableString msp = new SpannableString(after);
        if (EmptyUtils.isEmpty(after)) {
            return msp;
        }
        int idx = after.indexOf(".");
        // The fixed offsets assume at least six characters. Range 0..4 takes sum, index 4 gets no
        // size span, 5..6 takes year, and from 6 up to the dot or the end takes yuan. Any dot must
        // sit at index 6 or later, and from the dot on the size is set to 1f.
        msp.setSpan(new RelativeSizeSpan(sum), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msp.setSpan(new RelativeSizeSpan(year), 5, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (idx == -1) {
            msp.setSpan(new RelativeSizeSpan(yuan), 6, after.length(), Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            msp.setSpan(new RelativeSizeSpan(yuan), 6, idx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            msp.setSpan(new RelativeSizeSpan(1f), idx, after.length(), Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return msp;
    }


    public static SpannableString formatWeiboHighQualityAlert(Context context, String sentence) {
        SpannableString ss = new SpannableString(sentence);
        int totalLength = sentence.length();
        // Colors from index 7 to the end, so the sentence needs at least seven characters.
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take on the color.
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                        .color_ffffbf2e)), 7, totalLength, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;
    }

    public static SpannableString formatWeiboContentWordCount(Context context, String wordCount,
                                                              int limitNum, boolean overRange) {
        SpannableString ss = new SpannableString(wordCount);
        // Colors the leading characters and leaves the last limitNum characters plain. For
        // example, a 7-character string with limitNum 3 is colored over 0..4. limitNum must not
        // exceed the length.
        int end = wordCount.length() - limitNum;
        // overRange only chooses which color resource is used; the colored range is the same
        // either way.
        if (overRange) {
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                    .color_ffff4a73)), 0, end, Spannable
                    .SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                    .color_ffffac00)), 0, end, Spannable
                    .SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return ss;
    }

    public static SpannableString formatRMBPrice(String after,int rmb, int yuan) {

        SpannableString msp = new SpannableString(after);
        if (EmptyUtils.isEmpty(after)) {

            return msp;

        }

        // Sizes here are absolute dp values: the first character takes rmb and the rest takes
        // yuan, unlike the relative factors in formatMarketPrice.
        msp.setSpan(new AbsoluteSizeSpan(rmb, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            msp.setSpan(new AbsoluteSizeSpan(yuan, true), 1, after.length(), Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);

        return msp;
    }
}
