/*
 * Renders option entities as rows, each showing a title plus either a radio button (single choice)
 * or a check box (multiple choice), and forwards the user's picks to the ChoiceListener given at
 * construction. getView binds each row from the entity at its position and reuses rows through a
 * holder kept in the view's tag. The option whose value equals the localized "other" label also
 * gets a text box, shown only while that option is checked, and its edits are reported with the
 * entity.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord.adapter;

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
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionEntity;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 通用复选框adapter
 */
public class CommonChooseAdapter extends BaseListAdapter<MaintainOptionEntity.OptionsEntity> {
    /**
     * Set once in the constructor; decides for every row which control is shown, and is passed
     * along with each choice event.
     */
    private boolean singleChoice;
    /**
     * Called on clicks and edits without a null check, so it must be non-null.
     */
    private ChoiceListener listener;

    public CommonChooseAdapter(Context context, boolean singleChoice, ChoiceListener listener) {
        super(context);
        this.singleChoice = singleChoice;
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonChooseHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.maintain_common_choose_item, null);
            holder = new CommonChooseHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommonChooseHolder) convertView.getTag();
        }

        holder.title.setText(data.get(position).getDicValue());
        // A recycled row still carries the watcher bound to an earlier position; removing it first
        // keeps the setText below, and later typing, from being reported against the wrong entity.
        if (holder.otherWatcher != null) {
            holder.otherInput.removeTextChangedListener(holder.otherWatcher);
            holder.otherWatcher = null;
        }

        /**
         * 其他类型字段兼容逻辑
         */
        if (context.getResources().getString(R.string.maintain_record_add_other)
                .equals(data.get(position).getDicValue())) {
            // Only the "other" entry reaches here; its stored text is filled in before the new
            // watcher is attached, so filling it fires no callback.
            if (data.get(position).isChecked()) {
                holder.otherInput.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.otherInput, View.VISIBLE);
                holder.otherInput.setText(data.get(position).getOtherContent());
                // Kept in the holder so the next rebind can detach it; each edit sends the full
                // text with this row's entity.
                holder.otherInput.addTextChangedListener(holder.otherWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        listener.onOtherTextChanged(s.toString(), data.get(position));
                    }
                });
            } else {
                holder.otherInput.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.otherInput, View.GONE);
            }
        } else {
            holder.otherInput.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.otherInput, View.GONE);
        }

        // Exactly one of the two controls is visible per row, and it is checked from the entity's
        // state.
        if (singleChoice) {
            holder.checkBox.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.checkBox, View.GONE);

            holder.radioButton.setChecked(data.get(position).isChecked());
            holder.radioButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.radioButton, View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.checkBox, View.VISIBLE);
            holder.radioButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.radioButton, View.GONE);

            holder.checkBox.setChecked(data.get(position).isChecked());
        }

        // Captured at bind time, so the radio reports only an unchecked-to-checked change.
        // Example: a row bound unchecked and then tapped is now checked with rbCheck false, so
        // onChoiceChanged(singleChoice, true, entity) fires; a row bound checked and tapped again
        // has rbCheck true, so nothing is sent.
        final boolean rbCheck = holder.radioButton.isChecked();
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                RadioButton rb = (RadioButton) v;
                if (rb.isChecked() && !rbCheck) {
                    listener.onChoiceChanged(singleChoice, rb.isChecked(), data.get(position));
                }
            }
        });

        // Reports every click with the box's new state, so both selecting and clearing are
        // forwarded.
        holder.checkBox.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            CheckBox cb = (CheckBox) v;
            listener.onChoiceChanged(singleChoice, cb.isChecked(), data.get(position));
        });

        return convertView;
    }

    /**
     * Caches the child views, looked up once at inflation, plus the watcher currently on the
     * input.
     */
    private class CommonChooseHolder {
        private TextView title;
        private EditText otherInput;
        private TextWatcher otherWatcher;
        private CheckBox checkBox;
        private RadioButton radioButton;

        public CommonChooseHolder(View convertView) {
            title = (TextView) convertView.findViewById(R.id.tv_common_choose_item_title);
            otherInput = (EditText) convertView.findViewById(R.id.other_et);
            checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            radioButton = (RadioButton) convertView.findViewById(R.id.radio_button);
        }
    }

    /**
     * Each callback carries the affected entity; a choice also carries the adapter's mode and new
     * checked state.
     */
    public interface ChoiceListener {
        void onChoiceChanged(boolean singleChoice, boolean check, MaintainOptionEntity.OptionsEntity entity);
        void onOtherTextChanged(String otherContent, MaintainOptionEntity.OptionsEntity entity);
    }
}
