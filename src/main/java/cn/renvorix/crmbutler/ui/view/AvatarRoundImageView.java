/*
 * Does the same avatar loading and 30-minute back-off as AvatarImageView, but on a RoundImageView.
 * It shows the placeholder at the start of every load attempt. setUrlPath stores the URL and calls
 * loadImage, which checks the PrefsCache timestamp before asking ImageLoader. Both classes build
 * the same URL strings, so they share the same PrefsCache keys.
 */
package cn.renvorix.crmbutler.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.StringUtils;

import lib.image.loader.ImageLoader;

public class AvatarRoundImageView extends RoundImageView {
    /**
     * Created once and reused; it ignores results whose URL no longer matches urlPath.
     */
    private ImageLoader.OnLoadListener loadCallback;
    private String urlPath = "";

    public AvatarRoundImageView(Context context) {
        this(context, null);
    }

    public AvatarRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showPlaceholder();
    }

    private void showPlaceholder() {
        setImageResource(R.mipmap.ic_launcher);
    }

    private void loadImage() {
        // Putting the placeholder first means an old avatar never stays on screen while a new URL
        // is loading or being skipped.
        showPlaceholder();

        long loadTime = PrefsCache.getLong(getContext(), urlPath, -1L);
        // Same rule as in AvatarImageView: after a recorded failure, requests wait 1000*60*30 =
        // 1,800,000 ms.
        if (loadTime > 0 && (loadTime + 1000 * 60 * 30) > System.currentTimeMillis()) {//30分钟新限制
            //在30分钟以内，不再请求
            return;
        }


        if (loadCallback == null) {
            loadCallback = new ImageLoader.OnLoadListener() {
                @Override
                public void onLoaded(Bitmap bitmap, String url) {
                    if (!urlPath.equals(url)) {
                        return;
                    }
                    // No placeholder call is needed here, because loadImage has already set one.
                    if (bitmap == null) {
                        //头像为空，记录此次拉取的时间
                        PrefsCache.putLong(getContext(), urlPath, System.currentTimeMillis());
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
        // Produces the same URLs as AvatarImageView.buildUrl, so a back-off recorded by either
        // view also holds back the other, and AvatarImageView.refreshAvatar clears it for both.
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
    public void setUrlFromUserId(long id, boolean large) {
        setUrlPath(buildUrl(id, large));

    }

    @NonNull
    public void setUrlPath(String urlPath) {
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
