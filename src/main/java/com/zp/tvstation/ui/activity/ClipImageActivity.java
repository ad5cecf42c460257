/*
 * Opened by ImageSelectorActivity in clip mode with a file URI. onCreate decodes the whole image,
 * cuts out the centred square and shrinks it to at most 300 pixels a side, then shows it.
 * Confirming saves the result as a PNG in the app cache and answers with the same extra key the
 * selector uses, so the selector can pass the result straight through.
 */
package com.zp.tvstation.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.zp.tvstation.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 剪切图片: crops the centre square of the "clip_url" image (scaled to 300px) and answers RESULT_OK
 * with "select_result" holding the saved file's path.
 */
public class ClipImageActivity extends AppCompatActivity
{
    private static final int SIZE = 300;

    private Bitmap clipped;

    /**
     * Picks one image in the gallery, then crops it.
     */
    public static void start(Activity activity, int requestCode)
    {
        // Passing clip true with a count of 1 makes the selector open this screen for the picked
        // image and forward the crop to the caller.
        ImageSelectorActivity.start(activity, requestCode, true, 1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        try
        {
            InputStream in = getContentResolver().openInputStream(Uri.parse(getIntent().getStringExtra("clip_url")));
            Bitmap source = BitmapFactory.decodeStream(in);
            in.close();
            // Example: a 4000x3000 image gives side 3000, so the crop starts at x 500, y 0 and is
            // then scaled to 300x300. A 200x150 image gives 150x150, because the image is never
            // enlarged.
            int side = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
            clipped = Bitmap.createScaledBitmap(square, Math.min(side, SIZE), Math.min(side, SIZE), true);
        }
        catch(IOException e)
        {
            // Closing without setResult leaves the default result RESULT_CANCELED, so the selector
            // stays open.
            e.printStackTrace();
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.ivClip)).setImageBitmap(clipped);
        findViewById(R.id.btnClipConfirm).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A time-stamped name keeps repeated crops from overwriting each other's files.
                File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".png");
                try
                {
                    FileOutputStream out = new FileOutputStream(file);
                    // PNG is lossless, and Android ignores the quality value of 100 for it.
                    clipped.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                    // If the write fails, the screen stays open with no result set, so the user
                    // can try again.
                    return;
                }
                ArrayList<String> result = new ArrayList<>();
                result.add(file.getPath());
                Intent data = new Intent();
                data.putStringArrayListExtra("select_result", result);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
