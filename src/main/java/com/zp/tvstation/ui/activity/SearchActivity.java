/*
 * Runs a keyword search screen. The keyword field, its suggestion dropdown, the search label, the
 * Enter key and taps on history rows all end in search(), which saves the keyword to a
 * comma-separated history string in shared preferences and opens SearchResultActivity with it.
 * Each onResume reloads that history and, through the handler, rebuilds the RecyclerView adapter
 * that shows it. Clearing goes through a confirm dialog and empties both the adapter and the
 * stored string.
 */
package com.zp.tvstation.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.base.ToolbarActivity;
import com.zp.tvstation.util.DateUtils;
import com.zp.tvstation.util.LoadingDialogs;
import com.zp.tvstation.util.PreferenceUtil;
import com.zp.tvstation.util.ScreenUtil;
import com.zp.tvstation.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends ToolbarActivity {

	@Bind(R.id.actv_keyword) AutoCompleteTextView mKeywordActv;
	@Bind(R.id.iv_clear) ImageView mClear;
	@Bind(R.id.tv_search) TextView mSearchTv;
	@Bind(R.id.ll_search_history)
	LinearLayout mSearchHistoryLayout;
	@Bind(R.id.rv_search_history) RecyclerView mSearchHistory;
	private SearchHistoryAdapter historyAdapter;
	/**
	 * Fetched in onCreate and used to hide the soft keyboard when Enter triggers a search.
	 */
	private InputMethodManager inputMethodManager;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		initKeywordView();
		bindListeners();
	}


	@Override
	protected void onResume() {
		super.onResume();
		if(null != mKeywordActv) {
			mKeywordActv.requestFocus();
		}
		// Read again on each return, so searches made meanwhile show.
		loadHistory();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initKeywordView() {
		mKeywordActv.setText("");
		// Makes the suggestion dropdown span the full screen width instead of the field's width.
		mKeywordActv.setDropDownWidth(ScreenUtil.getScreenWidth(this));
	}

	private List<String> historyList;
	private final int loadSuccessWhat = 0x01;
	private final int loadFailureWhat = 0x02;
	/**
	 * 载入历记录
	 */
	private void loadHistory() {
		try {
			historyList = readHistory();
			// Showing is posted to the handler rather than done inline, so showHistory runs on a
			// later pass of the main looper with the list just stored in historyList.
			handler.sendEmptyMessage(loadSuccessWhat);
		} catch (Exception e) {
			handler.sendEmptyMessage(loadFailureWhat);
		}
	}

	/**
	 * Created with the no-argument constructor while the activity is constructed, so it is tied to
	 * the main thread's looper.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case loadSuccessWhat:
					showHistory(historyList);
					break;
			}
		}
	};

	private void bindListeners() {
		mKeywordActv.setThreshold(1);
		mKeywordActv.setOnItemClickListener(this::onSuggestionClick);
		mKeywordActv.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				// The clear icon is shown only while the field holds text; emptying the field
				// through iv_clear hides it again through this callback.
				if (TextUtils.isEmpty(charSequence)) {
					mClear.setVisibility(View.GONE);
				} else {
					mClear.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		mKeywordActv.setOnTouchListener(this::onKeywordTouch);
		mKeywordActv.setFilters(new InputFilter[]{this::filterInput});
		mKeywordActv.setOnKeyListener(this::onKeywordKey);
	}



	void onSuggestionClick(AdapterView parent, View view, int position, long id) {
		search();
	}

	boolean onKeywordTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
			// A touch on an empty field resets the text colour and opens the suggestion list if it
			// is not already open; returning false lets the field still take focus and place the
			// cursor.
			case MotionEvent.ACTION_DOWN: {
				mKeywordActv.setTextColor(getResources().getColor(R.color.black));
				if (TextUtils.isEmpty(mKeywordActv.getText())) {
					if (!mKeywordActv.isPopupShowing()) {
						mKeywordActv.showDropDown();
					}
				}
				break;
			}
		}
		return false;
	}

	CharSequence filterInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Caps the whole keyword at 40 width units (ASCII 1, other characters 2). The range of dest
		// being replaced does not count. An insertion that would exceed the cap is dropped whole,
		// not truncated. With 38 units used, "ab" fits (40) and "abc" is rejected (41).
		final double remaining = 40 - textWidth(dest.toString()) + textWidth(dest.subSequence(dstart, dend).toString())
			- textWidth(source.toString());
		return remaining >= 0 ? source : "";
	}

	boolean onKeywordKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			// One press sends a key down and a key up: only the down searches.
			if (event.getAction() != KeyEvent.ACTION_DOWN) return true;
			// Hides the keyboard from the focused window before leaving for the results screen;
			// returning true consumes Enter so the field does no other handling of it.
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
			search();
			return true;
		}
		return false;
	}

	private void search() {
		// Surrounding spaces are trimmed, so a keyword of only spaces counts as empty and shows
		// search_keywork_null instead of searching.
		String keyword = mKeywordActv.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			ToastUtil.show(getString(R.string.search_keywork_null));
		} else {
			// History is saved before the results screen opens, so the reload in onResume on
			// return already includes this keyword.
			saveHistory(keyword);
			mKeywordActv.clearFocus();
			Intent intent = new Intent(SearchActivity.this,
				SearchResultActivity.class);
			intent.putExtra("keyword", keyword);
			startActivity(intent);
		}
	}

	/**
	 * 计算文本宽度：ASCII 字符计 1，其余字符计 2
	 *
	 * @param text
	 * @return double
	 */
	private double textWidth(String text) {
		double width = 0;
		for(int i=0;i<text.length();i++){
			char c = text.charAt(i);
			// Characters 1 to 126 count 1; the NUL character, 127 and everything above count 2, so
			// "ab" followed by one CJK character measures 4.
			if(c > 0 && c<127){
				width = width + 1;
			}else{
				width = width + 2;
			}
		}
		return Math.round(width);
	}

	private void saveHistory(String queryText) {
		String long_history = PreferenceUtil.getPreferences().getString(
				"key_search_keyword_history", "");
		// The existing string and the new keyword are combined by DateUtils.mergeHistory; commit
		// writes synchronously, so the next readHistory sees the result.
		String temp_history = DateUtils.mergeHistory(long_history, queryText);
		PreferenceUtil.getEditor().putString("key_search_keyword_history",
				temp_history).commit();
	}
	/**
	 * 从SharedPreferences文件中读取
	 *
	 * @return List<String>
	 */
	private List<String> readHistory() {
		String long_history = PreferenceUtil.getPreferences().getString(
				"key_search_keyword_history", "");
		List<String> dataList = null;
		// Nothing stored yields null, not an empty list, and showHistory treats both the same.
		// "news,tv" becomes [news, tv], and split drops trailing empty strings.
		if (!TextUtils.isEmpty(long_history)) {
			dataList = new ArrayList<String>();
			String[] data = long_history.split(",");
			for (int i = 0; i < data.length; i++) {
				dataList.add(data[i]);
			}
		}
		return dataList;
	}

	/**
	 * 显示搜索历史
	 *
	 * @param dataList
	 */
	private void showHistory(List<String> dataList) {
		// A null or empty list hides the whole history section, but an adapter is still installed,
		// which clearHistory needs before it will act.
		if (dataList == null || dataList.size() == 0) {
			mSearchHistoryLayout.setVisibility(View.GONE);
		} else {
			mSearchHistoryLayout.setVisibility(View.VISIBLE);
		}
		historyAdapter = new SearchHistoryAdapter(this);
		historyAdapter.updateData(dataList);
		historyAdapter.setFooterState(2);
		mSearchHistory.setAdapter(historyAdapter);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
		mSearchHistory.setLayoutManager(layoutManager);
	}

	/**
	 * 搜索历史适配器
	 *
	 */
	public class SearchHistoryAdapter extends BaseAdapter<SearchHistoryHolder, String> {
		public SearchHistoryAdapter(Context context) {
			super(context);
		}

		@Override
		protected SearchHistoryHolder createHolder(ViewGroup parent, int viewType) {
			return new SearchHistoryHolder(LayoutInflater.from(getContext()), parent);
		}

		@Override
		protected void bindItem(SearchHistoryHolder holder, String item, int position) {
			TextView keywordView = holder.getKeywordView();
			keywordView.setText(item);
			// The listener is set on each bind, replacing any from the row's previous item, so a
			// recycled row searches for the keyword it now shows.
			holder.getItemView().setOnClickListener(view -> onItemClick(holder, view));
		}

		void onItemClick(SearchHistoryHolder holder, View view) {
			// Reads the keyword back from the row's text view; a blank row is ignored, otherwise
			// it becomes the field's text and is searched as if typed.
			String content =  holder.getKeywordView().getText()
					.toString().trim();
			if (!TextUtils.isEmpty(content)){
				mKeywordActv.setTextColor(getResources().getColor(R.color.black));
				mKeywordActv.clearFocus();
				mKeywordActv.setText(content);
				search();
			}
		}
	}

	/**
	 * 搜索历史ViewHolder
	 *
	 */
	public class SearchHistoryHolder extends BaseAdapter.BaseHolder {

		@Bind(R.id.item_search_history) RelativeLayout mItemSearchHistory;
		@Bind(R.id.tv_search_history) TextView mSearchHistory;
		public SearchHistoryHolder(LayoutInflater inflater, ViewGroup parent) {
			// Inflated with attachToRoot false because the RecyclerView attaches the row itself.
			this(inflater.inflate(R.layout.item_search_history, parent, false));
		}

		public SearchHistoryHolder(View itemView) {
			super(itemView);
			// Fills mItemSearchHistory and mSearchHistory through
			// SearchActivity$SearchHistoryHolder$$ViewBinder, using the row view as source.
			ButterKnife.bind(this, itemView);
		}

		public TextView getKeywordView() {
			return mSearchHistory;
		}

		public RelativeLayout getItemView() {
			return mItemSearchHistory;
		}
	}

	@OnClick({ R.id.iv_clear,R.id.tv_search,R.id.btnHistoryClear })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_clear:
				mKeywordActv.setText("");
				break;
			case R.id.tv_search:
				search();
				break;
			case R.id.btnHistoryClear:
				confirmClearHistory();
				break;
		}
	}

	/**
	 * 清空历史时确认
	 */
	private void confirmClearHistory() {
		// The cancel button is given no listener, so clearing happens only through
		// onClearConfirmed.
		LoadingDialogs.showConfirmDialog(this, null, "亲，确认要清除搜索历史？", "确认",
				this::onClearConfirmed, "取消", null);
	}

	/**
	 * 确认清空
	 *
	 * @param dialog
	 * @param which
	 */
	void onClearConfirmed(DialogInterface dialog, int which) {
		clearHistory();
	}

	/**
	 * 清除搜索历史
	 */
	private void clearHistory() {
		// Does nothing before the first showHistory has installed an adapter; otherwise the rows,
		// the section and the stored string are all emptied, so later readHistory calls return
		// null.
		if (historyAdapter != null) {
			historyAdapter.clearData();
			mSearchHistoryLayout.setVisibility(View.GONE);//隐藏历史记录View
			PreferenceUtil.getEditor().putString("key_search_keyword_history", "").commit();
		}
	}

	@Override
	protected void setupToolbar(Toolbar toolbar) {
		toolbar.setTitle("");
		toolbar.setNavigationIcon(R.mipmap.icon_back);
	}
}
