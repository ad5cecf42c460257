/*
 * Receives push-service broadcasts and logs each one with all of its extras. Only the
 * notification-opened action does more than log: it parses the extra JSON and opens a link through
 * LoginHelper. onReceive picks a branch by the action string, buildExtrasString renders the bundle
 * for the log, and handleNotificationOpened does the navigation. Any exception thrown on the way
 * is caught in onReceive and logged, so a bad payload never escapes the receiver.
 */
package com.zp.tvstation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.zp.tvstation.util.LoginHelper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	try{
    		 // If the intent has no extras, bundle is null and buildExtrasString throws on keySet;
    		 // the catch below logs that and no branch runs.
    		 Bundle bundle = intent.getExtras();
             // The extras are rendered before the action is checked, so every broadcast, handled
             // or not, is logged with all of its keys.
             Logger.t("MyReceiver").d("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + buildExtrasString(bundle));            
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            	Logger.t("MyReceiver").d("[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            	Logger.t("MyReceiver").d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));


            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            	Logger.t("MyReceiver").d("[MyReceiver] 接收到推送下来的通知");
            	Logger.t("MyReceiver").d("[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
            	
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            	Logger.t("MyReceiver").d("[MyReceiver] 用户点击打开了通知");
                // This is the only branch that acts on the payload; every other action is only
                // logged.
                handleNotificationOpened(context,bundle);
            } else if("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            	Logger.t("MyReceiver").d("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            	// A missing flag reads as false, so it is logged as disconnected.
            	boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            	Logger.t("MyReceiver").w("[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
            	Logger.t("MyReceiver").d("[MyReceiver] Unhandled intent - " + intent.getAction());
            }
    	}catch (Exception e){
    		Logger.t("MyReceiver").e(e, "[MyReceiver] onReceive failed");
    	}
       
    }

    // 打印所有的 intent extra 数据
    private static String buildExtrasString(Bundle bundle) {
        // Each known key is read with its own type: the notification id as an int, the connection
        // flag as a boolean and all others as strings. Reading a non-string value with getString
        // gives null.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
            	sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An absent or empty extra appends nothing, and the loop moves on to the next key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.t("MyReceiver").i("This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    // Each top-level JSON key gets its own line. For example, {"a":1,"b":"x"} adds
                    // "value: [a - 1]" and "value: [b - x]".
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                	// A malformed extra is dropped from the log, but the other keys are still
                	// appended.
                	Logger.t("MyReceiver").e("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
    
    /**
     * Expects the extra to be JSON whose "data" field is itself JSON with type, channelid,
     * entityId, url and title. For example, data
     * {"type":"1","channelid":"2","entityId":"3","url":"u","title":"t"} calls
     * openLink(context,1,2,3,"u","t"). A missing "data" gives "", and parsing that throws
     * JSONException, which is logged here. A missing or non-numeric id makes Integer.valueOf throw
     * NumberFormatException, which is not caught here and reaches onReceive's catch.
     */
    private void handleNotificationOpened(Context context,Bundle bundle){
    	for (String key : bundle.keySet()) {
    		if(key.equals("cn.jpush.android.EXTRA")) {
                if (!TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))){
                	
                
	                try {
	                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
	                    String data = json.optString("data");
	                  
	                    JSONObject dataJson = new JSONObject(data);
	                    LoginHelper.openLink(context,Integer.valueOf(dataJson.optString("type")),Integer.valueOf(dataJson.optString("channelid")),Integer.valueOf(dataJson.optString("entityId")),dataJson.optString("url"),dataJson.optString("title"));
	                } catch (JSONException e) {
	                	Logger.t("MyReceiver").e("Get message extra JSON error!");
	                }
                }

            }
    	}
    }
}
