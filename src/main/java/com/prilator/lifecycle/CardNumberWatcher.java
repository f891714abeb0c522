/*
 * Reformats the EditText's contents into groups of four characters separated by spaces as the user
 * types, and puts the cursor back where it belongs. beforeTextChanged saves the old text.
 * onTextChanged saves the new text in vb and, outside a reformat, the cursor position.
 * afterTextChanged rebuilds the spaced string, writes it back and restores the cursor. The setText
 * call re-enters the watcher. Those nested calls stop once beforeText equals vb, and that pass
 * sets ignore back to true.
 */
package com.prilator.lifecycle;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.prilator.util.StringUtils;

/**
 * 银行卡输入格式监听器
 *
 */
public class CardNumberWatcher implements TextWatcher {

	private EditText editText;
	private int position;
	/**
	 * beforeText and vb are the text before and after the current edit; text is the regrouped
	 * result written back to the view.
	 */
	private String beforeText, text, vb;

	public CardNumberWatcher(EditText editText) {
		super();
		this.editText = editText;
	}

	/**
	 * True while no reformat is in progress, so the cursor position is only captured from real
	 * user edits.
	 */
	private boolean ignore = true;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int before,
                                  int count) {
		beforeText = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// At 24 characters or more, vb falls back to the old text, so beforeText equals vb and
		// afterTextChanged skips formatting.
		if (s.toString().length() < 24) {
			vb = s.toString();
		} else {
			vb = beforeText;
		}
		if (ignore) {
			position = editText.getSelectionStart();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!StringUtils.isEmpty(s.toString()) && !beforeText.equals(vb)) {
			ignore = false;
			int count = 4;
			char[] chars = s.toString().replace(" ", "").toCharArray();
			text = "";
			for (int i = 0; i < chars.length; i++) {
				// Adds a space after every fourth character but not after the last, e.g.
				// "12345678" becomes "1234 5678".
				text += chars[i] + "" + ((i + 1) % count == 0 && i + 1 != chars.length ? " ": "");
			}
			// Text grew, so the cursor is shifted by how much the regrouped text differs from the
			// typed text.
			if (vb.length() > beforeText.length()) {
				if (text.length() == position + 1) {
					position = text.length() - vb.length() + position;
				}
				if (position % (count + 1) == 0 && text.length() > position + 1) {
					position++;
				}
			} else if (vb.length() < beforeText.length()) {
					if (((position + 1) % (count + 1) == 0) && position > 0
							&& text.length() > position + 1) {
						// 光标紧跟分隔空格时保持不动
					} else {
						position = text.length() - vb.length() + position;
						if (vb.length() % (count + 1) == 0 && text.length() > position + 1) {
							position++;
						}
					}
			}
			editText.setText(text);
			// Clamps so setSelection never gets an offset past the end of the new text.
			if(position > text.length()){
				position = text.length();
			}
			editText.setSelection(position);
		} else {
			ignore = true;
		}
	}
}
