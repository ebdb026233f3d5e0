/*
 * Lets the user browse external storage and pick one file, which is returned to the caller as a
 * file Uri with RESULT_OK; backing out at the top level returns RESULT_CANCELED. Each directory is
 * listed by listSortedFiles into the shared files list, and the inner adapter renders that list.
 * openDirectory replaces the list, and each row's click either descends into a directory or
 * selects a file. Before descending, the list's scroll position is stored under the current
 * directory's absolute path. When back later reopens that directory, the position is restored and
 * then discarded.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.FileImageView;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.StringUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class CommonFileSelectActivity extends BaseActivity {

    /**
     * Created in onCreate before the first openDirectory call, because openDirectory calls
     * notifyDataSetChanged on it.
     */
    private FileSelectAdapter adapter;
    @BindView(R.id.lv_common_file_select_list)
    ListView lvCommonFileSelectList;

    /**
     * Top of browsing: when back is pressed here, the screen cancels instead of moving to the
     * parent.
     */
    private File rootDir;
    private File currentDir;
    /**
     * Rows the adapter reads; openDirectory swaps in a new list rather than editing this one.
     */
    private List<File> files = new ArrayList<>();

    /**
     * Keyed by absolute directory path; x is the first visible adapter position and y is that
     * row's top in pixels, measured from the list's top padding. An entry is removed as soon as it
     * is restored, so each saved position is applied at most once.
     */
    private Map<String, Point> scrollPositions = new Hashtable<>();
    /**
     * Only read here; while false, names beginning with a dot are left out of listings.
     */
    private boolean showHidden = false;

    /**
     * Returns directories first, then other files, each group ordered by case-insensitive name; a
     * null array, which listFiles gives for an unreadable path, yields an empty list. Example:
     * [b.txt, Src, .git, a.txt, docs] with Src and docs as directories gives [docs, Src, a.txt,
     * b.txt].
     */
    private List<File> listSortedFiles(final File[] files) {
        List<File> result = new ArrayList<>();
        if (files == null) {
            return result;
        }
        List<File> dirs = new ArrayList<>();
        List<File> regularFiles = new ArrayList<>();
        for (File file : files) {
            if ((showHidden) || (!file.getName().startsWith("."))) {
                if (file.isDirectory()) {
                    dirs.add(file);
                } else {
                    regularFiles.add(file);
                }
            }
        }
        // Names that differ only in case compare equal; Collections.sort is stable, so such names
        // keep their listFiles order.
        Collections.sort(dirs, new Comparator<File>() {
            public int compare(File o1, File o2) {
                String name1 = o1.getName();
                String name2 = o2.getName();
                return name1.toLowerCase().compareTo(name2.toLowerCase());
            }
        });
        Collections.sort(regularFiles, new Comparator<File>() {
            public int compare(File o1, File o2) {
                String name1 = o1.getName();
                String name2 = o2.getName();
                return name1.toLowerCase().compareTo(name2.toLowerCase());
            }
        });
        // Appending directories before regular files keeps folders at the top of the list.
        result.addAll(dirs);
        result.addAll(regularFiles);
        return result;
    }

    private void selectFile(final File file) {
        Intent intent = getIntent();
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Lists the directory on the calling thread, then refreshes the adapter before any saved
     * scroll position is applied, so the restored index refers to the new rows.
     */
    private void openDirectory(final File dir) {
        currentDir = dir;
        files = listSortedFiles(dir.listFiles());
        adapter.notifyDataSetChanged();

        String path = currentDir.getAbsolutePath();
        if (scrollPositions.containsKey(path)) {
            Point point = scrollPositions.get(path);
            if (point != null) {
                lvCommonFileSelectList.setSelectionFromTop(point.x, point.y);
            }
            // Dropping the entry means a later visit from above starts at the top instead of at a
            // stale offset.
            scrollPositions.remove(path);
        }
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Handles both the system back key and the on-screen back button: cancels at the root or at a
     * directory without a parent, otherwise shows the parent. Moving up does not save the current
     * directory's scroll position.
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        // File.equals compares abstract paths, so this matches when currentDir was reached by
        // walking back up from rootDir.
        if (currentDir == null || currentDir.equals(rootDir) || currentDir.getParentFile() == null) {
            cancel();
        } else {
            openDirectory(currentDir.getParentFile());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_file_select_activity);
        ButterKnife.bind(this);

        adapter = new FileSelectAdapter();
        lvCommonFileSelectList.setAdapter(adapter);

        // The external storage root serves as both the starting directory and the limit for moving
        // up.
        rootDir = Environment.getExternalStorageDirectory();
        openDirectory(rootDir);
    }

    class FileSelectAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files != null ? files.size() : 0;
        }

        @Override
        public File getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row and attaches its holder only once; recycled rows reuse the holder
            // through the view tag and are bound again to the new file.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.common_icon_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (FileSelectAdapter.ViewHolder) convertView.getTag();
            }
            File file = getItem(position);
            holder.bindFile(file);
            return convertView;
        }

        /**
         * One per row view; it keeps the file last bound so a click acts on the row's current
         * file, not the one it was first created for.
         */
        class ViewHolder implements View.OnClickListener {
            @BindView(R.id.fileImageView_common_icon_item)
            FileImageView fileImageViewCommonIconItem;
            @BindView(R.id.ibt_common_icon_item_right)
            ImageButton ibtCommonIconItemDelete;
            @BindView(R.id.tv_common_icon_item_title)
            TextView tvCommonIconItemTitle;
            @BindView(R.id.tv_common_icon_item_desc)
            TextView tvCommonIconItemDesc;
            @BindView(R.id.cardView_common_icon_item)
            CardView cardViewCommonIconItem;

            private File file;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
                // The right-hand button serves only as a directory marker, shown with an arrow
                // image.
                ibtCommonIconItemDelete.setImageResource(R.drawable.arrow_right);
                cardViewCommonIconItem.setOnClickListener(this);
            }

            /**
             * Directories show only the formatted modification time; other files show "size|time",
             * for example a formatted size followed by "|" and the formatted time.
             */
            public void bindFile(File file) {
                this.file = file;
                String title = file.getName();
                tvCommonIconItemTitle.setText(title);
                String date = DateUtils.formatDateTime(file.lastModified());
                String size = StringUtils.formatFileSize(file.length());
                String desc = date;

                fileImageViewCommonIconItem.setFile(file);
                if (file.isDirectory()) {
                    ibtCommonIconItemDelete.setVisibility(View.VISIBLE);
                    tvCommonIconItemDesc.setText(desc);
                } else {
                    ibtCommonIconItemDelete.setVisibility(View.GONE);
                    desc = String.format("%s|%s", size, desc);
                    tvCommonIconItemDesc.setText(desc);
                }
                ibtCommonIconItemDelete.setVisibility(file.isDirectory() ? View.VISIBLE : View.GONE);
            }

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                switch (v.getId()) {
                    case R.id.cardView_common_icon_item:
                        // A directory tap saves the current scroll position and opens the
                        // directory; any other entry ends the screen with that file as the result.
                        if (file.isDirectory()) {
                            if (currentDir != null) {
                                // remember the scroll position of the directory being left
                                Point point = new Point();
                                point.x = lvCommonFileSelectList.getFirstVisiblePosition();
                                View first = lvCommonFileSelectList.getChildAt(0);
                                // Uses the first child's top offset so the restored list lands on
                                // the same pixel position, not just the same row; it falls back to
                                // 0 when the list has no children.
                                point.y = first != null ? first.getTop() - lvCommonFileSelectList.getPaddingTop() : 0;
                                scrollPositions.put(currentDir.getAbsolutePath(), point);
                            }
                            openDirectory(file);
                        } else {
                            selectFile(file);
                        }
                        break;
                }
            }
        }
    }
}
