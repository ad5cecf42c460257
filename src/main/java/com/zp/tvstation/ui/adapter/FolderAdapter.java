/*
 * Lists image folders for a picker. Each row shows the folder name, its image count, a thumbnail
 * of its first image, and a check mark if it is the selected row. The folder list comes in through
 * the constructor and is not replaced here; selectedPosition is the only state that row taps
 * change. A tap records the row, redraws every row so that only it shows the check, then tells the
 * FolderSelectListener which folder was chosen.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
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

import java.io.File;
import java.util.ArrayList;

/**
 * 目录适配器
 */
public class FolderAdapter extends RecyclerView.Adapter {

    private Context context;
    private FolderSelectListener folderSelectListener;
    private ArrayList<Folder> folders;
    /**
     * Starts at 0, so the first folder shows as selected before any tap.
     */
    private int selectedPosition;
    /**
     * Built once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;

    public FolderAdapter(Context context, ArrayList<Folder> folders) {
        this.context = context;
        this.folders = folders;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 创建Holder
     *
     * @param parent
     * @param viewType
     * @return
     */
    public FolderHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_folder, parent, false);
        return new FolderHolder(view);
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    public void bindHolder(final FolderHolder holder, int position) {
        final Folder folder = folders.get(position);
        ArrayList<Image> images = folder.getImages();
        holder.nameText.setText(folder.getName());
        // Only the row matching selectedPosition shows the check; every other row hides it, so a
        // reused row loses an old check.
        holder.checkIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        if (images != null && !images.isEmpty()) {
            // The count text is the size followed by 张, so a folder with 5 images shows 5张.
            holder.sizeText.setText(images.size() + "张");
            // The thumbnail is read from the first image's local file path, without disk caching.
            Glide.with(context).load(new File(images.get(0).getPath())).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.thumbnail);
        } else {
            holder.sizeText.setText("0张");
            // Clearing the bitmap keeps a reused row from showing another folder's thumbnail.
            holder.thumbnail.setImageBitmap(null);
        }
        // set on item click listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the holder's adapter position at tap time rather than the position captured
                // at bind, which may be stale.
                selectedPosition = holder.getAdapterPosition();
                // A full redraw is needed because both the old and the new selected rows change.
                notifyDataSetChanged();
                if (folderSelectListener != null) {
                    folderSelectListener.onFolderSelect(folder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null folder list counts as empty.
        return folders == null ? 0 : folders.size();
    }

    /**
     * 设置监听器
     *
     * @param folderSelectListener
     */
    public void setOnFolderSelectListener(FolderSelectListener folderSelectListener) {
        this.folderSelectListener = folderSelectListener;
    }

    public interface FolderSelectListener {
        void onFolderSelect(Folder folder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FolderHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Looks up its four views once, when the row is created, so binding does not search the layout
     * again.
     */
    static class FolderHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        ImageView checkIcon;
        TextView nameText;
        TextView sizeText;

        public FolderHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_image);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_select);
            nameText = (TextView) itemView.findViewById(R.id.tv_folder_name);
            sizeText = (TextView) itemView.findViewById(R.id.tv_folder_size);
        }
    }

}
