/*
 * Builds an AlertDialog of NumberPicker wheels over a private copy of the start Calendar. Every
 * wheel change writes its field into that copy, clamps the day and then redraws all six wheels,
 * because one field can change another field's range. The submit button passes the copy's time to
 * the listener. The Builder's setters must run before build(), since build() reads their values
 * only once.
 */
package widget.picker.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期时间选择: a dialog of wheels for year, month, day, hour, minute and second (the ones the
 * type flags switch on) that hands the chosen time to the listener on submit.
 */
public class DateTimePicker {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final AlertDialog dialog;

    private DateTimePicker(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        /**
         * The order of this array fixes what each index of the type array means, and the order of
         * the wheels.
         */
        private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
                Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
        private final Context context;
        private final OnTimeSelectListener listener;
        /**
         * Defaults to date only: the year, month and day wheels are shown and the time wheels are
         * hidden. Any array passed in needs at least six entries, or build() throws.
         */
        private boolean[] type = {true, true, true, false, false, false};
        private String cancelText = "取消";
        private String submitText = "确定";
        /**
         * Defaults to the moment the Builder is made, not the moment the dialog is shown.
         */
        private Calendar date = Calendar.getInstance();
        private boolean cyclic;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Which wheels to show: year, month, day, hour, minute, second.
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * Whether a wheel wraps around from its last value to its first.
         */
        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public DateTimePicker build() {
            // The copy keeps the caller's Calendar unchanged while the wheels turn.
            final Calendar value = (Calendar) date.clone();
            final LinearLayout wheels = new LinearLayout(context);
            wheels.setGravity(Gravity.CENTER);
            final List<NumberPicker> pickers = new ArrayList<>();
            // Every field gets a picker, shown or not, so that the list indices line up with
            // FIELDS. Hidden wheels still hold and refresh their values.
            for (int i = 0; i < FIELDS.length; i++) {
                NumberPicker picker = new NumberPicker(context);
                pickers.add(picker);
                if (type[i]) {
                    wheels.addView(picker);
                }
            }
            for (int i = 0; i < FIELDS.length; i++) {
                final int field = FIELDS[i];
                pickers.get(i).setOnValueChangedListener((picker, oldVal, newVal) -> {
                    // A month or year change keeps the day, moved back to the month's last day
                    // where needed (31 January -> February gives 28 or 29 February).
                    int day = value.get(Calendar.DAY_OF_MONTH);
                    // Setting day 1 first stops the lenient Calendar rolling over. For example, 31
                    // January with the month set to February would otherwise become early March.
                    value.set(Calendar.DAY_OF_MONTH, 1);
                    // The month wheel shows 1-12 but Calendar counts months from 0. A wheel value
                    // of 2 is stored as 1, which is February.
                    value.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                    // When the day wheel itself moved, newVal already is the day, so the old day
                    // is not restored.
                    if (field != Calendar.DAY_OF_MONTH) {
                        value.set(Calendar.DAY_OF_MONTH, Math.min(day, value.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    }
                    // All wheels are redrawn because ranges shift. Moving from January to
                    // February, for example, lowers the day wheel's maximum from 31 to 28 or 29.
                    showValues(pickers, value);
                });
            }
            showValues(pickers, value);
            // Cancel has no handler, so it only closes the dialog. Submit reads the copy at the
            // moment of the click and passes the wheel row as the view.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(wheels)
                    .setNegativeButton(cancelText, null)
                    .setPositiveButton(submitText, (d, which) -> listener.onTimeSelect(value.getTime(), wheels))
                    .create();
            return new DateTimePicker(dialog);
        }

        private void showValues(List<NumberPicker> pickers, Calendar value) {
            for (int i = 0; i < FIELDS.length; i++) {
                int field = FIELDS[i];
                NumberPicker picker = pickers.get(i);
                // Months show as 1-12; years as 1900-2100.
                int offset = field == Calendar.MONTH ? 1 : 0;
                // Years use a fixed 1900-2100 range. NumberPicker clamps a start year outside that
                // range on the wheel only; the Calendar copy keeps the real year.
                picker.setMinValue(field == Calendar.YEAR ? 1900 : value.getActualMinimum(field) + offset);
                picker.setMaxValue(field == Calendar.YEAR ? 2100 : value.getActualMaximum(field) + offset);
                picker.setValue(value.get(field) + offset);
                picker.setWrapSelectorWheel(cyclic);
            }
        }
    }
}
