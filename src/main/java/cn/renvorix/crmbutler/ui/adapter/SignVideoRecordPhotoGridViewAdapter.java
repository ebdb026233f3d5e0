/*
 * Shows a list of media path strings as grid thumbnails loaded with Glide. Tapping a thumbnail
 * hands the path to an external viewer through an ACTION_VIEW intent, with a MIME type guessed
 * from the file extension. In mode 2 each cell also shows a delete button, which posts a
 * MediaPathItem on the default EventBus and then drops that entry from the adapter's list. Row
 * views are recycled through a ViewHolder kept in each view's tag.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.event.MediaPathItem;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

/**
 * 签到照片适配器
 */

public class SignVideoRecordPhotoGridViewAdapter extends BaseListAdapter<String> {
    /**
     * Only the value 2 is checked: it makes the delete buttons visible, and any other value hides
     * them.
     */
    private int mode;

    public SignVideoRecordPhotoGridViewAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
        new ArrayList<>();
    }

    public void playVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToast("视频地址有误无法播放");
            return;
        }

        // The extension is the text after the last dot, so "clip.mp4" gives "mp4" and then
        // "video/mp4"; an unmapped extension yields a null type, and the intent then carries only
        // the URI.
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(path), mimeType);
        // If no installed app accepts the intent, the exception is caught and shows the same toast
        // as an empty path.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("视频地址有误无法播放");
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already holds its ViewHolder in the tag, so inflating and binding happen
        // once per row view.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_photo_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RequestBuilder<Drawable> attemp = Glide.with(context).load(getItem(position));
        // The same drawable serves as placeholder and error image, so a failed load looks like one
        // still in progress.
        attemp.apply(new RequestOptions().placeholder(R.drawable.ic_picture_loading).error(R.drawable.ic_picture_loading));
        attemp.into(holder.iv_photo);

        // the delete button is only shown in mode 2
        holder.del_photo.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);

        // The listeners are set again on every bind, so a recycled view acts on the position it
        // currently shows.
        holder.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                playVideo(getItem(position));
            }
        });

        holder.del_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The event is posted before the removal, so it carries the path and index as they
                // were when tapped.
                MediaPathItem mediaPathItem = new MediaPathItem();
                mediaPathItem.path = getItem(position);
                mediaPathItem.position = position;

                org.greenrobot.eventbus.EventBus.getDefault().post(mediaPathItem);
                // Removal is by index, so the tapped entry is removed even with duplicate paths.
                data.remove(position);
                // Rebinding every cell gives each listener a position that matches the shortened
                // list.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Both image views are bound by ButterKnife from the ids in item_photo_list.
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
