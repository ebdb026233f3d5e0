/*
 * Lays out up to nine image URLs as a grid of cropped square cells, three per row, or two per row
 * when exactly four are given. setImages records the URLs, recycles the child ImageViews from the
 * previous call, tags each child with its URL and starts loading. onMeasure sizes the height from
 * the number of rows, and onLayout places the children. Each load result is applied only while the
 * child's tag still holds the same URL. A click reports the full URL list and the clicked child's
 * URL to the registered listener.
 */
package cn.renvorix.crmbutler.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.renvorix.crmbutler.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import lib.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NineImageView extends ViewGroup implements View.OnClickListener {
    private static final int MAX_COLUMN = 3;
    private static final int MAX_IMG_COUNT = 9;
    private List<String> imageUrls;
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * Holds the children dropped by the previous setImages call; new cells take views from the
     * front of this list before creating fresh ImageViews.
     */
    private List<ImageView> recycledViews = new ArrayList<>();
    private Map<ImageView, ImageLoader.Callback> callbacks = new HashMap<>();
    private int placeholderRes;
    private int loadFailedRes;
    private OnItemClickListener itemClickListener;

    public NineImageView(Context context) {
        this(context, null);
    }

    public NineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private synchronized void loadImages() {
        if (imageViews == null) return;
        for (ImageView imageView : imageViews) {
            loadImage(imageView);
        }
    }

    private void layoutGrid(int width, int height) {
        // Each cell is a square of the given size, inset by 4 pixels on each side. With a
        // 300-pixel-wide group, width is 100; in the three-column case, index 4 sits at column 1,
        // row 1 and is laid out from 104,104 to 196,196. With four images, index 2 moves to column
        // 0, row 1, which gives a two-by-two grid.
        int count = imageUrls.size() < MAX_IMG_COUNT ? imageUrls.size() : MAX_IMG_COUNT;
        int column = count == 4 ? 2 : MAX_COLUMN;
        for (int index = 0; index < count; index++) {
            int iw = index % column;
            int ih = index / column;
            ImageView imageView = imageViews.get(index);

            int left = iw * width + 4;
            int top = ih * height + 4;
            int right = (iw + 1) * width - 4;
            int bottom = (ih + 1) * height - 4;
            imageView.layout(left, top, right, bottom);
        }
    }

    private void loadImage(final ImageView imageView) {
        ImageLoader.Callback callback = callbacks.get(imageView);
        if (callback == null) {
            callback = new ImageLoader.Callback() {
                @Override
                public void onLoaded(Bitmap bitmap, String key) {
                    // Views are reused, so a result is shown only if the key still matches the
                    // view's current tag. A changed tag is ignored; a null bitmap shows the
                    // load-failed picture.
                    if (!imageView.getTag().equals(key)) return;
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        imageView.setImageResource(loadFailedRes > 0 ? loadFailedRes : R.drawable.ic_picture_loadfailed);
                    }
                }
            };
        }

        // Each request resets the loader's concurrency limit to 5 and asks for a 200 by 200 decode
        // keyed by the URL in the view's tag, which setImages sets before this call.
        ImageLoader imageLoader = ImageLoader.getInstance(getContext());
        imageLoader.setMaxConcurrent(5);
        imageLoader.load((String) imageView.getTag(), new Point(200, 200), true, 0, callback);
    }

    public void setImages(List<String> imageUrls, int defaultPicRes, int loadFailedPicRes) {
        // Null or empty input removes all children and hides the group with GONE, leaving the
        // other fields as they were.
        if (imageUrls == null || imageUrls.size() == 0) {
            removeAllViews();
            setVisibility(GONE);
            VdsAgent.onSetViewVisibility(this, GONE);
            return;
        }
        this.imageUrls = imageUrls;
        setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(this, VISIBLE);
        placeholderRes = defaultPicRes;
        loadFailedRes = loadFailedPicRes;
        if (imageViews == null) {
            imageViews = new ArrayList<>();
        } else {
            removeAllViews();
            recycledViews.addAll(imageViews);
            imageViews.clear();
        }
        // Only the first nine URLs get a cell. The tag set below is what loadImage and onClick
        // later read as the URL.
        int count = this.imageUrls.size() < MAX_IMG_COUNT ? this.imageUrls.size() : MAX_IMG_COUNT;
        for (int index = 0; index < count; index++) {
            ImageView imageView = null;
            if (recycledViews.size() > 0) {
                imageView = recycledViews.get(0);
                recycledViews.remove(imageView);
            }

            if (imageView == null) imageView = new ImageView(getContext());

            if (placeholderRes > 0) {
                imageView.setImageResource(placeholderRes);
            }

            imageView.setTag(this.imageUrls.get(index));
            imageView.setOnClickListener(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            imageViews.add(imageView);
            this.addView(imageView);
        }
        // All views are added and tagged before loadImages runs, because each load reads the tag.
        NineImageView.this.invalidate();
        loadImages();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(imageUrls, (String) v.getTag());
        }
    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        if (imageUrls != null && imageUrls.size() > 0) {
            // The cell side is a third of the group's width even in the two-column case, so four
            // images fill two thirds of the width.
            int width = (i2 - i) / MAX_COLUMN;
            this.layoutGrid(width, width);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (imageUrls != null && imageUrls.size() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = width;
            // Height follows the row count, with each row a third of the width high. With width
            // 300, up to 3 URLs give 100, 4 to 6 give 200, and 7 or more give 300, since only nine
            // are shown.
            if (imageUrls.size() <= MAX_COLUMN) {
                height = width / MAX_COLUMN;
            } else if (imageUrls.size() <= 6) {
                height = 2 * width / MAX_COLUMN;
            }
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(List<String> imgUrls, String clickUrl);
    }
}
