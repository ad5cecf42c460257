package com.zp.tvstation.ui.activity;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Delegates the result page's keyword filtering to the activity.
 */
final class SearchResultInputFilter implements InputFilter {
    private final SearchResultActivity activity;

    private SearchResultInputFilter(SearchResultActivity activity) {
        this.activity = activity;
    }

    public static InputFilter create(SearchResultActivity activity) {
        return new SearchResultInputFilter(activity);
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        // A null result keeps the typed text as is. Any other value replaces source range i to i2.
        return activity.filterKeywordInput(charSequence, i, i2, spanned, i3, i4);
    }
}
