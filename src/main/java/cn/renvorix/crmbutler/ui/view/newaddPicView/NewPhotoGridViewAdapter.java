/*
 * Shows a list of image paths as a grid of square cells. An entry equal to "emptypath" is drawn as
 * an add button, and the other entries are drawn as thumbnails with a delete button. Tapping the
 * add cell opens the photo selector when fewer than maxImage are chosen, and tapping a thumbnail
 * opens the preview at that path. Deleting removes the path from the shared data list and
 * refreshes the grid. updateColumnWidth fixes the one layoutParams object that every cell uses,
 * and maxImage and fromFlag are read on each tap.
 */
package cn.renvorix.crmbutler.ui.view.newaddPicView;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;

import lib.image.loader.ImageLoader;

import butterknife.BindView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.photoselector.ui.PhotoPreviewActivity;
import com.photoselector.ui.PhotoSelectorActivity;

import java.io.File;
import java.util.ArrayList;

public class NewPhotoGridViewAdapter extends BaseListAdapter<String> {

    private AbsListView.LayoutParams layoutParams;

    private int columnWidth;
    /**
     * The constructor always overwrites this default before any width is derived from it.
     */
    private int columnCount = 4;
    private int fromFlag;
    private int maxImage;

    private File photoFile;

    public NewPhotoGridViewAdapter(Context context, int columnCount, int columnWidth) {
        super(context);
        this.columnCount = columnCount;
        // The second argument is treated as the total parent width, and each cell width is derived
        // from it.
        updateColumnWidth(columnWidth);
    }

    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; for example 100dp at density 2.75 gives 275.5,
        // which becomes 275.
        return (int) (dpValue * scale + 0.5f);
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    public void updateColumnWidth(int parentWidth) {
        int itemSpacing = context.getResources().getDimensionPixelSize(R.dimen.sticky_item_horizontalSpacing);
        // The columns share the width left after columnCount-1 gaps; for example a parent of 1000,
        // a gap of 20 and 4 columns give (1000-60)/4 = 235.
        this.columnWidth = (parentWidth - itemSpacing * (this.columnCount - 1)) / this.columnCount;
        this.layoutParams = new AbsListView.LayoutParams(this.columnWidth, this.columnWidth);
    }

    public File getPhotoFile() {
        return photoFile;
    }

    public void setMaxImage(int maxImage) {
        this.maxImage = maxImage;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = View.inflate(context, R.layout.photo_grid_view_item, null);
        convertView.setLayoutParams(this.layoutParams);

        final ImageView iv = (ImageView) convertView.findViewById(R.id.iv_photo_grid_view_item_image);
        final ImageButton imageButton = (ImageButton) convertView.findViewById(R.id.ibt_photo_grid_view_item_delete);
        final String path = getItem(position);
        // "emptypath" marks the add cell, so the data size minus one is counted as the number of
        // chosen images.
        if ("emptypath".equals(path)) {
            ViewGroup.LayoutParams imageviewLayoutParams = iv.getLayoutParams();
            imageviewLayoutParams.height = dip2px(this.context, 100);
            imageviewLayoutParams.width = dip2px(this.context, 100);
            iv.setLayoutParams(imageviewLayoutParams);
            // The add cell is hidden once the chosen count reaches the limit; for example with
            // maxImage 9 and 10 entries, 9 >= 9 hides it.
            if (getData().size() - 1 >= this.maxImage) {
                iv.setVisibility(View.GONE);
            } else {
                iv.setVisibility(View.VISIBLE);
            }
            imageButton.setVisibility(View.INVISIBLE);
            iv.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.ice_image_i_add));
        } else {
            ImageLoader.getInstance(context).displayImage(path, new Point(200, 200), true, 24 * 60 * 60, iv);
            imageButton.setVisibility(View.VISIBLE);
        }
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                if ("emptypath".equals(path)) {
                    // 判断已选数量是否达到最大值
                    if ((data.size() - 1) == maxImage) {
                        Logger2.showToast("最多可以选择" + maxImage + "张图片");
                    } else {
                        // The selector gets the limit, fromFlag and the current count, and its
                        // result returns to the top activity under request code 1.
                        ActivityUtils.startActivityForResult(ActivityUtils.getTopActivity(), PhotoSelectorActivity.class, PhotoSelectorActivity.createBundle(maxImage, fromFlag, data.size() - 1, true), 1);
                    }
                } else {
                    // The whole data list is passed with the index of the first entry equal to
                    // this path, so duplicate paths open at the first copy.
                    ActivityUtils.startActivity(context, PhotoPreviewActivity.class, PhotoPreviewActivity.createBundle((ArrayList<String>) data, data.indexOf(path)));
                }
            }
        });
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                // remove(Object) drops only the first entry equal to path, then the grid rebuilds
                // from the shorter list.
                data.remove(path);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_photo_grid_view_item_image)
        ImageView ivPhotoGridViewItemImage;
        @BindView(R.id.ibt_photo_grid_view_item_delete)
        ImageButton ibtPhotoGridViewItemDelete;
    }
}
