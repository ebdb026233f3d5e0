/*
 * Shows a list of image path strings as a grid of square cells, each with a delete button. The
 * cell width comes from the total width, the column count and a horizontal spacing dimension, and
 * is applied to views when they are inflated. Tapping an image opens a preview screen with the
 * whole list and the tapped image's position. Tapping delete removes that entry from the shared
 * data and refreshes the grid.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;

import lib.image.loader.ImageLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.ActivityUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.photoselector.ui.PhotoPreviewActivity;

import java.util.ArrayList;

/**
 * 图片网格显示（带删除按钮）
 */
public class PhotoGridViewAdapter extends BaseListAdapter<String> {
    private int columnCount = 4; // 列数(默认为四列)
    private int itemWidth; // item宽度
    private AbsListView.LayoutParams layoutParams; // item布局参数

    /**
     * columnCount must be positive, or the width division in updateItemSize throws.
     */
    public PhotoGridViewAdapter(Context context, int columnCount, int width) {
        super(context);
        this.columnCount = columnCount;
        updateItemSize(width);
    }

    public void updateItemSize(int width) {
        // 根据总宽度、列数和item间距计算item宽度
        int space = context.getResources().getDimensionPixelSize(R.dimen.sticky_item_horizontalSpacing);
        // Integer division drops the remainder, e.g. width 1000, spacing 10, 4 columns gives (1000
        // - 30) / 4 = 242 pixels per square cell.
        itemWidth = (width - space * (columnCount - 1)) / columnCount;
        layoutParams = new AbsListView.LayoutParams(itemWidth, itemWidth);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 使用ViewHolder模式
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.photo_grid_view_item,
                    null);
            // 设置布局参数
            convertView.setLayoutParams(layoutParams);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 显示图片
        final String item = getItem(position);
        ImageLoader.getInstance(context).displayImage(item, new Point(200, 200), true, 86400, viewHolder.ivPhotoGridViewItemImage);
        // Listeners are set again on every call so they capture this position's item rather than
        // the one a recycled view last showed.
        viewHolder.ivPhotoGridViewItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 查看大图片
                ActivityUtils.startActivity(context, PhotoPreviewActivity.class, PhotoPreviewActivity.createBundle((ArrayList<String>) data, data.indexOf(item)));
            }
        });
        // 删除图片按钮
        viewHolder.ibtPhotoGridViewItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // remove(item) drops the first equal string, so with duplicates an earlier copy
                // may go instead of this cell's.
                VdsAgent.onClick(this, v);
                // 删除当前图片
                data.remove(item);
                // 更新
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * 视图持有者
     */
    static class ViewHolder {
        @BindView(R.id.iv_photo_grid_view_item_image)
        ImageView ivPhotoGridViewItemImage;
        @BindView(R.id.ibt_photo_grid_view_item_delete)
        ImageButton ibtPhotoGridViewItemDelete;

        /**
         * Fills both annotated fields by looking up their ids in the inflated item view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
