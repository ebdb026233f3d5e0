/*
 * Shows a user's avatar in a rounded image view, using the launcher icon as a placeholder.
 * setUrlPath stores the URL and starts a load through ImageLoader. A load that comes back without
 * a bitmap records the time in PrefsCache under the URL, and later requests for that URL are
 * skipped for 30 minutes. buildUrl turns a user id into the avatar URL, and refreshAvatar clears
 * the time records and the loader cache entries for both sizes.
 */
package cn.renvorix.crmbutler.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.StringUtils;

import com.joooonho.SelectableRoundedImageView;

import lib.image.loader.ImageLoader;

/**
 * 通过设置用户id，自动从服务器获取图像
 */
public class AvatarImageView extends SelectableRoundedImageView {
    /**
     * Created once and reused for every load; it checks the URL of each result against the current
     * urlPath.
     */
    private ImageLoader.OnLoadListener loadCallback;
    /**
     * Also used as the PrefsCache key for the back-off timestamp.
     */
    private String urlPath = "";

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showPlaceholder();
    }

    private void showPlaceholder() {
        setImageResource(R.mipmap.ic_launcher);
    }

    private void loadImage() {

        // The -1 default means no failed load has been recorded yet. Example: a failure recorded
        // at t=1,000,000 ms blocks new requests until t=2,800,000 ms, which is 1,800,000 ms or 30
        // minutes later.
        long loadTime = PrefsCache.getLong(getContext(), urlPath, -1L);
        if (loadTime > 0 && (loadTime + 1000 * 60 * 30) > System.currentTimeMillis()) {//30分钟新限制
            //在30分钟以内，不再请求
            showPlaceholder();
            return;
        }


        if (loadCallback == null) {
            loadCallback = new ImageLoader.OnLoadListener() {
                @Override
                public void onLoaded(Bitmap bitmap, String url) {
                    // Drops results for an earlier URL that finish after the view has been pointed
                    // at a new one.
                    if (!urlPath.equals(url)) {
                        return;
                    }
                    if (bitmap == null) {
                        //头像为空，记录此次拉取的时间
                        PrefsCache.putLong(getContext(), urlPath, System.currentTimeMillis());
                        showPlaceholder();
                    } else {
                        setImageBitmap(bitmap);
                    }
                }
            };
        }
        ImageLoader.getInstance(getContext()).loadImage(urlPath, null, true, 600, loadCallback);

    }

    @NonNull
    public String buildUrl(long id, boolean large) {
        // The image name is the MD5 hex of the id as a decimal string, for example md5Hex("42")
        // for id 42.
        String imgName = StringUtils.md5Hex(id + "");
        String imgUrl = "http://images.crm.example/get/crm/user/image/big/".
                substring(0, 49) + imgName + ".jpg";
        if (large) {
            imgUrl += "?style=small_720";
        } else {
            imgUrl += "?style=small";
        }
        return imgUrl;
    }

    @NonNull
    public void refreshAvatar(long id) {
        // Removing both timestamps lets the next setUrlPath for either size load at once instead
        // of waiting out the back-off.
        PrefsCache.remove(getContext(), buildUrl(id, true));
        PrefsCache.remove(getContext(), buildUrl(id, false));
        ImageLoader.getInstance(getContext()).refresh(buildUrl(id, true), null);
        ImageLoader.getInstance(getContext()).refresh(buildUrl(id, false), null);
    }

    @NonNull
    public void setUrlFromUserId(long id, boolean large) {
        setUrlPath(buildUrl(id, large));

    }

    @NonNull
    public void setUrlPath(String urlPath) {
        // Every call starts a new load attempt, even when the URL has not changed.
        this.urlPath = urlPath;
        loadImage();
    }

    /**
     * @param id 用户id，此函数使用小图
     */
    public void setUserId(long id) {
        setUrlFromUserId(id, false);
    }
}
