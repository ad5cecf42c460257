/*
 * Downloads an APK from the URL in the start intent through the system DownloadManager. The file
 * goes into the public Downloads folder, named after the app. startDownload deletes any old copy,
 * enqueues the request and registers a completion receiver. When that download succeeds, the
 * receiver launches the package installer and stops the service either way, which leads onDestroy
 * to unregister the receiver.
 */
package com.zp.tvstation.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.zp.tvstation.R;

import java.io.File;

public class UpdateService extends Service {

	/**
	 * Replaced from the "downapk_url" extra on every start.
	 */
	String downloadUrl = "";

	DownloadManager downloadManager;
	DownloadCompleteReceiver downloadReceiver;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky restart brings no intent, and so no address to download.
		if (intent == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		downloadUrl = intent.getStringExtra("downapk_url");
		startDownload();
		return super.onStartCommand(intent, flags, startId);
	}

	private void startDownload() {
		// Deletes any earlier file at the fixed path, so the path installApk later opens holds
		// this download. The returned File is not used here.
		getDownloadFile(getString(R.string.app_name) + ".apk");

		downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		downloadReceiver = new DownloadCompleteReceiver();
		Uri resource = Uri.parse(downloadUrl);
		DownloadManager.Request request = new DownloadManager.Request(resource);
		// Allows the download over both mobile data and Wi-Fi.
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		}
		request.setVisibleInDownloadsUi(true);
		// The name and folder must match getDownloadFile and installApk, which rebuild the same
		// path on their own.
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getString(R.string.app_name) + ".apk");
		downloadManager.enqueue(request);
		// Registered after the enqueue, so the completion broadcast for this request reaches this
		// receiver.
		registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}

	class DownloadCompleteReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
				// 获取下载的文件id
				long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				Log.d("zp", "id=" + downloadId);
				DownloadManager mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById(downloadId);
				Cursor cursor = mDownloadManager.query(query);
				// With no matching row, the receiver returns without stopping the service.
				if (!cursor.moveToFirst()) {
					cursor.close();
					return;
				}

				// 下载的文件到本地的目录
				int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
				String address;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					address = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
				} else {
					address = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
				}

				// Only a successful status triggers the install. A failed download still reaches
				// the stopSelf below.
				if (DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(columnIndex)) {
					installApk(context, address);
				}
				cursor.close();
				stopSelf();
			}

		}

		private void installApk(Context context, String address) {
			Intent intents = new Intent(Intent.ACTION_VIEW);

			// Rebuilds the same Downloads path the request wrote to, from the external storage
			// root.
			File file=new File(Environment.getExternalStorageDirectory()+"/"+Environment.DIRECTORY_DOWNLOADS,context.getString(R.string.app_name)+".apk");

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				Uri apkUri = FileProvider.getUriForFile(context, "com.zp.tvstation.fileprovider", file);
				intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				System.out.println("要安装的apk路径为=="+apkUri.getPath());
				intents.setDataAndType(apkUri, "application/vnd.android.package-archive");
			} else {
				// NEW_TASK is needed because the install is started from a receiver context, not
				// from an activity.
				intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intents.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			}
			context.startActivity(intents);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound; it is used only through startService.
		return null;
	}

	@Override
	public void onDestroy() {
		if (downloadReceiver != null) {
			unregisterReceiver(downloadReceiver);
		}
		super.onDestroy();
	}

	/**
	 * Removes an existing file at the Downloads path and returns a File for it. Nothing is created
	 * on disk.
	 */
	public static File getDownloadFile(String apkName) {
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), apkName);
		if (file.exists()) {
			file.delete();
		}
		return file;
	}

}
