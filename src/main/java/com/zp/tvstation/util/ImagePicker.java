package com.zp.tvstation.util;

import android.app.Activity;

import com.zp.tvstation.ui.activity.ClipImageActivity;
import com.zp.tvstation.ui.activity.ImageSelectorActivity;

/**
 * 图片选择快捷处理类
 */

public class ImagePicker {

    /**
     * 开启图片选择器
     * @param activity 当前activity
     * @param requestCode 请求码
     * @param maxCount 最大选择数量
     */
    public static void startImageSelector(Activity activity, int requestCode, boolean clip, int maxCount) {
       // requestCode and clip are passed through unchanged; maxCount limits how many images can be
       // picked.
       ImageSelectorActivity.start(activity, requestCode, clip, maxCount);
    }

    /**
     * 开启剪切
     * @param activity 当前activity
     * @param requestCode 请求码
     */
    public static void startClipImage(Activity activity, int requestCode) {
        // requestCode is passed on unchanged for matching the result.
        ClipImageActivity.start(activity, requestCode);
    }

}
