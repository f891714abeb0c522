/*
 * Text field that shows a clear icon at its right end only while it has focus and holds text;
 * tapping the icon empties the field. It registers itself as its own focus and text listener so
 * the icon updates on both events. The icon comes from the right compound drawable set in XML, or
 * a default resource.
 */
package com.prilator.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.prilator.android.R;

/**
 * 带删除按钮的文本输入框
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

	/** 清除按钮 */
	private Drawable clearIcon;

	/** 是否获得焦点 */
	private boolean hasFocus;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initClearIcon();
	}

	/**
	 * 设置清楚图标和监听，并给组件先设置一次隐藏事件
	 */
	private void initClearIcon() {
		// 获取EditText包含的X
		clearIcon = getCompoundDrawables()[2];
		// Falls back to the default icon when the XML sets no right drawable.
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(R.drawable.delete_selector);
		}
		// 一定要设置Bounds，否则拿不到图标的尺寸，无法绘制
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		// 默认给隐藏一次X图标
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Text set while the field is unfocused never shows the icon.
		if (hasFocus) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void onFocusChange(View v, boolean isFocus) {
		// Saved so onTextChanged knows whether the field is focused.
		this.hasFocus = isFocus;
		if (isFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// 如果点击了X图标，清空输入框
			if (getCompoundDrawables()[2] != null) {
				// Hits between the start of the right padding area and the inner padding edge,
				// i.e. over the icon: width 400, total right padding 60, padding 10 gives x
				// between 340 and 390.
				boolean isInner = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < (getWidth() - getPaddingRight()));
				if (isInner) {
					this.setText("");
				}
			}
		}
		// The event still goes to the superclass so normal caret and focus handling runs.
		return super.onTouchEvent(event);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/**
	 * 设置清除图标显示与隐藏
	 * @param visible 显示或隐藏图标
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		// Keeps the left, top and bottom drawables and replaces only the right one.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
