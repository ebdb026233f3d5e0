/*
 * A four-column photo grid takes local image paths, writes a watermarked copy of each into an
 * upload cache directory, and shows those copies through its adapter. addPicture and addPictures
 * pass each path to loadPicture. If a cached file over 1024 bytes already exists, loadPicture
 * reuses it. Otherwise it asks ImageLoader to load the image at a 720x1280 size, and the callback
 * draws the EXIF capture time onto the bitmap, saves it, copies five EXIF tags to the new file and
 * adds its path to the grid. The adapter's list is the shared state: getPictures returns it, and
 * onLayout passes the grid width to the adapter.
 */
package cn.renvorix.crmbutler.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import media.photo.model.PhotoItem;
import lib.image.loader.ImageLoader;
import lib.image.util.BitmapUtils;

import cn.renvorix.crmbutler.ui.adapter.PhotoGridViewAdapter;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.view.UnScrollGridView;
import cn.renvorix.library.util.ContextUtil;
import cn.renvorix.library.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 图片选择控件
 */
public class SelectPhotoView extends UnScrollGridView {


    /**
     * Holds the list of displayed paths. It is created in initGrid during construction, so it is
     * non-null for every other method.
     */
    private PhotoGridViewAdapter adapter;


    public SelectPhotoView(Context context) {
        this(context, null);
    }

    public SelectPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so initGrid always runs and the adapter exists before any
     * layout pass or add call.
     */
    public SelectPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGrid();
    }

    /**
     * The key mixes src with size.hashCode(), so the same image at a different Point maps to a
     * different file. For the 720x1280 Point used here, Point.hashCode is 31*720+1280 = 23600, and
     * the key is built from the path with "23600" appended. The returned path has no extension.
     * The uploadCache directory under BASE_DIR is created when absent.
     */
    public static String buildCachePath(final String src, final Point size) {
        String filename = BitmapUtils.toCacheKey(src + size.hashCode());
        String cachePath = CustomerEnums.BASE_DIR + "/uploadCache/";
        File file = new File(cachePath);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        return cachePath + filename;
    }

    private void initGrid() {

        setNumColumns(4);
        // Spacing is converted from 3 dp so it keeps the same physical size across screen
        // densities.
        setVerticalSpacing(ContextUtil.dp2px(3));
        adapter = new PhotoGridViewAdapter(getContext(), 4, 0);
        setAdapter(adapter);
    }

    private void addPictureToGrid(String uri) {
        PhotoItem photoEntry = new PhotoItem();
        photoEntry.setPath(uri);
        photoEntry.setChecked(true);
        List<String> list = adapter.getData();

        // Paths already in the list are skipped, so adding the same image twice shows it once. The
        // list is set back on the adapter only when it changed.
        if (!list.contains(uri)) {
            list.add(uri);
            adapter.setData(list);
        }
    }

    private void loadPicture(String url) {
        // This fixed size is both the load size and part of the cache key, so changing it makes
        // every existing cached file unreachable.
        Point p = new Point(720, 1280);
        // 已缓存的图片直接使用
        String sha1 = buildCachePath(url, p);
        // The cache file name is the hashed key plus the source's extension, so a .jpg source
        // yields <cachePath><key>.jpg.
        String fileName = sha1 + "." + FileUtils.getExtension(url);
        File file = new File(fileName);
        // A cached file of 1024 bytes or less is not reused; the image is loaded and saved again.
        if (file.exists() && file.length() > 1024) {
            addPictureToGrid(fileName);
        } else {
            ImageLoader.getInstance(getContext().getApplicationContext())
                    .loadBitmap(url, p, false, 0, new ImageLoader.OnBitmapLoadedListener() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, String path) {


                            //添加水印
                            try {
                                // Tags are read from the path the loader reports, before the
                                // bitmap is re-encoded, so they can be written onto the saved copy
                                // below.
                                ExifInterface exifInterface = new ExifInterface(path);
                                String dateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                                String ex_latitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                                String ex_longitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                                String ex_model = exifInterface.getAttribute(ExifInterface.TAG_MODEL);
                                String ex_orientation = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);

                                // Only the capture time is drawn, with no image watermark. A photo
                                // without TAG_DATETIME passes null, so no text is drawn at all.
                                Bitmap source = addWatermark(bitmap, null, dateTime);
                                BitmapUtils.saveBitmap(fileName, source, 60);

                                // The saved file is reopened and the original tags are written
                                // back. Null values become empty strings first.
                                ExifInterface exif = new ExifInterface(fileName);
                                exif.setAttribute(ExifInterface.TAG_DATETIME, dateTime == null ? "" : dateTime);
                                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, ex_latitude == null ? "" : ex_latitude);
                                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, ex_longitude == null ? "" : ex_longitude);
                                exif.setAttribute(ExifInterface.TAG_MODEL, ex_model == null ? "" : ex_model);
                                exif.setAttribute(ExifInterface.TAG_ORIENTATION, ex_orientation == null ? "" : ex_orientation);
                                exif.saveAttributes();

                                // The grid updates only after the file and its tags are saved. An
                                // IOException at any step leaves this image out of the grid.
                                addPictureToGrid(fileName);


                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });

        }
    }


    /**
     * Returns a new ARGB_8888 bitmap the size of src, with src drawn at the origin. An optional
     * watermark bitmap is drawn at alpha 50/255, 5 px in from the bottom-right corner, and
     * optional title text goes above that corner. src itself is not drawn on. A null src returns
     * null.
     */
    public Bitmap addWatermark(Bitmap src, Bitmap watermark, String title) {
        if (null == src) {
            return null;
        }

        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(bitmap);
        //在 0，0坐标开始画入src
        cv.drawBitmap(src, 0, 0, null);
        //watermark 是水印的 bitmap
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        if (watermark != null) {
            int ww = watermark.getWidth();
            int wh = watermark.getHeight();
            //设置透明度
            paint.setAlpha(50);
            cv.drawBitmap(watermark, w - ww - 5, h - wh - 5, paint);
        }

        if (title != null) {
            //设置宋体为字体
            Typeface typeface = Typeface.create("宋体", Typeface.BOLD);
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.RED);
            textPaint.setTypeface(typeface);
            textPaint.setTextSize(22);
            // Text wraps within 260 px, centred, at size 22 in red. The layout's height grows with
            // the number of wrapped lines.
            StaticLayout staticLayout = new StaticLayout(title, textPaint, 260, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
            // Shifts the origin so the text block ends 10 px from the right and 20 px from the
            // bottom. On a 720-wide bitmap the 260 px layout starts at x = 450, and at y = h - H -
            // 20 for a layout of height H.
            cv.translate(w - staticLayout.getWidth() - 10, h - staticLayout.getHeight() - 20);
            //画的时候，前面数的是左上角就是坐标， 这样就可以画到右下角了

            staticLayout.draw(cv);
        }
        cv.save();
        cv.restore();
        return bitmap;
    }

    /**
     * On a cache miss the path reaches the grid only from the load callback, not during this call.
     */
    public void addPicture(String localUrl) {
        loadPicture(localUrl);

    }

    /**
     * Each path goes through loadPicture in list order.
     */
    public void addPictures(List<String> localUrls) {
        for (String url : localUrls) {
            loadPicture(url);
        }
    }

    /**
     * Returns the adapter's list of cached file paths, not the source paths that were added.
     */
    public List<String> getPictures() {
        return adapter.getData();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Passes the grid's pixel width after each layout so the adapter can size its cells from
        // it.
        adapter.updateItemSize(r - l);

    }
}
