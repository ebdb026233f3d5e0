/*
 * Shows a list of photo paths in which the string "emptypath" is a marker item drawn as an add
 * tile, while every other item is an image loaded with Glide and paired with a delete button. A
 * tap on the marker posts a MediaPathPosition on the default EventBus. A tap on a photo opens
 * PreViewActivity with the list minus the marker. A delete posts the same event type, removes the
 * path and adds the marker back at the end while fewer than 9 items remain.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.event.MediaPathPosition;
import cn.renvorix.crmbutler.ui.activity.PreViewActivity;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 图片添加
 */
public class AddMainPhotoAdapter extends BaseListAdapter<String> {
    /**
     * A reused buffer that is cleared and refilled on each photo tap, so the preview gets the
     * current list without the marker.
     */
    private ArrayList<String> previewPaths = new ArrayList<>();

    public AddMainPhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_photo_list, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //加号的显示情况
        if ("emptypath".equals(getItem(position))) {
            // The size minus one counts the photos, not counting the marker. For example, 10 items
            // means 9 photos, so the add tile is hidden.
            if (getData().size() - 1 >= 9) {
                holder.iv_photo.setVisibility(View.GONE);
                holder.del_photo.setVisibility(View.GONE);
            } else {
                holder.iv_photo.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE hides the delete icon on the add tile but keeps its
                // layout space.
                holder.del_photo.setVisibility(View.INVISIBLE);
            }
            RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(context).load(getItem(position));
            // The placeholder and the error drawable are both the add icon, so the tile shows that
            // icon whatever the load of the marker string returns.
            request.apply(new RequestOptions().placeholder(R.drawable.ice_image_i_add)
                    .error(R.drawable.ice_image_i_add));
            request.into(holder.iv_photo);
        } else {
            holder.iv_photo.setVisibility(View.VISIBLE);
            holder.del_photo.setVisibility(View.VISIBLE);

            RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(context).load(getItem(position));
            request.apply(new RequestOptions()
                    .placeholder(R.drawable.ic_picture_loading)
                    .error(R.drawable.ic_picture_loading));
            request.into(holder.iv_photo);
        }

        //单项点击事件
        holder.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The position is captured when the row is bound. Listeners are set again on every
                // getView call, so a recycled row reports its current position.
                if ("emptypath".equals(getItem(position))) {
                    MediaPathPosition mediaPath = new MediaPathPosition();
                    mediaPath.path = getItem(position);
                    mediaPath.position = position;
                    EventBus.getDefault().post(mediaPath);
                } else {
                    previewPaths.clear();
                    previewPaths.addAll(data);
                    // Removes the marker by value, so the preview list holds only real photo
                    // paths.
                    previewPaths.remove("emptypath");
                    PreViewActivity.start(context, previewPaths, position);
                }
            }
        });

        //删除事件
        holder.del_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The event is posted before the removal, so subscribers get the path and index as
                // they were before the delete.
                MediaPathPosition mediaPath = new MediaPathPosition();
                mediaPath.path = getItem(position);
                mediaPath.position = position;
                EventBus.getDefault().post(mediaPath);

                // Removes by value, meaning the first equal string in the list.
                data.remove(getItem(position));
                // For example, 9 photos and no marker, then one delete, leaves 8 items: 8 is under
                // 9 and there is no marker, so the marker is appended and the add tile returns.
                if (data.size() < 9 && !data.contains("emptypath")) {
                    data.add("emptypath");
                }

                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife through the generated ViewHolder_ViewBinding class when
     * the constructor runs.
     */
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
