/*
 * Backs a grid of photo paths, capped at five photos, plus one sentinel string entry that serves
 * as the add tile. The add tile is drawn with an add icon, and each other entry is loaded by Glide
 * with a delete badge. Tapping the add tile posts a MediaPathItem on the default EventBus and also
 * passes it to the listener. Tapping a photo opens a preview of all real paths. The delete badge
 * reports the item to the listener, removes it from data and restores the add tile once there is
 * room.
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

public class AddFloorPhotoGridViewAdapter extends BaseListAdapter<String> {
    /**
     * Must be non-null, because both click handlers call it without a check.
     */
    private PhotoListener listener;
    /**
     * Reused for every preview; it is cleared and refilled on each photo tap.
     */
    private ArrayList<String> previewPaths = new ArrayList<>();

    public AddFloorPhotoGridViewAdapter(Context context, PhotoListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored as the tag only when no recycled view is
        // passed in.
        if (contentView == null) {
            contentView = View.inflate(context, R.layout.item_photo_list, null);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        // "emptypath" marks the slot used to add a new photo
        if ("emptypath".equals(getItem(position))) {
            // With the add tile present, size - 1 is the photo count; from five photos (six
            // entries) upward the tile is hidden with GONE, so no more can be added.
            if (AddFloorPhotoGridViewAdapter.this.getData().size() - 1 >= 5) {
                holder.iv_photo.setVisibility(View.GONE);
                holder.del_photo.setVisibility(View.GONE);
            } else {
                holder.iv_photo.setVisibility(View.VISIBLE);
                // INVISIBLE, unlike GONE, keeps the badge's space in the layout while hiding it on
                // the add tile.
                holder.del_photo.setVisibility(View.INVISIBLE);
            }
            // Placeholder and error both use the add icon, so it shows whenever the sentinel
            // string yields no image.
            RequestBuilder<Drawable> request = Glide.with(context).load(getItem(position));
            request.apply(new RequestOptions().placeholder(R.drawable.ice_image_i_add).error(R.drawable.ice_image_i_add));
            request.into(holder.iv_photo);
        } else {
            holder.iv_photo.setVisibility(View.VISIBLE);
            holder.del_photo.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> request = Glide.with(context).load(getItem(position));
            request.apply(new RequestOptions().placeholder(R.drawable.ic_picture_loading).error(R.drawable.ic_picture_loading));
            request.into(holder.iv_photo);
        }
        holder.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // position is the value captured when this row was bound, and the item is read at
                // click time, so the handlers rely on notifyDataSetChanged rebinding rows after
                // data changes.
                if ("emptypath".equals(getItem(position))) {
                    MediaPathItem mediaPathItem = new MediaPathItem();
                    mediaPathItem.path = getItem(position);
                    mediaPathItem.position = position;
                    // The add request goes both to default-bus subscribers and to the listener, so
                    // each receives it.
                    org.greenrobot.eventbus.EventBus.getDefault().post(mediaPathItem);
                    listener.onPhotoSelected(mediaPathItem);
                } else {
                    // The preview list leaves out the sentinel; position still indexes data, and
                    // it matches the preview index when the sentinel sits after every photo, as
                    // the delete handler appends it at the end.
                    previewPaths.clear();
                    previewPaths.addAll(data);
                    previewPaths.remove("emptypath");
                    PreViewActivity.start(context, previewPaths, position);
                }
            }
        });
        holder.del_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The listener is told before data changes, while the path and position are still
                // valid.
                MediaPathItem mediaPathItem = new MediaPathItem();
                mediaPathItem.path = getItem(position);
                mediaPathItem.position = position;
                listener.onPhotoSelected(mediaPathItem);
                // remove(Object) drops only the first equal string, so with duplicate paths only
                // the first occurrence goes.
                data.remove(getItem(position));
                // Restores the add tile once fewer than five entries remain and none is present;
                // for example, five photos with no tile drop to four, and the tile is appended as
                // the fifth entry.
                if (data.size() < 5 && !data.contains("emptypath")) {
                    data.add("emptypath");
                }
                AddFloorPhotoGridViewAdapter.this.notifyDataSetChanged();
            }
        });
        return contentView;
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

    /**
     * Receives add-tile taps and deletions; both carry the tapped path and its position.
     */
    public interface PhotoListener {
        void onPhotoSelected(MediaPathItem eventData);
    }
}
