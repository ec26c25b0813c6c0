package com.walletconnect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.api.renrenbit.service.PhotoType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * KYC submitted, waiting for review: pages through the captures just uploaded (front, back,
 * hand-held, and the video's thumbnail with showVideo), with one indicator dot per page.
 */
@EActivity(R.layout.activity_verify_state)
public class VerifyStateActivity extends BaseDialogActivity {

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.vp_photo)
    public ViewPager photoPager;
    @ViewById(R.id.ll_hottest_indicator)
    public LinearLayout indicatorLayout;
    @ViewById(R.id.tv_hurry_review)
    public TextView hurryReviewView;

    @Extra("showVideo")
    public boolean showVideo;

    public final List<Bitmap> pages = new ArrayList<>();
    /** Loaded off the main thread, then shown by addPage. */
    public final Map<PhotoType, Bitmap> loaded = new ConcurrentHashMap<>();

    public final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageBitmap(pages.get(position));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    @AfterViews
    @UiThread
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        photoPager.setAdapter(pagerAdapter);
        photoPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
        loadPhoto(PhotoType.Front);
        loadPhoto(PhotoType.Back);
        loadPhoto(PhotoType.HandHeld);
        if (showVideo) {
            loadVideoThumbnail(PhotoType.Video);
        }
    }

    public static File captureFile(PhotoType type) {
        return new File(FileSaver.getDirPath() + File.separator + type.uploadFileName());
    }

    @Background
    public void loadPhoto(PhotoType type) {
        File file = captureFile(type);
        if (file.exists()) {
            showLoaded(type, ImageLoader.scaleBitmap(BitmapFactory.decodeFile(file.getPath()),
                    ImageLoader.MAX_IMAGE_SIZE, ImageLoader.MAX_IMAGE_SIZE, true));
        }
    }

    @Background
    public void loadVideoThumbnail(PhotoType type) {
        File file = captureFile(type);
        if (file.exists()) {
            showLoaded(type, ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND));
        }
    }

    /** The loads run one after another on the serial background executor, so pages keep their order. */
    public void showLoaded(PhotoType type, Bitmap bitmap) {
        if (bitmap != null) {
            loaded.put(type, bitmap);
            addPage(type);
        }
    }

    @UiThread
    public void addPage(PhotoType type) {
        Bitmap bitmap = loaded.get(type);
        if (bitmap == null) {
            return;
        }
        pages.add(bitmap);
        pagerAdapter.notifyDataSetChanged();
        updateIndicator();
    }

    @UiThread
    public void updateIndicator() {
        indicatorLayout.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(params);
            dot.setBackgroundColor(ContextCompat.getColor(this,
                    i == photoPager.getCurrentItem() ? R.color.colorPrimary : R.color.gray));
            indicatorLayout.addView(dot);
        }
        indicatorLayout.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
    }
}
