package com.zp.tvstation.ui.activity;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Delegates keyword filtering to the activity.
 */
final class SearchInputFilter implements InputFilter {
    private final SearchActivity activity;

    private SearchInputFilter(SearchActivity activity) {
        this.activity = activity;
    }

    public static InputFilter create(SearchActivity activity) {
        return new SearchInputFilter(activity);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A null result keeps the typed text as is. Any other value replaces source range start to end.
        return activity.filterInput(source, start, end, dest, dstart, dend);
    }
}
