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
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A null result keeps the typed text as is. Any other value replaces source range start to end.
        return activity.filterKeywordInput(source, start, end, dest, dstart, dend);
    }
}
