/*
 * Lists business areas in a BaseListAdapter: each row shows the area name, and a tap passes that
 * area object to the ObjectCallback given to the constructor.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.GetBusinessAreaOption;
import cn.renvorix.crmbutler.ui.adapter.listener.ObjectCallback;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 商圈列表. Each row shows the area's name; tapping it hands the area to the callback.
 */
public class BusinessAreaAdapter extends BaseListAdapter<GetBusinessAreaOption.BusinessAreaOption> {

    private ObjectCallback callback;

    public BusinessAreaAdapter(Context context, ObjectCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so the text and the click listener must be set again
        // on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.marketing_choose_item, null);
        }
        TextView contentText = (TextView) convertView.findViewById(R.id.content_tx);
        contentText.setText(data.get(position).getName());
        // Replacing the listener on each bind makes a recycled row report the area at its current
        // position, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                callback.onData(data.get(position));
            }
        });
        return convertView;
    }
}
