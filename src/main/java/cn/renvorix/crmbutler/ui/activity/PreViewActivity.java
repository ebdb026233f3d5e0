/*
 * Shows a full-screen, swipeable preview of images loaded from a list of URLs. start packs the URL
 * list and a starting index into the intent, and onCreate reads them back to set up the pager.
 * PhotoPagerAdapter creates a PhotoView for each page, loads its URL with Glide using a loading
 * placeholder that also serves on error, and turns zoom off.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.PhotoViewPager;
import cn.renvorix.library.util.ActivityUtils;

import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：图片预览
 */
public class PreViewActivity extends BaseActivity {

    @BindView(R.id.view_pager_photo)
    PhotoViewPager view_pager_photo;
    private PhotoPagerAdapter adapter;
    private ArrayList<String> urls;
    private int position;

    /**
     * The extra keys "urls" and "position" must match the keys read in onCreate.
     */
    public static void start(@NonNull Context context, @NonNull ArrayList<String> urls, @NonNull int position) {
        Intent intent = new Intent(context, PreViewActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", position);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so both window calls come
        // before super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_activity);
        ButterKnife.bind(this);
        urls = getIntent().getStringArrayListExtra("urls");
        // Without a position extra, the preview opens on the first image.
        position = getIntent().getIntExtra("position", 0);

        // With a null or empty list, the pager gets no adapter and shows nothing.
        if (urls != null && urls.size() > 0) {
            adapter = new PhotoPagerAdapter(urls);
            view_pager_photo.setAdapter(adapter);
            view_pager_photo.setCurrentItem(position);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public class PhotoPagerAdapter extends PagerAdapter {

        private List<String> urls;

        public PhotoPagerAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls != null ? urls.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page's key object is the PhotoView that instantiateItem returns.
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager rebuild every page when the adapter data
            // changes.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is built for each page, and destroyItem removes it from the container.
            String url = urls.get(position);
            PhotoView imgView = new PhotoView(PreViewActivity.this);
            RequestBuilder<Drawable> requestBuilder = Glide.with(PreViewActivity.this).load(url);
            RequestOptions requestOptions = new RequestOptions();
            requestBuilder.apply(requestOptions
                    .placeholder(R.drawable.ic_picture_loading)
                    .error(R.drawable.ic_picture_loading));
            //加载网络图片
            requestBuilder.into(imgView);
            PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(imgView);
            // Zoom is turned off through the attacher, and update applies that setting to the
            // view.
            photoViewAttacher.setZoomable(false);
            photoViewAttacher.update();
            container.addView(imgView);
            return imgView;
        }
    }
}
