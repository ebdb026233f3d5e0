/*
 * Backs an AdapterView with an in-memory list of items of type T. Each mutator changes the list
 * and then calls notifyDataSetChanged so attached views redraw. getCount, getItem and isEmpty all
 * read that same list, and row ids are plain positions. Subclasses supply getView and can use the
 * shared inflater and a progress dialog that is built on first use and tied to the adapter's
 * context.
 */
package cn.renvorix.library.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;

    protected LayoutInflater inflater;

    protected AlertDialog progressDialog;

    /**
     * Starts empty rather than null, so counts and isEmpty work before any data is set; setData
     * replaces this reference.
     */
    protected List<T> data = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void addAll(List<T> dataList) {
        this.data.addAll(dataList);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        if (data != null && !data.isEmpty()) {
            data.remove(item);
            notifyDataSetChanged();
        }
    }

    public void removeAt(int position) {
        // Guards only against positions past the end: with 3 items, removeAt(3) does nothing,
        // while removeAt(2) removes the last one.
        if (getCount() > position) {
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    public void setData(List<T> data) {
        // Copies into a fresh list, so later changes to the caller's list don't show here; passing
        // null empties the adapter.
        this.data = new ArrayList<>();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        // Returns the live list, so a caller that edits it directly bypasses notifyDataSetChanged.
        return data;
    }

    /**
     * Empty hook for subclasses to override.
     */
    public void setSelectedItem(Object item) {
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when an item before it is removed.
        return position;
    }

    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void showProgress(String msg, boolean cancelable) {
        // One dialog is built on first use and reused, so later calls only update its message and
        // cancelability.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (TextUtils.isEmpty(msg)) {
            msg = "数据处理中,请稍候...";
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        // Skips show when the dialog is already visible, so a repeated call just changes the text
        // in place.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            VdsAgent.showDialog(progressDialog);
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
