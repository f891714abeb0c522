/*
 * Wraps the DatePicker view in a popup configured for single-date selection between two time
 * strings. It keeps a month and year header in sync through the picker's change callbacks. The
 * caller's OnDatePickedListener is passed straight to the picker, so this class never reads the
 * chosen date itself.
 */
package com.prilator.view.DyPopup;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.prilator.android.R;
import com.prilator.android.databinding.PopCalendarBinding;
import com.prilator.util.StringUtils;
import com.prilator.view.datepicker.cons.DPMode;
import com.prilator.view.datepicker.views.DatePicker;
import com.prilator.view.datepicker.views.MonthView;

public class DatePickerPopupWindow extends BasePopupWindow {

	private PopCalendarBinding binding;
	
	/**
	 * Both time strings must be non-empty. Otherwise bindEvent returns early, and the picker gets
	 * no range, display settings, or listener.
	 */
	public DatePickerPopupWindow(Activity context, String startTime, String endTime, DatePicker.OnDatePickedListener listener) {
		super(context, true, true, true, true);
		bindEvent(startTime, endTime, listener);
	}

	@Override
	protected Animation getShowAnimation() {
		return null;
	}

	@Override
	public Animation getExitAnimation() {
		return null;
	}

	@Override
	protected View getClickToDismissView() {
		return binding.rootLayout;
	}

	@Override
	public View getPopupView() {
		binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.pop_calendar, null, false);
		return binding.getRoot();
	}

	@Override
	public View getAnimaView() {
		return binding.dpDate;
	}

	@Override
	public void showPopupWindow() {
		super.showPopupWindow();
	}

	private void bindEvent(String startTime, String endTime, DatePicker.OnDatePickedListener listener) {
		if (binding == null || StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
			return;
		}

		// The third argument is null, so only the start and end bounds are given. The festival,
		// today, holiday and deferred markers are all turned off below.
		binding.dpDate.setDateList(startTime, endTime, null);
		binding.dpDate.setFestivalDisplay(false);
		binding.dpDate.setTodayDisplay(false);
		binding.dpDate.setHolidayDisplay(false);
		binding.dpDate.setDeferredDisplay(false);
		binding.dpDate.setMode(DPMode.SINGLE);
		binding.dpDate.setOnDatePickedListener(listener);
		binding.dpDate.setOnDateChangeListener(new MonthView.OnDateChangeListener() {
			@Override
			public void onMonthChange(int month) {
				// Months below 10 get a leading zero, so 3 shows as 03月 and 11 shows as 11月.
				if (month < 10) {
					binding.tvMonth.setText("0" + month + "月");
				} else {
					binding.tvMonth.setText(month + "月");
				}
			}

			@Override
			public void onYearChange(int year) {
				binding.tvYear.setText(year + "年");
			}
		});
	}
}
