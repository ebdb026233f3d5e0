package lib.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import cn.renvorix.library.util.FileUtils;
import cn.renvorix.library.util.IOUtils;
import cn.renvorix.library.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载: decodes a local file or downloads an http(s) image off the main thread, scaled down to
 * fit a size, and answers on the main thread. With the cache on, bitmaps stay in memory and
 * downloads stay on disk for the given number of seconds (0: no limit).
 */
public class ImageLoader {

    public interface Callback {
        /**
         * bitmap is null when the image could not be loaded; key is the url that was asked for.
         */
        void onLoaded(Bitmap bitmap, String key);
    }

    public interface OnLoadListener extends Callback {
    }

    public interface OnBitmapLoadedListener {
        void onBitmapLoaded(Bitmap bitmap, String path);
    }

    private static ImageLoader instance;
    private final File diskCacheDir;
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The url each view was last asked to show, so a late result does not replace a newer one.
     */
    private final Map<ImageView, String> displayed = new WeakHashMap<>();
    private ExecutorService executor = Executors.newFixedThreadPool(3);
    private int maxConcurrent = 3;

    private ImageLoader(Context context) {
        diskCacheDir = new File(context.getCacheDir(), "images");
        diskCacheDir.mkdirs();
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void setMaxConcurrent(int count) {
        if (count != maxConcurrent) {
            maxConcurrent = count;
            executor.shutdown();
            executor = Executors.newFixedThreadPool(count);
        }
    }

    /**
     * @param size         the bounds to scale into, null for the full size
     * @param cacheSeconds how long a downloaded file is reused, 0 for as long as it exists
     */
    public void load(final String url, final Point size, final boolean useCache, final int cacheSeconds,
                     final Callback callback) {
        final String key = url + "@" + size;
        Bitmap cached = useCache ? memoryCache.get(key) : null;
        if (cached != null) {
            callback.onLoaded(cached, url);
            return;
        }
        synchronized (this) {
            executor.execute(() -> {
                Bitmap bitmap = null;
                try {
                    bitmap = decode(fetch(url, cacheSeconds), size);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap != null && useCache) {
                    memoryCache.put(key, bitmap);
                }
                final Bitmap result = bitmap;
                mainHandler.post(() -> callback.onLoaded(result, url));
            });
        }
    }

    public void loadImage(String url, Point size, boolean useCache, int cacheSeconds, OnLoadListener listener) {
        load(url, size, useCache, cacheSeconds, listener);
    }

    public void loadBitmap(String path, Point size, boolean useCache, int cacheSeconds,
                           final OnBitmapLoadedListener listener) {
        load(path, size, useCache, cacheSeconds, (bitmap, key) -> {
            if (bitmap != null) {
                listener.onBitmapLoaded(bitmap, key);
            }
        });
    }

    public void displayImage(String url, Point size, boolean useCache, int cacheSeconds, final ImageView imageView) {
        displayed.put(imageView, url);
        load(url, size, useCache, cacheSeconds, (bitmap, key) -> {
            if (bitmap != null && key.equals(displayed.get(imageView))) {
                imageView.setImageBitmap(bitmap);
            }
        });
    }

    public void display(String url, Point size, boolean useCache, int cacheSeconds, ImageView imageView) {
        displayImage(url, size, useCache, cacheSeconds, imageView);
    }

    /**
     * Forgets the cached copies of url so the next load downloads it again; with a listener it is
     * loaded again right away.
     */
    public void refresh(String url, OnLoadListener listener) {
        for (String key : memoryCache.snapshot().keySet()) {
            if (key.startsWith(url + "@")) {
                memoryCache.remove(key);
            }
        }
        cacheFile(url).delete();
        if (listener != null) {
            load(url, null, true, 0, listener);
        }
    }

    private File cacheFile(String url) {
        return new File(diskCacheDir, StringUtils.md5Hex(url) + FileUtils.getExtension(url));
    }

    /**
     * The local file of url: the path itself, or the downloaded copy for an http(s) url.
     */
    private File fetch(String url, int cacheSeconds) throws IOException {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return new File(url);
        }
        File file = cacheFile(url);
        boolean fresh = file.exists() && (cacheSeconds == 0
                || System.currentTimeMillis() - file.lastModified() < cacheSeconds * 1000L);
        if (!fresh) {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = null;
            OutputStream out = null;
            try {
                in = conn.getInputStream();
                out = new FileOutputStream(file);
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            } catch (IOException e) {
                file.delete();
                throw e;
            } finally {
                IOUtils.closeQuietly(in);
                IOUtils.closeQuietly(out);
                conn.disconnect();
            }
        }
        return file;
    }

    private static Bitmap decode(File file, Point size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (size != null) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            // The largest power-of-two step that keeps the image at least as large as size.
            int sample = 1;
            while (options.outWidth / (sample * 2) >= size.x && options.outHeight / (sample * 2) >= size.y) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            options.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
