package com.zp.tvstation.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class ImageLoader {

    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The placeholder also stays when the image fails to load.
     */
    public static void load(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).into(imageView);
    }

    /**
     * Size of Glide's disk cache, e.g. "12.50KB".
     */
    public static String getCacheSize(Context context) {
        long size = 0;
        File[] files = Glide.getPhotoCacheDir(context).listFiles();
        for (File file : files) {
            size += file.length();
        }
        return String.format(Locale.US, "%.2fKB", size / 1024f);
    }

    /**
     * Clears the memory cache, and the disk cache on a worker thread, waiting for it to finish.
     */
    public static void clearCache(Context context) {
        final Glide glide = Glide.get(context);
        glide.clearMemory();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Writes the bitmap as PNG, scaled down to fit maxWidth x maxHeight if it is larger.
     */
    public static void saveBitmap(Bitmap bitmap, File file, int maxWidth, int maxHeight) {
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(),
                (float) maxHeight / bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        try (FileOutputStream out = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
