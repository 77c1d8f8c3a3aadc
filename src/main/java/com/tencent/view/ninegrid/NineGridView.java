/*
 * Lays out up to nine image cells and passes their taps to a click adapter. setAdapter rebuilds
 * one ImageView child per picture, fixes columnCount and rowCount, and starts thumbnail loading
 * through the static image provider. onMeasure then derives cellSize from the available width, and
 * onLayout places the children with it, so setAdapter must run before measuring, and measuring
 * before layout. The static provider is shared by every grid and by ImagePreviewActivity.
 */
package com.tencent.view.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.view.ninegrid.preview.NineGridViewClickAdapter;

import java.util.List;

/**
 * Shows up to nine pictures: one picture at the single-image size, four in a 2 x 2 grid, any
 * other count in rows of three square cells. Images are loaded through the loader the app sets
 * once with setImageLoader.
 */
public class NineGridView extends ViewGroup {

    /**
     * setAdapter creates no cell for pictures beyond this count.
     */
    private static final int MAX_COUNT = 9;

    /**
     * 应用提供的图片加载方式
     */
    public interface ImageProvider {
        void displayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    public interface ImageLoader {
        void displayImage(Context context, ImageView imageView, String url);

        Bitmap getCachedBitmap(String url);
    }

    /**
     * Shared by all instances. While it is null, cells are created but no image is requested.
     */
    private static ImageProvider imageProvider;

    public static void setImageLoader(ImageProvider provider) {
        imageProvider = provider;
    }

    /**
     * Adapts the ImageLoader shape to ImageProvider by forwarding each call, with getCacheImage
     * mapped to getCachedBitmap. A null loader clears the provider.
     */
    public static void setImageLoader(final ImageLoader loader) {
        imageProvider = loader == null ? null : new ImageProvider() {
            @Override
            public void displayImage(Context context, ImageView imageView, String url) {
                loader.displayImage(context, imageView, url);
            }

            @Override
            public Bitmap getCacheImage(String url) {
                return loader.getCachedBitmap(url);
            }
        };
    }

    public static ImageProvider getImageProvider() {
        return imageProvider;
    }

    private int singleImageSize;
    private final int gridSpacing;
    private int columnCount;
    private int rowCount;
    private int cellSize;
    private NineGridViewClickAdapter adapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The spacing is 3 dp and the single-picture size 250 dp, converted to pixels; at density
        // 3 that is 9 px and 750 px.
        gridSpacing = (int) (3 * density);
        singleImageSize = (int) (250 * density);
    }

    public void setSingleImageSize(int sizePx) {
        this.singleImageSize = sizePx;
    }

    public void setAdapter(NineGridViewClickAdapter adapter) {
        this.adapter = adapter;
        // Old cells are removed first, so a null or empty list leaves the grid with no children
        // and zero measured height.
        removeAllViews();
        List<ImageInfo> infos = adapter == null ? null : adapter.getImageInfo();
        if (infos == null || infos.isEmpty()) {
            return;
        }
        int count = Math.min(infos.size(), MAX_COUNT);
        // Four pictures get two columns, fewer than four get one column per picture, and more than
        // four get three. For example, 5 pictures give 3 columns and (5+2)/3 = 2 rows.
        columnCount = count == 4 ? 2 : Math.min(count, 3);
        rowCount = (count + columnCount - 1) / columnCount;
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter field is read at tap time, so the tap goes to whichever adapter
                    // is current; index is the cell position, 0 to 8.
                    NineGridView.this.adapter.onImageItemClick(getContext(), NineGridView.this, index);
                }
            });
            addView(imageView);
            if (imageProvider != null) {
                imageProvider.displayImage(getContext(), imageView, infos.get(i).getThumbnailUrl());
            }
        }
        // The column and row counts have changed, so the view must be measured again.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        int height = 0;
        int count = getChildCount();
        if (count > 0) {
            if (count == 1) {
                // A lone picture keeps its own size but never exceeds the inner width; at 750 px
                // against a width of 1080 px, the cell is 750 px.
                cellSize = Math.min(singleImageSize, totalWidth);
            } else {
                // 四张图按三列的格子大小排成两列
                cellSize = (totalWidth - gridSpacing * 2) / 3;
            }
            // The width shrinks to fit the columns exactly. Four pictures at width 1080 with 9 px
            // spacing give cells of (1080-18)/3 = 354 and a width of 354*2+9 = 717, plus padding.
            width = cellSize * columnCount + gridSpacing * (columnCount - 1) + getPaddingLeft() + getPaddingRight();
            height = cellSize * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
            int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Placement is row-major: with three columns, child 4 sits at row 1, column 1, left =
            // paddingLeft + cellSize + spacing.
            int row = i / columnCount;
            int column = i % columnCount;
            int left = getPaddingLeft() + (cellSize + gridSpacing) * column;
            int top = getPaddingTop() + (cellSize + gridSpacing) * row;
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
