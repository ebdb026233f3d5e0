/*
 * Renders each FilterOption as a row with its name and either a radio button (single choice) or a
 * checkbox (multiple choice), checked from the option's checked flag. When other text is allowed,
 * the row whose name equals the "other" string resource shows an edit field while checked, and
 * every edit goes to the listener. Check clicks also go only to the listener; the adapter never
 * writes the checked flag itself, so a new state persists across redraws only if the data is
 * updated elsewhere.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 通用适配器：单选 or 多选
 */
public class ChooseItemAdapter extends BaseListAdapter<FilterOption> {

    /**
     * Fixed at construction; it decides which of the two controls each row shows.
     */
    private boolean singleChoice;
    private boolean allowOther;
    /**
     * Receives all user input from the rows; it is called without a null check on the first click
     * or edit.
     */
    private ChooseItemListener listener;

    public ChooseItemAdapter(Context context, boolean isSingle, ChooseItemListener listener, boolean allowOther) {
        super(context);
        this.singleChoice = isSingle;
        this.allowOther = allowOther;
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ChooseItemViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_choose_singleormore_item, null);
            holder = new ChooseItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChooseItemViewHolder) convertView.getTag();
        }

        holder.titleView.setText(data.get(position).name);

        // The watcher from the row's previous binding must be detached before setText below, or
        // seeding the text would fire it and report the text against the option the recycled view
        // used to show.
        if (holder.otherWatcher != null) {
            holder.otherEditText.removeTextChangedListener(holder.otherWatcher);
            holder.otherWatcher = null;
        }

        // The "other" row is found by exact match of its display name against the string resource,
        // and the field appears only while that option is checked.
        if (allowOther
                && context.getResources().getString(R.string.maintain_record_add_other).equals(data.get(position).name)
                && data.get(position).checked) {

            holder.otherEditText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.otherEditText, View.VISIBLE);
            // The text is seeded before the new watcher is attached, so restoring otherContent is
            // not echoed back to the listener.
            holder.otherEditText.setText(data.get(position).otherContent);

            holder.otherWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Reports the whole current text on every edit, for the option at the position
                    // captured when this row was bound.
                    listener.onOtherTextChanged(s.toString(), data.get(position));
                }
            };
            holder.otherEditText.addTextChangedListener(holder.otherWatcher);
        } else {
            // In this branch no watcher is attached, so a hidden field on a recycled view reports
            // nothing.
            holder.otherEditText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.otherEditText, View.GONE);
        }

        if (singleChoice) {
            holder.checkBox.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.checkBox, View.GONE);
            holder.radioButton.setChecked(data.get(position).checked);
            holder.radioButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.radioButton, View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.checkBox, View.VISIBLE);
            holder.radioButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.radioButton, View.GONE);
            holder.checkBox.setChecked(data.get(position).checked);
        }

        // Snapshot taken right after binding. If the option was already checked (true), tapping
        // leaves the radio checked and the test below fails, so nothing is reported. If it was
        // unchecked (false), the tap turns it on and the listener gets isChecked true. Single
        // choice therefore reports only new selections.
        final boolean checked = holder.radioButton.isChecked();
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                RadioButton button = (RadioButton) v;
                if (button.isChecked() && !checked) {
                    listener.onItemChecked(singleChoice, button.isChecked(), data.get(position));
                }
            }
        });

        // The click listener runs after the checkbox has toggled, so both checking and unchecking
        // are reported with the new state.
        holder.checkBox.setOnClickListener((v) -> {
            VdsAgent.lambdaOnClick(v);
            listener.onItemChecked(singleChoice, ((CheckBox) v).isChecked(), data.get(position));
        });

        return convertView;
    }

    private class ChooseItemViewHolder {

        private TextView titleView;
        private CheckBox checkBox;
        private EditText otherEditText;
        private RadioButton radioButton;
        /**
         * The watcher currently attached to otherEditText, kept so the next binding can remove it.
         */
        private TextWatcher otherWatcher;

        public ChooseItemViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_common_choose_item_title);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            otherEditText = (EditText) view.findViewById(R.id.other_et);
            radioButton = (RadioButton) view.findViewById(R.id.radio_button);
        }
    }

    public interface ChooseItemListener {
        void onOtherTextChanged(String content, FilterOption option);

        void onItemChecked(boolean singleChoice, boolean isChecked, FilterOption option);
    }
}
