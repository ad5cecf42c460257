/*
 * Builds the app's dialogs: a confirm dialog, a progress dialog and an update dialog. The confirm
 * and update dialogs inflate a custom layout, fill its texts, and wire buttons that dismiss the
 * dialog before calling the caller's listener. They then set that view, show the dialog, and set
 * the window to 277dp wide with height wrapping the content. The progress dialog is only built;
 * the caller shows it.
 */
package com.zp.tvstation.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zp.tvstation.R;

public class LoadingDialogs {

	/**
	 * Same as the full version with cancelable set to true, but the created dialog is not
	 * returned.
	 */
	public static void showConfirmDialog(Context context,
			String title,
			String msg,
			String ensureTitle,
			final DialogInterface.OnClickListener ensureListener,
			String cancelTitle,
			final DialogInterface.OnClickListener cancelListener) {
		showConfirmDialog(context, title, msg, ensureTitle, ensureListener, cancelTitle, cancelListener, true);
	}

	/**
	 * 加载需要确认的对话框
	 * 
	 * @param context
	 * @param ensureListener
	 * @param cancelListener
	 */
	public static Dialog showConfirmDialog(Context context,
										   String title,
										   String msg,
										   String ensureTitle,
										   final DialogInterface.OnClickListener ensureListener,
										   String cancelTitle,
										   final DialogInterface.OnClickListener cancelListener,
										   boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Cancelable is set both on the builder and again on the dialog before it is shown.
		builder.setCancelable(cancelable);
		final AlertDialog dialog = builder.create();
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
		TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
		TextView tv_msg = (TextView) v.findViewById(R.id.tv_msg);
		TextView ensureTv = (TextView) v.findViewById(R.id.btn_confirm);
		TextView cancelTv = (TextView) v.findViewById(R.id.btn_cancel);


		// INVISIBLE rather than GONE, so the title row keeps its space when no title is given.
		if(!TextUtils.isEmpty(title)){
			tv_title.setText(title);
		}else{
			tv_title.setVisibility(View.INVISIBLE);
		}

		tv_msg.setText(msg);
		if(!TextUtils.isEmpty(ensureTitle)){
			ensureTv.setText(ensureTitle);
		}else{
			// With no confirm text, only cancel remains and fills the row.
			// These params expect the buttons' parent to be a LinearLayout.
			cancelTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			ensureTv.setVisibility(View.GONE);
		}
		// If both button texts are empty, both buttons are hidden, and the dialog can only be
		// closed by back or outside touch when it is cancelable.
		if(!TextUtils.isEmpty(cancelTitle)){
			cancelTv.setText(cancelTitle);
		}else{
			ensureTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			cancelTv.setVisibility(View.GONE);
		}

		// 确定
		ensureTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed first, then the listener runs with which = 0 for both
				// buttons, so callers tell the buttons apart by which listener they passed, not by
				// that value.
				dialog.dismiss();
				if (ensureListener != null) {
					ensureListener.onClick(dialog, 0);
				}
			}
		});
		// 取消
		cancelTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (cancelListener != null) {
					cancelListener.onClick(dialog, 0);
				}
			}
		});
		dialog.setCancelable(cancelable);
		dialog.setView(v);
		dialog.show();
		// Window size is set after show(). 277dp is converted to pixels by DensityUtil; the height
		// follows the content.
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.width = DensityUtil.dp2px(277);
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(attributes);
		return dialog;
	}

	/**
	 * Not shown here. Back and outside touches cannot close it, so the caller must dismiss it.
	 */
	public static Dialog createProgressDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setTitle("");
		dialog.setMessage("请稍等...");
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * Every text is set without an empty check, and the version is shown with a "V" prefix, so
	 * "2.1" reads "V2.1". Both listeners must be non-null, since the buttons call them without a
	 * check.
	 */
	public static Dialog showUpdateDialog(Context context,
										  String title,
										  String msg,
										  String version,
										  final String ensureTitle,
										  final View.OnClickListener ensureListener,
										  String cancelTitle,
										  final View.OnClickListener cancelListener,
										  boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(cancelable);
		final AlertDialog dialog = builder.create();
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
		((TextView) v.findViewById(R.id.tv_title)).setText(title);
		((TextView) v.findViewById(R.id.tv_version)).setText("V" + version);
		((TextView) v.findViewById(R.id.tv_msg)).setText(msg);
		((TextView) v.findViewById(R.id.btn_update)).setText(ensureTitle);
		((TextView) v.findViewById(R.id.btn_cancel)).setText(cancelTitle);

		// 确定
		v.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The listener gets null instead of the clicked view.
				ensureListener.onClick(null);
			}
		});
		// 取消
		v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				cancelListener.onClick(null);
			}
		});
		dialog.setView(v);
		dialog.show();
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.width = DensityUtil.dp2px(277);
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(attributes);
		return dialog;
	}

}
