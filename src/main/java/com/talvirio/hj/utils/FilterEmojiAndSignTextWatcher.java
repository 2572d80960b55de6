package com.talvirio.hj.utils;

import android.content.Context;

/**
 * Like FilterEmojiTextWatcher, and also removes symbols: letters, digits and spaces stay.
 */
public class FilterEmojiAndSignTextWatcher extends FilterEmojiTextWatcher {

    public FilterEmojiAndSignTextWatcher(Context context) {
        super(context);
    }

    @Override
    protected boolean isFiltered(char c) {
        return isEmoji(c) || !(Character.isLetterOrDigit(c) || Character.isSpaceChar(c));
    }
}
