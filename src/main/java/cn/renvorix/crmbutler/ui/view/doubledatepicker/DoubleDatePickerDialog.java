/*
 * Shows an AlertDialog with two DatePickers, inflated from a layout and bounded by optional min
 * and max dates, and reports the chosen pair as yyyy-MM-dd strings when the positive button is
 * tapped. Every incoming date string goes through toMillis, which yields null for short or
 * unparseable input, so bad values are skipped rather than thrown. The confirm text is kept in a
 * field and applied both to the dialog's button definition and to the live Button once it exists.
 * On confirm, each listener that is set receives the same start and end strings.
 */
package cn.renvorix.crmbutler.ui.view.doubledatepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import cn.renvorix.crmbutler.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Start and end date pickers with a confirm button whose text the callers switch between "确定"
 * and "清除". Dates go in and out as "yyyy-MM-dd"; longer values such as "yyyy-MM-dd HH:mm:ss" are
 * read by their first ten characters, and null leaves the picker as it is.
 */
public class DoubleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    /**
     * Shared by toMillis and pickerDate, so parsing and output use the same pattern and default
     * locale.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final DatePicker startPicker;
    private final DatePicker endPicker;
    /**
     * Kept so getConfirmText can return it; setConfirmText replaces it.
     */
    private String confirmText = "确定";
    private DateRangeListener dateRangeListener;
    private OnDateSelectedListener onDateSelectedListener;

    /**
     * The pickers cannot go before minDate; both start on today until dates are set.
     */
    public DoubleDatePickerDialog(Activity activity, String minDate, String startDate, String endDate) {
        this(activity, minDate, null, startDate, endDate);
    }

    /**
     * As above, and the pickers cannot go past maxDate.
     */
    public DoubleDatePickerDialog(Activity activity, String minDate, String maxDate, String startDate, String endDate) {
        super(activity);
        View view = getLayoutInflater().inflate(R.layout.double_date_picker_dialog, null);
        setView(view);
        startPicker = (DatePicker) view.findViewById(R.id.datePickerStart);
        endPicker = (DatePicker) view.findViewById(R.id.datePickerEnd);
        // A null result, such as for the absent maxDate of the four-argument constructor, leaves
        // that picker limit unchanged.
        Long min = toMillis(minDate);
        Long max = toMillis(maxDate);
        for (DatePicker picker : new DatePicker[]{startPicker, endPicker}) {
            if (min != null) picker.setMinDate(min);
            if (max != null) picker.setMaxDate(max);
        }
        // This dialog listens to both buttons; onClick tells them apart by which.
        setButton(BUTTON_POSITIVE, confirmText, this);
        setButton(BUTTON_NEGATIVE, "取消", this);
        // Bounds are set before the initial dates; a date that toMillis rejects leaves that picker
        // on today.
        setSelectedDates(startDate, endDate);
    }

    private Long toMillis(String date) {
        // A value with a time part is cut to its first ten characters, while one shorter than ten
        // characters, such as a date written with single-digit month and day, returns null.
        if (date == null || date.length() < 10) {
            return null;
        }
        try {
            return format.parse(date.substring(0, 10)).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    private void setPickerDate(DatePicker picker, String date) {
        Long millis = toMillis(date);
        if (millis != null) {
            // Calendar and DatePicker.updateDate both count months from 0, so the fields pass
            // straight through.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    private String pickerDate(DatePicker picker) {
        Calendar calendar = Calendar.getInstance();
        // The calendar keeps the current time of day, but the yyyy-MM-dd pattern drops it;
        // DatePicker's month is 0-based like Calendar's.
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return format.format(calendar.getTime());
    }

    public void setSelectedDates(String startDate, String endDate) {
        setPickerDate(startPicker, startDate);
        setPickerDate(endPicker, endDate);
    }

    public void setDates(String startDate, String endDate) {
        setSelectedDates(startDate, endDate);
    }

    public void setDateRange(String startDate, String endDate) {
        setSelectedDates(startDate, endDate);
    }

    public String getConfirmText() {
        return confirmText;
    }

    /**
     * Works before and after the dialog is first shown.
     */
    public void setConfirmText(String text) {
        confirmText = text;
        // setButton covers the case where the dialog has not been created yet; getButton returns
        // null until then, so the visible button is changed only once it exists.
        setButton(BUTTON_POSITIVE, text, this);
        Button button = getButton(BUTTON_POSITIVE);
        if (button != null) {
            button.setText(text);
        }
    }

    public String getButtonText() {
        return getConfirmText();
    }

    public void setButtonText(String text) {
        setConfirmText(text);
    }

    public void setDateRangeListener(DateRangeListener listener) {
        this.dateRangeListener = listener;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The negative button reports nothing to either listener.
        if (which != BUTTON_POSITIVE) {
            return;
        }
        // Clearing focus commits a value typed into a picker before it is read.
        startPicker.clearFocus();
        endPicker.clearFocus();
        String start = pickerDate(startPicker);
        String end = pickerDate(endPicker);
        // Both listeners may be set at once; the range listener is called first, with the same
        // strings.
        if (dateRangeListener != null) {
            dateRangeListener.onDateRangeSelected(start, end);
        }
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(start, end);
        }
    }

    public interface DateRangeListener {
        void onDateRangeSelected(String startDate, String endDate);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String startDate, String endDate);
    }
}
