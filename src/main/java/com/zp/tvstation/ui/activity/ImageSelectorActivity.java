/*
 * Shows the device's images in a four-column grid, grouped into folders, with a folder list that
 * can be toggled on and off. In normal mode a tap toggles the selection up to maxCount, and the
 * confirm button returns the selected paths. In clip mode the confirm button is hidden and a tap
 * goes straight to ClipImageActivity, whose result is passed back as this screen's own. The
 * selection lives in one list of paths, so it survives switching folders.
 */
package com.zp.tvstation.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zp.tvstation.R;
import com.zp.tvstation.mvp.model.Folder;
import com.zp.tvstation.mvp.model.Image;
import com.zp.tvstation.ui.adapter.FolderAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 图片选择：the device's images by folder, up to maxCount picked. Answers RESULT_OK with
 * "select_result" (ArrayList of paths); with clip, the one picked image is cropped first.
 */
public class ImageSelectorActivity extends AppCompatActivity
{
    /**
     * Request code for the crop screen, checked in onActivityResult. The caller's own request code
     * belongs to the caller and does not appear here.
     */
    private static final int REQUEST_CLIP = 0x21;

    private boolean clip;
    private int maxCount;
    private ArrayList<Image> images = new ArrayList<>();
    /**
     * Holds paths rather than Image objects, so the same picture shows as selected in both the
     * all-images folder and its directory folder.
     */
    private ArrayList<String> selected = new ArrayList<>();
    private TextView tvFolderName;
    private TextView tvConfirm;
    private RecyclerView rvFolder;
    private RecyclerView.Adapter imageAdapter;

    public static void start(Activity activity, int requestCode, boolean clip, int maxCount)
    {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra("clip", clip);
        intent.putExtra("max_count", maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        clip = getIntent().getBooleanExtra("clip", false);
        // With the extras missing, clip is off and the limit is one image.
        maxCount = getIntent().getIntExtra("max_count", 1);

        tvFolderName = (TextView) findViewById(R.id.tvFolderName);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        rvFolder = (RecyclerView) findViewById(R.id.rvFolder);
        RecyclerView rvImage = (RecyclerView) findViewById(R.id.rvImage);
        rvImage.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter has to exist before showFolder runs, because showFolder notifies it.
        imageAdapter = new ImageAdapter();
        rvImage.setAdapter(imageAdapter);

        ArrayList<Folder> folders = loadFolders();
        // loadFolders always puts the all-images folder first, even when it is empty, so get(0)
        // has an element and the screen opens on that folder.
        showFolder(folders.get(0));
        rvFolder.setLayoutManager(new LinearLayoutManager(this));
        FolderAdapter folderAdapter = new FolderAdapter(this, folders);
        folderAdapter.setOnFolderSelectListener(new FolderAdapter.FolderSelectListener()
        {
            @Override
            public void onFolderSelect(Folder folder)
            {
                showFolder(folder);
                // Picking a folder also hides the folder list again.
                rvFolder.setVisibility(View.GONE);
            }
        });
        rvFolder.setAdapter(folderAdapter);

        tvFolderName.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                rvFolder.setVisibility(rvFolder.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        // In clip mode a tap starts the crop at once, so there is nothing to confirm.
        tvConfirm.setVisibility(clip ? View.GONE : View.VISIBLE);
        tvConfirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent data = new Intent();
                // Returns the live selected list; if nothing was picked, the list is empty.
                data.putStringArrayListExtra("select_result", selected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Sets the starting count text, with zero selected out of maxCount.
        updateConfirm();
    }

    /**
     * The device's images, newest first, as the folder of all images followed by one folder per
     * directory.
     */
    private ArrayList<Folder> loadFolders()
    {
        Folder all = new Folder(getString(R.string.media_all_images), new ArrayList<Image>());
        LinkedHashMap<String, Folder> byDir = new LinkedHashMap<>();
        // Reads only the DATA column, which holds file paths, ordered newest first by DATE_ADDED
        // descending.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if(cursor != null)
        {
            while(cursor.moveToNext())
            {
                String path = cursor.getString(0);
                // Groups by the directory's own name, not its full path, so images from two
                // directories both called Camera end up in one folder.
                String dir = new File(path).getParentFile().getName();
                Folder folder = byDir.get(dir);
                if(folder == null)
                {
                    folder = new Folder(dir, new ArrayList<Image>());
                    byDir.put(dir, folder);
                }
                Image image = new Image(path);
                // The same Image object goes into its directory folder and into the all-images
                // folder.
                folder.getImages().add(image);
                all.getImages().add(image);
            }
            cursor.close();
        }
        ArrayList<Folder> folders = new ArrayList<>();
        folders.add(all);
        // The LinkedHashMap keeps folders in the order they were first seen, so folders that hold
        // newer images come first.
        folders.addAll(byDir.values());
        return folders;
    }

    private void showFolder(Folder folder)
    {
        tvFolderName.setText(folder.getName());
        // images now refers to the folder's own list without copying it, and the adapter reads
        // that list directly.
        images = folder.getImages();
        imageAdapter.notifyDataSetChanged();
    }

    private void updateConfirm()
    {
        // The media_done string is formatted with the selected count and the limit, for example 2
        // and 9.
        tvConfirm.setText(getString(R.string.media_done, selected.size(), maxCount));
    }

    private void onImageClick(String path)
    {
        if(clip)
        {
            Intent intent = new Intent(this, ClipImageActivity.class);
            intent.putExtra("clip_url", Uri.fromFile(new File(path)).toString());
            startActivityForResult(intent, REQUEST_CLIP);
            return;
        }
        // A tap on a selected path removes it. A new path is only added while below the limit, so
        // with maxCount 3 and three already picked, a fourth tap changes nothing.
        if(selected.contains(path))
            selected.remove(path);
        else if(selected.size() < maxCount)
            selected.add(path);
        // Redraws the whole grid so the check marks match selected.
        imageAdapter.notifyDataSetChanged();
        updateConfirm();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The cropped image goes back to the caller as this screen's own result.
        if(requestCode == REQUEST_CLIP && resultCode == RESULT_OK)
        {
            // The crop data already holds select_result and is returned unchanged. A cancelled
            // crop leaves this screen open for another pick.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private class ImageAdapter extends RecyclerView.Adapter<ImageHolder>
    {
        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
        }

        @Override
        public void onBindViewHolder(ImageHolder holder, int position)
        {
            // path is final so that the click listener captures this row's value. Binding a
            // recycled holder again replaces its listener.
            final String path = images.get(position).getPath();
            Glide.with(ImageSelectorActivity.this).load(new File(path))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.image);
            // The check mark follows whether selected contains this path.
            holder.select.setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onImageClick(path);
                }
            });
        }

        @Override
        public int getItemCount()
        {
            // Counts the current folder's list, which showFolder swaps in.
            return images.size();
        }
    }

    /**
     * Static holder that looks up the picture and check-mark views once per row view.
     */
    private static class ImageHolder extends RecyclerView.ViewHolder
    {
        ImageView image;
        ImageView select;

        ImageHolder(View itemView)
        {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            select = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }
}
