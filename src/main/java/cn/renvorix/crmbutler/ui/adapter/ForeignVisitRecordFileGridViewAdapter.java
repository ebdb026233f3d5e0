/*
 * Renders the grid of attachment files for a visit record, one cell per UploadFile, and reports
 * delete and retry taps to a FileActionListener. getView reuses a recycled cell's ViewHolder
 * through the view tag. It then sets the cell's look from the item's isLoading flag, netPath and
 * progress, which give three states: uploading, not uploaded, or uploaded. The listener is
 * supplied once in the constructor, and each call hands it the UploadFile itself.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.visit.UploadFile;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.white.progressview.CircleProgressView;

public class ForeignVisitRecordFileGridViewAdapter extends BaseListAdapter<UploadFile> {
	/**
	 * Only the value 2 changes behaviour: it shows the delete button on every cell, and any other
	 * value hides it.
	 */
	private int mode;
		private FileActionListener listener;

	public ForeignVisitRecordFileGridViewAdapter(Context context, int mode, FileActionListener listener) {
		super(context);
		this.mode = mode;
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_file_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = ((ViewHolder) convertView.getTag());
		}
		if (mode == 2){holder.delPhoto.setVisibility(View.VISIBLE);
		}else {holder.delPhoto.setVisibility(View.GONE);}
		holder.fileNameTx.setText(getItem(position).fileName);
			//点击删除
			holder.delPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					listener.onDelete(getItem(position));
				}
			});

		// While uploading, the ring shows progress and retry is hidden. With no netPath and no
		// upload running, retry shows, and the ring stays only if progress is above 0: an upload
		// stopped at 40 still shows 40. With a netPath, both are hidden.
		if(getItem(position).isLoading) {
			holder.reset_upload.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(holder.reset_upload, View.GONE);
			holder.progress.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(holder.progress, View.VISIBLE);
			holder.progress.setProgress(getItem(position).progress);
		} else if (TextUtils.isEmpty(getItem(position).netPath)) {
			if (getItem(position).progress > 0) {
				holder.progress.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(holder.progress, View.VISIBLE);
				holder.progress.setProgress(getItem(position).progress);
			} else {
				holder.progress.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(holder.progress, View.GONE);
			}
			holder.reset_upload.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(holder.reset_upload, View.VISIBLE);
		} else {
			holder.progress.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(holder.progress, View.GONE);
			holder.reset_upload.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(holder.reset_upload, View.GONE);
		}

		// retry a file that is neither uploaded nor currently uploading
		holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				// Both checks are read at tap time, so nothing is sent for a cell whose upload has
				// finished or restarted since it was drawn.
				if(TextUtils.isEmpty(getItem(position).netPath)) {
					if(!getItem(position).isLoading) {
						listener.onReupload(getItem(position));
					}
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {

		@BindView(R.id.del_photo)
		ImageView delPhoto;
		@BindView(R.id.iv_photo)
		ImageView ivPhoto;
		@BindView(R.id.file_name_tx)
		TextView fileNameTx;
		@BindView(R.id.reset_upload)
		TextView reset_upload;
		@BindView(R.id.circle_progress_normal)
		CircleProgressView progress;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public interface FileActionListener {
		void onReupload(UploadFile file);

		void onDelete(UploadFile file);
	}
}
