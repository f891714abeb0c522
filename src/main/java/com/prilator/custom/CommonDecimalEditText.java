/*
 * Text field that rewrites input into money format on each change. It keeps at most two decimals
 * and eight integer digits, turns a lone "." into "0.", and drops a leading zero unless a point
 * follows. Each setText calls onTextChanged again, so the rules repeat until the text stops
 * changing.
 */
package com.prilator.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 限制输入小数点后2位数的文本输入框
 */
public class CommonDecimalEditText extends EditText {

	public CommonDecimalEditText(Context context) {
		this(context, null);
	}

	public CommonDecimalEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public CommonDecimalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int count) {
		super.onTextChanged(text, start, before, count);
		if (text.toString().contains(".")) {// 包含小数点的情况
			// Counts digits after the point: for "12.345", 6 - 1 - 2 = 3 > 2, so it cuts at index
			// + 3 to give "12.34".
			if (text.length() - 1 - text.toString().indexOf(".") > 2) {// 判断小数点后面的数字位数是不是超过2个
				text = text.toString().subSequence(0, text.toString().indexOf(".") + 3);// 取小数点前面的所有字符，但是把小数点后面超过2位的去掉，也就形成了最多有2位小数点的情况
				setText(text);// 把去掉后的所有字符set进去
				setSelection(start);// 把当前设置为光标位置
			}
			// An integer part longer than eight is cut to eight, keeping the point and decimals:
			// "123456789.5" becomes "12345678.5".
			if (text.toString().indexOf(".") > 8) {
				text = text.toString().substring(0, 8) + text.toString().substring(text.toString().indexOf("."));
				setText(text);// 把去掉后的所有字符set进去
				setSelection(start);// 把当前设置为光标位置
			}
		} else if (text.toString().length() > 8) {
			// Without a point, a ninth character is dropped from the end.
			setText(text.toString().substring(0, text.length() - 1));
			setSelection(start);
		}
		if (text.toString().trim().substring(0).equals(".")) {
			text = "0" + text;
			setText(text);
			setSelection(text.length());
		}
		// "05" becomes "5", while "0.5" stays because a point follows the zero.
		if (text.toString().startsWith("0") && text.toString().trim().length() > 1) {
			if (!text.toString().substring(1, 2).equals(".")) {
				setText(text.subSequence(1, text.length()));
				setSelection(start);
				return;
			}

		}
	}
}
