package cn.renvorix.crmbutler.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Account field that offers e-mail completions: typing "name" or "name@q" suggests "name@" plus
 * each mail domain that starts with what follows the "@".
 */
public class EmailAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    private static final String[] DOMAINS = {"qq.com", "163.com", "126.com", "sina.com", "gmail.com"};

    public EmailAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setThreshold(1);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // The suggestions are rebuilt for the current text before the list filters them.
        String value = text.toString();
        int at = value.indexOf('@');
        String name = at < 0 ? value : value.substring(0, at);
        String domainStart = at < 0 ? "" : value.substring(at + 1);
        List<String> suggestions = new ArrayList<>();
        for (String domain : DOMAINS) {
            if (!name.isEmpty() && domain.startsWith(domainStart)) {
                suggestions.add(name + "@" + domain);
            }
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, suggestions));
        super.performFiltering(text, keyCode);
    }
}
