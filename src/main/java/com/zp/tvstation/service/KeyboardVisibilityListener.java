/*
 * Watches layout passes to tell whether the soft keyboard is showing. It measures how much of the
 * root view's height lies below the visible window frame and reports shown when that gap is over
 * 200 pixels, hidden otherwise. The callback runs on every layout pass, not only when the state
 * changes.
 */
package com.zp.tvstation.service;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private KeyboardVisibilityCallback callback;
	private View contentView;

	public interface KeyboardVisibilityCallback {
		void onKeyboardShown();

		void onKeyboardHidden();
	}

	public KeyboardVisibilityListener(View contentView, KeyboardVisibilityCallback callback) {
		this.contentView = contentView;
		this.callback = callback;
	}

	@Override
	public void onGlobalLayout() {
		if (callback == null)
			return;
		Rect r = new Rect();
		contentView.getWindowVisibleDisplayFrame(r);
		int screenHeight = contentView.getRootView().getHeight();
		// For example, a root height of 1920 with a visible bottom of 1100 gives 820, which counts
		// as shown; a visible bottom of 1920 gives 0, which counts as hidden.
		int keyboardHeight = screenHeight - r.bottom;
		if (keyboardHeight > 200) {
			callback.onKeyboardShown();
		} else {
			callback.onKeyboardHidden();
		}
	}
}
