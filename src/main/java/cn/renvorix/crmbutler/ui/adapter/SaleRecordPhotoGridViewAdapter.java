/*
 * Adapter that shows a list of photo paths as image tiles, loading each with Glide and showing the
 * same loading drawable both while loading and on failure. Tapping a photo opens PreViewActivity
 * at that index with the current list. Tapping delete posts a MediaPathItem on the default
 * EventBus, then drops the entry and redraws. Inflated views are reused through a
 * ButterKnife-bound holder kept in the view's tag.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.event.MediaPathItem;
import cn.renvorix.crmbutler.ui.activity.PreViewActivity;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

/**
 * 销售回访拍照列表适配器
 * <p>
 *
 */

public class SaleRecordPhotoGridViewAdapter extends BaseListAdapter<String> {

    private int editMode;

    /**
     * One list reused for every preview tap, cleared and refilled from data each time so the
     * preview gets the paths as they stand at the moment of the tap.
     */
    private ArrayList<String> previewPhotos;

    public SaleRecordPhotoGridViewAdapter(Context applicationContext,int editMode) {
        super(applicationContext);
        this.editMode=editMode;
        previewPhotos = new ArrayList<>();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_photo_list, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RequestBuilder<Drawable> load = Glide.with(context).load(getItem(position));
        load.apply(new RequestOptions().placeholder(R.drawable.ic_picture_loading).error(R.drawable.ic_picture_loading));
        load.into(holder.iv_photo);

        // delete button only shown in edit mode (2)
        holder.del_photo.setVisibility(editMode==2?View.VISIBLE:View.GONE);

        // Listeners are set again on every getView call, so a recycled view always captures its
        // current position rather than the one it was first built for.
        holder.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                previewPhotos.clear();
                previewPhotos.addAll(data);
                PreViewActivity.start(context,previewPhotos,position);
            }
        });

        holder.del_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The event carries the path and index from before removal. Removal is by index,
                // so the tapped entry is removed even with duplicate paths.
                MediaPathItem item = new MediaPathItem();
                item.path = getItem(position);
                item.position = position;
                org.greenrobot.eventbus.EventBus.getDefault().post(item);
                // Removing after posting keeps the posted index valid for subscribers; for
                // [a,b,c], deleting index 1 posts (b,1) and leaves [a,c].
                data.remove(position);
                // The full redraw rebinds the remaining tiles, so c's listeners now use position
                // 1.
                notifyDataSetChanged();
            }
        });

            return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView iv_photo;
        @BindView(R.id.del_photo)
        ImageView del_photo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
