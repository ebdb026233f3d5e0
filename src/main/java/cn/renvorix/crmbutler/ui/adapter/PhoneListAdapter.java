/*
 * Shows CallLimitInfo entries in a list. Each row holds one phone number, taken from
 * getEncryptPhone, drawn in the color given by that item.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.CallLimitInfo;

import java.util.List;

public class PhoneListAdapter extends ArrayAdapter<CallLimitInfo> {

    private int layoutId;

    public PhoneListAdapter(@NonNull Context context, int resource, @NonNull List<CallLimitInfo> objects) {
        super(context, resource, objects);

        // Kept so getView can inflate the same layout that was passed to the superclass.
        layoutId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        CallLimitInfo callLimitInfo = getItem(position);

        // A new view is inflated on every call instead of reusing convertView. Passing the parent
        // with attach set to false gives the row its layout parameters without adding it yet.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        TextView phoneTx = (TextView) view.findViewById(R.id.phone_tx);

        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException when it cannot parse the string.
        phoneTx.setTextColor(Color.parseColor(callLimitInfo.getColorValue()));
        phoneTx.setText(callLimitInfo.getEncryptPhone());

        return view;
    }
}
