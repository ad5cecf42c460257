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
    public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        // A null result keeps the typed text as is. Any other value replaces source range i to i2.
        return activity.filterInput(charSequence, i, i2, spanned, i3, i4);
    }
}
