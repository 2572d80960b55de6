/*
 * Strips filtered characters from an edit field in two passes. onTextChanged only notes the range
 * just inserted when it holds a filtered character, and afterTextChanged then deletes such
 * characters from that range and shows a toast. Subclasses widen the filter by overriding
 * isFiltered, which both passes call.
 */
package com.talvirio.hj.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.alvilia.library.utils.ToastUtil;

/**
 * Removes emoji as they are typed or pasted, and says so.
 */
public class FilterEmojiTextWatcher implements TextWatcher {

    protected Context mContext;
    private int filterStart = -1;
    private int filterEnd = -1;

    public FilterEmojiTextWatcher(Context context) {
        this.mContext = context;
    }

    /**
     * Emoji are surrogate pairs or lie in the symbol blocks U+2600..U+27BF.
     */
    public static boolean isEmoji(char c) {
        // Also matches the variation selector U+FE0F and the zero-width joiner U+200D that bind
        // emoji sequences; each half of a surrogate pair is removed on its own.
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D;
    }

    protected boolean isFiltered(char c) {
        return isEmoji(c);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reset on every change so a range noted for an earlier edit is never reused.
        filterStart = -1;
        if (s == null || count <= 0) {
            return;
        }
        // Only the count characters inserted at start are checked; a pure deletion (count 0)
        // returns early.
        for (int i = start; i < start + count && i < s.length(); i++) {
            if (isFiltered(s.charAt(i))) {
                filterStart = start;
                filterEnd = start + count;
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (filterStart < 0) {
            return;
        }
        int start = filterStart;
        // Clamped to the current length in case the text got shorter between the two callbacks.
        int end = Math.min(filterEnd, s.length());
        filterStart = -1;
        // Walks backwards so deleting at i does not shift positions still to check; each delete
        // re-enters these callbacks, and because filterStart is already cleared that nested pass
        // does nothing.
        for (int i = end - 1; i >= start; i--) {
            if (isFiltered(s.charAt(i))) {
                s.delete(i, i + 1);
            }
        }
        ToastUtil.showToast(mContext, "不支持输入表情");
    }
}
