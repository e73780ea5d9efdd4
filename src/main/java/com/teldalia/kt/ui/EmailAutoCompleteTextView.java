package com.teldalia.kt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

/**
 * An e-mail field that offers the common mail domains after the typed name: "tom" and "tom@g"
 * both offer "tom@gmail.com".
 */
public class EmailAutoCompleteTextView extends AutoCompleteTextView {

    private static final String[] DOMAINS = {"gmail.com", "yahoo.com", "hotmail.com", "outlook.com", "qq.com",
            "163.com"};

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThreshold(1);
        setSuggestions("");
    }

    /**
     * The suggestions are the typed name with each domain.
     */
    private void setSuggestions(CharSequence text) {
        String name = text.toString();
        if (name.indexOf('@') >= 0) {
            name = name.substring(0, name.indexOf('@'));
        }
        String[] suggestions = new String[DOMAINS.length];
        for (int i = 0; i < DOMAINS.length; i++) {
            suggestions[i] = name + "@" + DOMAINS[i];
        }
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line,
                suggestions));
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // The adapter's filter keeps the suggestions that start with the text.
        setSuggestions(text);
        super.performFiltering(text, keyCode);
    }
}
