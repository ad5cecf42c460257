/*
 * Shows search results for a keyword in two tabs, one fragment for news and one for videos, under
 * an editable keyword field. The keyword arrives in the intent extra "keyword". onCreate and
 * onNewIntent both copy it into the field, attach the field's listeners and rebuild the pager. A
 * search can be submitted from the search text, the enter key or a suggestion. It saves the term
 * to stored history and starts this activity again with the new keyword, and it disables the
 * search text until setupViewPager enables it again.
 */
package com.zp.tvstation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.zp.tvstation.R;
import com.zp.tvstation.ui.adapter.FragmentAdapter;
import com.zp.tvstation.ui.base.ToolbarActivity;
import com.zp.tvstation.ui.fragment.SearchNewListFragment;
import com.zp.tvstation.ui.fragment.SearchVideoListFragment;
import com.zp.tvstation.util.DateUtils;
import com.zp.tvstation.util.PreferenceUtil;
import com.zp.tvstation.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends ToolbarActivity {
    @Bind(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.iv_clear)
    ImageView mClear;
    @Bind(R.id.tv_search)
    TextView mSearchTv;
    @Bind(R.id.actv_keyword)
    AutoCompleteTextView mKeywordActv;

    /**
     * Current search term taken from the intent; createFragments reads it when building the tab
     * fragments.
     */
    private String keyword;
    /**
     * Fragments shown in the pager. createFragments appends to this list, so setupViewPager must
     * clear it before a rebuild or the old fragments would remain in it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set in refreshKeywordView and used by onKeywordKey to hide the keyboard.
     */
    private InputMethodManager inputMethodManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyword = getIntent().getStringExtra("keyword");
        refreshKeywordView();
        setupListeners();
        setupViewPager();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same steps as onCreate, driven by the new intent's keyword instead of the one this
        // screen started with.
        keyword = intent.getStringExtra("keyword");
        refreshKeywordView();
        setupListeners();
        setupViewPager();
    }

    private void setupViewPager() {
        // An adapter is only present after an earlier call, so this branch tears down the previous
        // tabs before new ones are built.
        if (mViewPager.getAdapter() != null) {
            mViewPager.removeAllViews();
            for (int i = 0; i < fragments.size(); i++) {
                // Each old fragment is removed from the fragment manager so it does not stay
                // attached once the pager gets a new adapter.
                getSupportFragmentManager().beginTransaction().remove(fragments.get(i)).commit();
            }
            fragments.clear();
        }
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), createFragments());
        mViewPager.setAdapter(fragmentAdapter);
        mTabLayout.setTabSpaceEqual(true);
        mTabLayout.setViewPager(mViewPager);
        // Marks the first tab as selected for the pager that was just attached.
        mTabLayout.onPageSelected(0);
        // Re-enables the search text that search() disables, so another search can start once the
        // tabs are rebuilt.
        mSearchTv.setClickable(true);
    }

    private List<Fragment> createFragments() {
        // Both fragments receive this same Bundle, so after both puts it holds the keyword under
        // both keys.
        Bundle bundle = new Bundle();
        SearchNewListFragment newFragment = new SearchNewListFragment();
        bundle.putString("search_new_keyword", keyword);
        newFragment.setArguments(bundle);
        fragments.add(newFragment);
        SearchVideoListFragment videoFragment = new SearchVideoListFragment();
        bundle.putString("search_video_keyword", keyword);
        videoFragment.setArguments(bundle);
        fragments.add(videoFragment);
        // Returns the fragments field itself, not a new list.
        return fragments;
    }

    private void refreshKeywordView() {
        // Fetched here so that onKeywordKey has it. This method runs before setupListeners
        // attaches the key listener.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mKeywordActv.setText(keyword);
        // On the first call, from onCreate, the text watcher is not attached yet, so the clear
        // icon's visibility is set here directly from the new text.
        if (!TextUtils.isEmpty(mKeywordActv.getText())) {
            mClear.setVisibility(View.VISIBLE);
        } else {
            mClear.setVisibility(View.GONE);
        }
    }

    private void setupListeners() {
        // Suggestions appear after a single typed character.
        mKeywordActv.setThreshold(1);
        // Picking a suggestion puts it in the field and searches at once.
        mKeywordActv.setOnItemClickListener(this::onItemClick);
        mKeywordActv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field has text.
                if (TextUtils.isEmpty(s)) {
                    mClear.setVisibility(View.GONE);
                } else {
                    mClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mKeywordActv.setOnTouchListener(this::onKeywordTouch);
        // The filter caps the keyword by weighted length rather than by character count; see
        // filterKeywordInput.
        mKeywordActv.setFilters(new InputFilter[]{
                this::filterKeywordInput
        });
        mKeywordActv.setOnKeyListener(this::onKeywordKey);
    }

    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        search();
    }

    /**
     * Returns false so the touch still reaches the field's own handling, which focuses it and
     * places the cursor.
     */
    boolean onKeywordTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mKeywordActv.setTextColor(getResources().getColor(R.color.black));
                // With an empty field the one-character threshold would show no suggestions, so
                // the drop-down is opened by hand, unless it is already open.
                if (TextUtils.isEmpty(mKeywordActv.getText())
                        && !mKeywordActv.isPopupShowing())
                    mKeywordActv.showDropDown();
                break;
            }
        }
        return false;
    }

    // Rejects input once the keyword would exceed 40 length units
    CharSequence filterKeywordInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This counts the current text without the range being replaced, plus the whole insertion.
        // Example: with 36 units present, typing "中" (2) leaves 2 and is accepted, but pasting
        // "中中中" (6) gives -2 and is rejected.
        double dest_length = 40 - measureTextWidth(dest.toString()) + measureTextWidth(dest.subSequence(dstart, dend).toString());
        double new_length = dest_length - measureTextWidth(source.toString());
        // Returning an empty string discards the whole insertion, so an insertion is never partly
        // kept.
        if (new_length < 0) return "";
        return source;
    }

    boolean onKeywordKey(View view, int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // One press sends a key down and a key up: only the down searches.
            if (event.getAction() != KeyEvent.ACTION_DOWN) return true;
            // Hides the soft keyboard before searching, using the window token of the view that
            // has focus.
            inputMethodManager.hideSoftInputFromWindow(SearchResultActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            search();
            ret = true;
        }
        // Keys other than enter return false so the field still handles them as normal typing.
        return ret;
    }

    /**
     * Trims the field's text, and an empty term only shows a toast. Otherwise the term is saved,
     * the drop-down is closed, focus is dropped, and this activity is started again with the term
     * as its keyword extra.
     */
    private void search() {
        String searchKey = mKeywordActv.getText().toString().trim();
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtil.show(getString(R.string.search_keywork_null));
        } else {
            saveSearchHistory(searchKey);
            if (mKeywordActv.isPopupShowing())
                mKeywordActv.dismissDropDown();
            mKeywordActv.clearFocus();
            // Blocks further taps on the search text until setupViewPager next runs and enables it
            // again.
            mSearchTv.setClickable(false);
            Intent intent = new Intent(SearchResultActivity.this, SearchResultActivity.class);
            intent.putExtra("keyword", searchKey);
            startActivity(intent);
        }
    }

    /**
     * Reads the stored history string, or an empty one when none has been saved, lets
     * DateUtils.mergeHistory combine it with the new term, and writes the result back under the
     * same key. commit writes synchronously.
     */
    private void saveSearchHistory(String searchKey) {
        SharedPreferences preferences = PreferenceUtil.getPreferences();
        String orginKeys = preferences.getString("key_search_keyword_history", "");
        String newKeys = DateUtils.mergeHistory(orginKeys, searchKey);
        SharedPreferences.Editor editor = PreferenceUtil.getEditor();
        editor.putString("key_search_keyword_history", newKeys).commit();
    }

    //计算string的长度：英文为1长度;汉字为2长度
    private double measureTextWidth(String text) {
        double width = 0;
        char[] chars = text.toCharArray();
        for (char c : chars) {
            // Characters 1 to 126 count as 1, and 0, 127 and everything above 127 count as 2.
            // Example: "ab中" measures 1 + 1 + 2 = 4.
            if (c > 0 && c < 127) {
                width += 1;
            } else {
                width += 2;
            }
        }
        // The sum is already a whole number, so rounding does not change it.
        return Math.round(width);
    }

    @OnClick({R.id.iv_clear, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Setting empty text fires the text watcher, which hides the clear icon.
                mKeywordActv.setText("");
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.icon_back);
    }
}
