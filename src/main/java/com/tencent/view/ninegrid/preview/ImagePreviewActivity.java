/*
 * Shows image URLs full screen, one per ViewPager page, with a "position/total" label on top.
 * Callers go through actionStart4Pics, which packs the URLs and the starting index into the
 * intent. onCreate reads them back, clamps the index, builds the views in code and keeps the label
 * in step with the pager. Each page loads its image through NineGridView's shared image provider,
 * and tapping any page finishes the activity.
 */
package com.tencent.view.ninegrid.preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.view.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Full-screen pictures to swipe through, with "current/total" at the top; a tap closes it.
 */
public class ImagePreviewActivity extends Activity {

    private static final String EXTRA_URLS = "image_urls";
    private static final String EXTRA_INDEX = "current_index";

    /**
     * The single-URL form wraps the URL in a one-element list and starts at index 0.
     */
    public static void actionStart4Pic(Activity activity, String url) {
        actionStart4Pics(activity, Collections.singletonList(url), 0);
    }

    public static void actionStart4Pics(Activity activity, List<String> urls, int current) {
        // Nothing is started when the activity is missing or the list is null or empty.
        if (activity == null || urls == null || urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        // The URLs are put in an ArrayList because putStringArrayListExtra requires that type.
        intent.putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(urls));
        intent.putExtra(EXTRA_INDEX, current);
        activity.startActivity(intent);
    }

    private List<String> urls;
    private TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        // Clamps the requested index into the list: 5 with three URLs becomes 2, and -1 becomes 0.
        // An empty list also yields 0.
        int current = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_INDEX, 0), urls.size() - 1));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        indexText = new TextView(this);
        indexText.setTextColor(Color.WHITE);
        root.addView(indexText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new PreviewAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Jumps to the page without animation. showIndex is called directly so the label is set
        // for the starting page even if no page-change callback is delivered.
        pager.setCurrentItem(current, false);
        showIndex(current);
    }

    private void showIndex(int position) {
        // The label counts from one, so position 0 of 3 reads "1/3".
        indexText.setText((position + 1) + "/" + urls.size());
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView itself, because instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Without a provider the page stays blank but still closes on tap.
            if (NineGridView.getImageProvider() != null) {
                NineGridView.getImageProvider().displayImage(ImagePreviewActivity.this, imageView, urls.get(position));
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }
}
