/*
 * Keeps an EditText limited to ASCII letters. On each change it reports a trailing non-letter,
 * strips all non-letters from the field, and reports when the text reaches 25 characters, all
 * through the CINameNoticListener.
 */
package com.velralio.payment.customview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CINameTextWatcher implements TextWatcher {

    private CINameNoticListener listener;

    private EditText editText;

    public CINameTextWatcher(EditText view, CINameNoticListener listener) {
        this.listener = listener;
        this.editText = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s, and tests only its last character. An empty field
        // reports nothing, and a digit typed before a final letter is stripped without a report.
        String editable = editText.getText().toString();
        String str = "";
        if (editable.length() >= 1) {
            str = str + editable.charAt(editable.length() - 1);
        }
        if (null != listener && isNonLetter(str)) {
            listener.onInvalidCharInput(str);
        }
        String nostr = stripNonLetters(editable);
        if (!editable.equals(nostr)) {
            // setText runs this watcher again with the cleaned text, which equals its stripped
            // form, so it goes no further; for example "Ab1" reports "1" and becomes "Ab" with the
            // cursor at 2.
            editText.setText(nostr);
            editText.setSelection(nostr.length());
        }

        if (s.length() >= 25 && null != listener) {
            listener.onMaxLengthReached();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private static boolean isNonLetter(String keyCode) {
        final String LETTER = "[^a-zA-Z]";
        final Pattern pattern = Pattern.compile(LETTER);
        final Matcher matcher = pattern.matcher(keyCode);
        return matcher.matches();
    }

    private static String stripNonLetters(String nostr) {
        final String LETTER = "[^a-zA-Z]";
        final Pattern pattern = Pattern.compile(LETTER);
        nostr = pattern.matcher(nostr).replaceAll("").trim();
        return nostr;
    }

    public  interface  CINameNoticListener {
        public void onMaxLengthReached();

        public void onInvalidCharInput(String input);
    }
}
