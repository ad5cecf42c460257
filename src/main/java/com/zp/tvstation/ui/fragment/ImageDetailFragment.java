/*
 * Shows one image from a URL passed in the arguments, choosing between two image views by whether
 * the URL contains ".gif" in any letter case. The URL is read in onCreate. The view to show is
 * picked in onCreateView, and the Glide load starts in onActivityCreated, so the views and the
 * attacher exist before any load begins. Non-GIF images go to a zoomable view whose
 * PhotoViewAttacher is refreshed once the drawable arrives. GIFs are stretched to fill their view
 * at the GIF's own pixel size.
 */
package com.zp.tvstation.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.zp.tvstation.R;

public class ImageDetailFragment extends Fragment {
    private String imageUrl;
    private ImageView imageView;
    private ImageView gifView;

    /**
     * Set only for non-GIF URLs and null otherwise, which is why the load callback checks it
     * before calling update.
     */
    private PhotoViewAttacher photoAttacher = null;

    /**
     * Stores the URL under the "url" key, which onCreate reads back; values in the arguments
     * Bundle survive fragment re-creation, while constructor parameters would not.
     */
    public static ImageDetailFragment newInstance(String url) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", url);
        f.setArguments(args);

        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (ImageView) view.findViewById(R.id.ivImage);
        gifView = (ImageView) view.findViewById(R.id.ivGif);
        // The same lower-cased ".gif" substring test is repeated in onActivityCreated, and both
        // must agree so the load targets the visible view. Example: "a/B.GIF?x=1" lower-cases to a
        // string containing ".gif" and takes the GIF branch.
        if (!imageUrl.toLowerCase().contains(".gif")) {
            imageView.setVisibility(View.VISIBLE);
            gifView.setVisibility(View.GONE);
            photoAttacher = new PhotoViewAttacher(imageView);
        } else {
            imageView.setVisibility(View.GONE);
            gifView.setVisibility(View.VISIBLE);
        }
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (imageUrl.toLowerCase().contains(".gif")) {
            gifView.setScaleType(ImageView.ScaleType.FIT_XY);
            GifTypeRequest<String> gifRequest = Glide.with(getContext())
                    .load(imageUrl)
                    .asGif();
            gifRequest.placeholder(R.mipmap.def_courous).error(R.mipmap.def_courous);
            // SIZE_ORIGINAL for both width and height asks Glide for the GIF's own pixel size
            // instead of the view's size.
            gifRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            gifRequest.into(gifView);
        } else {
            Glide.with(getContext())
                    .load(imageUrl)
                    .placeholder(R.mipmap.def_courous)
                    .error(R.mipmap.def_courous)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new ViewTarget<ImageView, GlideDrawable>(imageView) {
                        @Override
                        public void onResourceReady(GlideDrawable resource,
                                      GlideAnimation<? super GlideDrawable> glideAnimation) {
                            view.setImageDrawable(resource);
                            if (photoAttacher != null) {
                                // update() makes the attacher re-read the newly set drawable's
                                // bounds for its zoom matrix.
                                photoAttacher.update();
                            }
                        }
                    });
        }
    }
}
