/*
 * Hosts a four-column photo grid whose paths are held by a NewPhotoGridViewAdapter. Each added
 * picture is loaded at a 720x1280 target and stamped with its EXIF date in red text. It is then
 * saved to an upload cache directory and given back its date, GPS, model and orientation tags.
 * Finally it is appended before the trailing "emptypath" add tile. A cached copy over 1024 bytes
 * is reused without reloading. The view forwards fromFlag and maxImage to the adapter and resizes
 * its cells from its own width on every layout.
 */
package cn.renvorix.crmbutler.ui.view.newaddPicView;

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
import lib.image.util.BitmapUtils;
import lib.image.loader.ImageLoader;

import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.view.UnScrollGridView;
import cn.renvorix.library.util.ContextUtil;
import cn.renvorix.library.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class NewSelectPhotoView extends UnScrollGridView {

    private NewPhotoGridViewAdapter photoAdapter;
    private int fromFlag;
    private int maxImage;

    public NewSelectPhotoView(Context context) {
        this(context, null);
    }

    public NewSelectPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewSelectPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The file name is the cache key of url joined with the hash of size, so the same source at
     * another target size maps to another file. The directory is created when it is missing.
     */
    public static String getCachePath(String url, Point size) {
        String imageFileName = BitmapUtils.toCacheKey(url + size.hashCode());
        String dir = CustomerEnums.storageDir + "/uploadCache/";
        File file = new File(dir);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        return dir + imageFileName;
    }

    private void init() {
        // Four columns here match the column count given to the adapter below. The adapter's
        // initial width of 0 is replaced on the first layout pass.
        setNumColumns(4);
        setVerticalSpacing(ContextUtil.dp2px(3));
        this.photoAdapter = new NewPhotoGridViewAdapter(getContext(), 4, 0);
        setAdapter(this.photoAdapter);
    }

    private void addToAdapter(final String cachePath) {
        final PhotoItem photo = new PhotoItem();
        photo.setPath(cachePath);
        photo.setChecked(true);
        // 添加到adapter
        List<String> photoList = this.photoAdapter.getData();
        // A path already in the list is not added a second time.
        if (!photoList.contains(cachePath)) {
            photoList.add(cachePath);
        }
        // Moves the marker to the end whenever a real path landed after it: [a, emptypath] plus b
        // becomes [a, emptypath, b], then [a, b, emptypath]. Adding the marker to an empty list
        // gives [emptypath], which already ends with it, so setData is skipped.
        if (!"emptypath".equals(photoList.get(photoList.size() - 1))) {
            photoList.remove("emptypath");
            photoList.add("emptypath");
            this.photoAdapter.setData(photoList);
        }
    }

    private void processPicture(final String path) {
        if ("emptypath".equals(path)) {
            addToAdapter(path);
        } else {
            Point size = new Point(720, 1280);
            // The cache file is the cache path for a 720x1280 target plus the source's extension,
            // so one source always maps to one file.
            final String cachePath = getCachePath(path, size) + "." + FileUtils.getFileExtension(path);
            File cacheFile = new File(cachePath);
            // Files of 1024 bytes or less are regenerated rather than reused.
            if (cacheFile.exists() && cacheFile.length() > 1024) {
                addToAdapter(cachePath);
                return;
            }
            ImageLoader.getInstance(getContext().getApplicationContext()).loadBitmap(path, size, false, 0, new ImageLoader.OnBitmapLoadedListener() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, String orgPath) {
                    try {
                        ExifInterface orgExif = new ExifInterface(orgPath);
                        String dateTime = orgExif.getAttribute(ExifInterface.TAG_DATETIME);
                        String gpsLatitude = orgExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                        String gpsLongitude = orgExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                        String model = orgExif.getAttribute(ExifInterface.TAG_MODEL);
                        String orientation = orgExif.getAttribute(ExifInterface.TAG_ORIENTATION);

                        // Only the date text is drawn; no overlay image is passed.
                        Bitmap newBitmap = drawWatermark(bitmap, null, dateTime);
                        BitmapUtils.saveBitmap(cachePath, newBitmap, 50);

                        // Copies the original's tags onto the saved file, writing each missing tag
                        // as an empty string instead of null.
                        ExifInterface exif = new ExifInterface(cachePath);
                        exif.setAttribute(ExifInterface.TAG_DATETIME, dateTime == null ? "" : dateTime);
                        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, gpsLatitude == null ? "" : gpsLatitude);
                        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, gpsLongitude == null ? "" : gpsLongitude);
                        exif.setAttribute(ExifInterface.TAG_MODEL, model == null ? "" : model);
                        exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation == null ? "" : orientation);
                        exif.saveAttributes();
                        // 添加到adapter
                        addToAdapter(cachePath);
                    } catch (IOException e) {
                        // On a read or write failure the picture is not added to the grid, and no
                        // error reaches the caller.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // 在位图右下角绘制水印图和文字
    public Bitmap drawWatermark(Bitmap firstBitmap, Bitmap secondBitmap, String dateText) {
        // Returns null for a missing source; otherwise draws onto a new ARGB_8888 bitmap of the
        // same size, leaving firstBitmap unchanged.
        if (firstBitmap == null) {
            return null;
        }
        int w = firstBitmap.getWidth();
        int h = firstBitmap.getHeight();

        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // 背景
        canvas.drawBitmap(firstBitmap, 0, 0, null);
        Paint paint = new Paint();
        // 去锯齿
        paint.setAntiAlias(true);
        // 水印图
        if (secondBitmap != null) {
            int ww = secondBitmap.getWidth();
            int wh = secondBitmap.getHeight();
            paint.setAlpha(50);// 透明度
            canvas.drawBitmap(secondBitmap, w - ww + 5, h - wh + 5, paint);// 在src的右下角画入水印
        }

        if (dateText != null) {
            Typeface font = Typeface.create("宋体", Typeface.BOLD);

            TextPaint textPai = new TextPaint();
            textPai.setColor(Color.RED);
            textPai.setTypeface(font);
            textPai.setTextSize(22);
            // Wraps the text to 260 px and centers it within that width at 22 px size.
            StaticLayout layout = new StaticLayout(dateText, textPai, 260, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
            // Moves the origin so the text block ends 10 px from the right edge and 20 px from the
            // bottom. A 720x1280 image with a 260x26 layout puts the origin at (450, 1234).
            canvas.translate(w - layout.getWidth() - 10, h - layout.getHeight() - 20);
            layout.draw(canvas);
        }

        canvas.save();
        canvas.restore();
        return newBitmap;
    }

    public void addPicture(String path) {
        processPicture(path);
    }

    public void addPictures(List<String> imageList) {
        for (String path : imageList) {
            processPicture(path);
        }
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public int getMaxImage() {
        return maxImage;
    }

    public NewPhotoGridViewAdapter getPhotoGridViewAdapter() {
        return photoAdapter;
    }

    /**
     * Returns the adapter's live list, including the trailing marker once one has been added.
     */
    public List<String> getPictures() {
        return photoAdapter.getData();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Recomputes the cell size from the current width on each layout pass.
        this.photoAdapter.updateColumnWidth(r - l);
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
        // Keeps the adapter's copy in step, because the adapter reads its own field when it builds
        // cells and launches the selector.
        this.photoAdapter.setFromFlag(fromFlag);
    }

    public void setMaxImage(int maxImage) {
        this.maxImage = maxImage;
        this.photoAdapter.setMaxImage(maxImage);
    }
}
