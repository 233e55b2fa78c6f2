/*
 * Reformats an EditText's digits into space-separated groups as the user types, then notifies a
 * listener. afterTextChanged strips every space and rebuilds the string with a space before each
 * groupSize-th character. It writes the result back only when it differs and then moves the cursor
 * to the end. The formatting flag stops that write-back from reformatting itself.
 */
package com.velralio.payment.customview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 数字分组输入：每 groupSize 位插入一个空格（如卡号 "6222 0212 3456"），并通知内容变化。
 */
public class NumSpaceTextWatcher implements TextWatcher {

    public interface EditTextInputContent {
        void onInputChanged();
    }

    private final EditText editText;
    private final int groupSize;
    private final EditTextInputContent inputContent;
    /**
     * True only while afterTextChanged is writing its own result back, so the nested callback that
     * setText triggers returns at once.
     */
    private boolean formatting;

    public NumSpaceTextWatcher(EditText editText, int groupSize, EditTextInputContent inputContent) {
        this.editText = editText;
        this.groupSize = groupSize;
        this.inputContent = inputContent;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // With groupSize 4, the ten digits "6222021234" become "6222 0212 34", because spaces
            // go before indices 4 and 8. A groupSize of 0 throws ArithmeticException once there
            // are two or more characters.
            if (i > 0 && i % groupSize == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        if (!formatted.equals(s.toString())) {
            formatting = true;
            editText.setText(formatted);
            // The cursor always lands at the end after a rewrite, even when the edit was in the
            // middle of the text.
            editText.setSelection(formatted.length());
            formatting = false;
        }
        // Runs once per edit. The nested pass caused by setText returns before reaching this
        // point.
        if (inputContent != null) {
            inputContent.onInputChanged();
        }
    }
}
