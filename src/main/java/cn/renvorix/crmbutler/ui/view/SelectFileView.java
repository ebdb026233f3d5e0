/*
 * A list view that does not scroll by itself and shows attachment entries, with rows that open,
 * delete or download the attachment. Entries live in the files list. The public add, replace and
 * clear methods change that list and refresh the inner FileAdapter, and its ViewHolder shows each
 * entry's name, formatted size and type icon. Tapping a row goes through openItem: images go to a
 * photo preview, audio to RecordPlayerDialog, and other types are opened with ACTION_VIEW if a
 * local copy exists. Long-press starts a background download into external storage. The
 * showDeleteButton and showDownload flags are read when a row holder is created, so they must be
 * set before rows are first built.
 */
package cn.renvorix.crmbutler.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.AttachmentFile;
import cn.renvorix.library.ui.view.UnScrollListView;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.FileUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.NetUtil;
import cn.renvorix.library.util.StringUtils;
import cn.renvorix.library.util.TaskExecutor;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.photoselector.ui.PhotoPreviewActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 已选文件展示控件
 */
public class SelectFileView extends UnScrollListView {

    private FileAdapter fileAdapter;

    /**
     * Backs the adapter in insertion order; duplicates are rejected through contains, which uses
     * AttachmentFile's equals.
     */
    private List<AttachmentFile> files = new ArrayList<>();

    /**
     * Both flags are read only in the ViewHolder constructor, so rows that were inflated earlier
     * keep the old setting until they are recreated.
     */
    private boolean showDeleteButton = false;
    private boolean showDownload = false;

    public SelectFileView(Context context) {
        super(context);
        init();
    }

    public SelectFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 用第三方应用打开文件
     */
    private void openFile(File file) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK allows the start to succeed when the view's context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = FileUtils.getMimeType(file);
        intent.setDataAndType(Uri.fromFile(file), type);
        ActivityUtils.startActivity(getContext(), intent);
    }

    private void init() {
        // Hides the row dividers by giving them a transparent drawable.
        setDivider(new ColorDrawable(Color.TRANSPARENT));
        fileAdapter = new FileAdapter();
        setAdapter(fileAdapter);
    }


    /**
     * 下载附件
     */
    private void downloadFile(final AttachmentFile attachment) {
        Logger2.showToast("开始下载:" + attachment.getName());
        // Does the network work through TaskExecutor so the caller is not blocked; the start toast
        // is shown before that work is queued.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String url = attachment.getAvailablePath();
                String path = getDownloadFilePath(attachment.getName());
                // A name that fails the directory check in getDownloadFilePath stops the download
                // with a failure toast before any network call.
                if (path == null) {
                    Logger2.showToast("文件下载失败!");
                    return;
                }
                NetUtil.downloadFile(url, path, new NetUtil.DownloadListener() {
                    @Override
                    public void onProgress(long total, long current) {

                    }

                    @Override
                    public void onFailure(String e) {
                        Logger2.showToast("文件下载失败!");
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The message is built from the relative directory and the raw attachment
                        // name, not from the absolute path that was written.
                        Logger2.showToast("文件下载至:手机内存" + getFileDownloadDir() + "/" + attachment.getName());
                    }
                });
            }
        });

    }

    /**
     * @return 返回文件下载目录路径
     */
    private String getFileDownloadDir() {
        // The path is relative to external storage; getDownloadFilePath and the success toast both
        // build on it.
        return "/renvorix/Download";
    }

    /**
     * Maps an attachment name into the download directory, keeping only the last path segment. For
     * example, "docs/a.pdf" becomes external storage + /renvorix/Download/a.pdf, and a null name
     * becomes "null" via String.valueOf. Returns null if the canonical result does not lie under
     * the directory or if canonicalisation fails.
     */
    private String getDownloadFilePath(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), getFileDownloadDir());
        File file = new File(dir, new File(String.valueOf(name)).getName());
        try {
            // Appending the separator requires a real child of the directory; for example, the
            // name ".." resolves to the parent renvorix directory and is rejected.
            if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file.getPath();
    }

    /**
     * Returns true when the tap was handled, including when no app can open the file; false makes
     * onClick suggest downloading.
     */
    private boolean openItem(AttachmentFile attachment) {
        // The lower-case type is matched with String.contains against the comma-joined list, not
        // by splitting the list into separate extensions.
        if (!TextUtils.isEmpty(attachment.getLowerType()) && "jpg,jpeg,gif,svg,tif,png".contains(attachment.getLowerType())) {
            ArrayList<String> picList = new ArrayList<>();
            picList.add(attachment.getAvailablePath());
            // The preview is given a one-item list that starts at index 0.
            ActivityUtils.startActivity(getContext(), PhotoPreviewActivity.class, PhotoPreviewActivity.createBundle(picList, 0));
            return true;
        }
        if (!TextUtils.isEmpty(attachment.getLowerType()) && "mp3,wma,wav".contains(attachment.getLowerType())) {
            new RecordPlayerDialog(getContext()).play(attachment.getAvailablePath());
            return true;
        }
        String path;
        // For http or https paths, nothing is fetched here; the file opens only if an earlier
        // long-press download already placed it at the mapped download path.
        if (attachment.getAvailablePath().startsWith("http://") || attachment.getAvailablePath().startsWith("https://")) {
            path = getDownloadFilePath(attachment.getName());
            if (path == null) {
                return false;
            }
        } else {
            path = attachment.getAvailablePath();
        }
        File file = new File(path);
        // A missing local file returns false; an existing one returns true even if openFile throws
        // and only the toast is shown.
        if (file.exists()) {
            try {
                openFile(file);
            } catch (Exception e) {
                Logger2.showToast("未发现打开此类型文件的应用!");
                Logger2.error(e.toString());
            }
            return true;
        }
        return false;
    }


    /**
     * The parameter shadows the field, hence this.files. Returns how many were actually added:
     * passing [A, B] when A is already present adds B and returns 1. The adapter is notified once
     * after the loop.
     */
    public int addFiles(List<AttachmentFile> files) {
        int n = 0;
        for (AttachmentFile target : files) {
            if (!this.files.contains(target)) {
                this.files.add(target);
                n++;
            }
        }
        fileAdapter.notifyDataSetChanged();
        return n;
    }

    public void clearFiles() {
        files.clear();
        fileAdapter.notifyDataSetChanged();
    }

    public boolean addFile(AttachmentFile file) {
        if (files.contains(file)) {
            return false;
        } else {
            files.add(file);
            fileAdapter.notifyDataSetChanged();
            return true;
        }
    }

    /**
     * 本地路径
     */
    public boolean addFilePath(String path) {
        AttachmentFile file = new AttachmentFile();
        file.setName(FileUtils.getFileName(path));
        file.setType(FileUtils.getFileExtension(path));
        file.setPath(path);
        file.setSize(FileUtils.getFileSize(new File(path)));
        return addFile(file);
    }

    /**
     * Clears first, so the return value counts only the entries kept from the new list; duplicates
     * inside that list collapse to one.
     */
    public int replaceFiles(List<AttachmentFile> files) {
        clearFiles();
        return addFiles(files);
    }

    /**
     * Returns one getAvailablePath per entry, in the displayed order.
     */
    public List<String> getFilePaths() {
        List<String> paths = new ArrayList<>();
        for (AttachmentFile file : files) {
            paths.add(file.getAvailablePath());
        }
        return paths;
    }

    private class FileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public AttachmentFile getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row reuses its holder; listeners are attached once in the constructor,
            // and bind only swaps the item.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.common_icon_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            AttachmentFile item = getItem(position);
            holder.bind(item);
            return convertView;
        }

        class ViewHolder implements View.OnClickListener, View.OnLongClickListener {

            CardView card;
            FileImageView icon;
            TextView titleView;
            TextView descView;
            ImageButton deleteButton;

            /**
             * Replaced on every bind, so the click handlers of a recycled row act on the entry
             * that row currently shows.
             */
            private AttachmentFile item;

            ViewHolder(View view) {
                card = view.findViewById(R.id.cardView_common_icon_item);
                card.setOnClickListener(this);
                // The long-click download is registered only if showDownload was true when this
                // row was created.
                if (showDownload) {
                    card.setOnLongClickListener(this);
                }
                icon = view.findViewById(R.id.fileImageView_common_icon_item);
                titleView = view.findViewById(R.id.tv_common_icon_item_title);
                descView = view.findViewById(R.id.tv_common_icon_item_desc);

                deleteButton = view.findViewById(R.id.ibt_common_icon_item_right);
                deleteButton.setImageResource(R.drawable.delete);
                deleteButton.setVisibility(showDeleteButton ? VISIBLE : GONE);
                deleteButton.setOnClickListener(this);
            }

            public void bind(AttachmentFile entity) {
                this.item = entity;
                String name = this.item.getName();
                // A null name becomes "" and a null size becomes 0, so the row shows an empty
                // title and a zero size instead of failing.
                if (name == null) {
                    name = "";
                }
                titleView.setText(FileUtils.getFileName(name));
                Long size = this.item.getSize();
                if (size == null) {
                    size = 0l;
                }
                descView.setText(StringUtils.formatFileSize(size));
                icon.setFileType(this.item.getLowerType());
            }

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                switch (v.getId()) {
                    case R.id.cardView_common_icon_item:
                        // If the file cannot be opened, the long-press hint appears only when
                        // downloads are enabled; otherwise the tap does nothing.
                        if (!openItem(item)) {
                            if (showDownload) {
                                Logger2.showToast("无法预览文件,长按进行下载!");
                            }
                        }
                        break;
                    case R.id.ibt_common_icon_item_right:
                        // Removes by equals and then refreshes through the enclosing adapter's
                        // notifyDataSetChanged.
                        files.remove(item);
                        notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public boolean onLongClick(View v) {
                switch (v.getId()) {
                    case R.id.cardView_common_icon_item:
                        // Starts a download for any file type, even one that openItem could
                        // preview.
                        downloadFile(item);
                        return true;
                    default:
                        return false;
                }
            }


        }
    }


    public void setShowDeleteButton(boolean showDeleteButton) {
        this.showDeleteButton = showDeleteButton;
    }

    public void setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
    }


}
