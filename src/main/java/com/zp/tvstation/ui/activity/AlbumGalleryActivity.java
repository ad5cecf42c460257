/*
 * Shows a paged, full-screen image gallery. It reads a list of image URLs ("allurl") and a start
 * index ("initIndex") from the intent, then gives each URL its own ImageDetailFragment in a
 * ViewPager. Top labels show the 1-based current page and the total. loadIntentData must run
 * before setupViewPager, because the pager and the index lookup both use imageUrls.
 */
package com.zp.tvstation.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.BaseActivity;
import com.zp.tvstation.ui.customview.HackyViewPager;
import com.zp.tvstation.ui.fragment.ImageDetailFragment;

import java.util.ArrayList;

public class AlbumGalleryActivity extends BaseActivity {

    @Bind(R.id.album_gallery_back)
    ImageView albumGalleryBack;
    @Bind(R.id.tv_currentIndex)
    TextView tvCurrentIndex;
    @Bind(R.id.tv_totalPages)
    TextView tvTotalPages;
    @Bind(R.id.album_gallery_top_layout)
    RelativeLayout albumGalleryTopLayout;

    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    /**
     * Stays null if the intent has no "allurl" extra.
     */
    private ArrayList<String> imageUrls = null;

    /**
     * Holds the URL of the page on screen, set at start and on each page change.
     */
    private String currentUrl = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_gallery;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadIntentData();
        setupViewPager();
    }

    private void loadIntentData() {
        imageUrls=(ArrayList<String>) getIntent().getSerializableExtra("allurl");
        if (imageUrls != null) {
            // Joining with "" passes a String; passing the int alone would make setText treat it
            // as a resource id.
            tvTotalPages.setText("" + imageUrls.size());
        }
    }

    private void setupViewPager() {
        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentUrl = imageUrls.get(position);
                // Positions start at 0, so the third page, position 2, shows "3".
                tvCurrentIndex.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The index defaults to 0, and it must lie within the list, or the get below throws; a
        // null list throws too.
        int initIndex = getIntent().getIntExtra("initIndex", 0);
        currentUrl = imageUrls.get(initIndex);
        // The labels are set directly here for the starting page.
        tvCurrentIndex.setText(String.valueOf(initIndex + 1));
        viewpager.setCurrentItem(initIndex);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * A state pager adapter can destroy off-screen fragments and keep only their saved state,
     * which holds memory down when there are many images.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> imageUrls;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.imageUrls = fileList;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of throwing.
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = imageUrls.get(position);
            return ImageDetailFragment.newInstance(url);
        }
    }

    @OnClick({R.id.album_gallery_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back button is wired to this handler, and it closes the gallery.
            case R.id.album_gallery_back:
                finish();
                break;
        }
    }
}
