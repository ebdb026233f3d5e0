/*
 * Shows one grid cell per upload task, with a thumbnail, a circular progress indicator, a retry
 * label and a delete icon whose visibility follows the task's state. getView reuses a recycled
 * cell's holder through the view tag and picks one of three display states from the task. It then
 * loads the image with Glide and re-attaches click handlers that report an action code and the
 * position to the listener passed to the constructor. The showDelete flag only affects tasks that
 * already have a network path.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.UploadTask;
import cn.renvorix.library.ui.BaseListAdapter;

import com.white.progressview.CircleProgressView;

public class LoadProgressGridViewAdapter extends BaseListAdapter<UploadTask> {

    private OnPhotoActionListener listener;

    /**
     * Defaults to true. It is read inside getView, so a change shows only after the grid's cells
     * are redrawn.
     */
    private boolean showDelete = true;

    public LoadProgressGridViewAdapter(Context context, OnPhotoActionListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     *  控制删除按钮是否显示
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public boolean getShowDelete() {
        return showDelete;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LoadProgressGridViewAdapter.ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_photo_load_list, null);
            holder = new LoadProgressGridViewAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (LoadProgressGridViewAdapter.ViewHolder) view.getTag();
        }

        // State order matters: a task still loading shows its progress and hides retry and delete,
        // even if it already has a network path or a failure flag.
        if (getItem(i).isLoading) {
            holder.progress.setVisibility(View.VISIBLE);
            holder.progress.setProgress(getItem(i).progress);
            holder.restart_load_tx.setVisibility(View.GONE);
            holder.delPhoto.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(getItem(i).netPath)) {
            // Uploaded tasks hide progress and retry, and the delete icon stays visible only when
            // showDelete is set.
            int delVisi = getShowDelete() ? View.VISIBLE : View.GONE;
            holder.progress.setVisibility(View.GONE);
            holder.restart_load_tx.setVisibility(View.GONE);
            holder.delPhoto.setVisibility(delVisi);

        } else {
            // Covers tasks that are neither loading nor uploaded. For example, progress 40 with
            // isFaile true shows the ring at 40 with retry and delete visible, while progress 0
            // and not failed hides all three.
            if (getItem(i).progress > 0) {
                holder.progress.setVisibility(View.VISIBLE);
                holder.progress.setProgress(getItem(i).progress);
            } else {
                holder.progress.setVisibility(View.GONE);
            }
            if (getItem(i).isFaile){
                holder.restart_load_tx.setVisibility(View.VISIBLE);
                holder.delPhoto.setVisibility(View.VISIBLE);
            }else {
                holder.restart_load_tx.setVisibility(View.GONE);
                holder.delPhoto.setVisibility(View.GONE);
            }
        }
        //重新开始上传
        holder.restart_load_tx.setOnClickListener(v -> listener.onPhotoAction(getItem(i), 1, i));
        //删除按钮
        holder.delPhoto.setOnClickListener(v -> listener.onPhotoAction(getItem(i), 2, i));


        // At exactly 100 the thumbnail comes from localPath; at any other value it comes from
        // netPath.
        if (getItem(i).progress == 100) {
            Glide.with(context).load(getItem(i).localPath).apply(new RequestOptions().placeholder(R.drawable.ic_picture_loading).error(R.drawable.ic_picture_loading)).into(holder.ivPhoto);
        } else {
            Glide.with(context).load(getItem(i).netPath).apply(new RequestOptions().placeholder(R.drawable.ic_picture_loading).error(R.drawable.ic_picture_loading)).into(holder.ivPhoto);
        }
        // The add-photo entry replaces the image just requested with a load that uses the add
        // drawable as placeholder and error, and a tap reports action 3; every other cell reports
        // action 4. All listeners are reset on each call, so a recycled cell reports its current
        // position.
        if (getItem(i).isAddPhotoObject) {
            holder.ivPhoto.setOnClickListener(v -> listener.onPhotoAction(getItem(i), 3, i));
            Glide.with(context).load(getItem(i).netPath).apply(new RequestOptions().placeholder(R.drawable.ice_image_i_add).error(R.drawable.ice_image_i_add)).into(holder.ivPhoto);
        } else {
            holder.ivPhoto.setOnClickListener(v -> listener.onPhotoAction(getItem(i), 4, i));
        }
        return view;
    }

    /**
     * Filled by ButterKnife.bind, which needs all four ids to be present in item_photo_load_list.
     */
    static class ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.circle_progress_normal)
        CircleProgressView progress;
        @BindView(R.id.del_photo)
        ImageView delPhoto;
        @BindView(R.id.restart_load_tx)
        TextView restart_load_tx;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 监听对图片的操作
     * 1 => 点击重新上传
     * 2 => 点击删除
     * 3 => 点击添加图片项
     * 4 => 点击图片
     */
    public interface OnPhotoActionListener {
        /**
         * 标记对图片的动作
         *
         * @param position
         */
        void onPhotoAction(UploadTask task, int action, int position);
    }
}
