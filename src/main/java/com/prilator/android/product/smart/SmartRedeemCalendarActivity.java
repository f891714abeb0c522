/*
 * Shows a single-selection calendar limited to the date range and non-working days of the
 * SmartRedeemDateModel passed as the dateModel extra. Picking a day finishes at once with
 * RESULT_OK and a date extra formatted yyyy-MM-dd, while back returns RESULT_CANCELED. A header
 * above the list follows the month at the top while the list scrolls.
 */
package com.prilator.android.product.smart;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.widget.AbsListView;

import com.prilator.android.R;
import com.prilator.android.databinding.ActivityRedeemCalendarBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.model.SmartRedeemDateModel;
import com.prilator.util.DateUtils;
import com.prilator.view.datepicker.CalendarPickerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class SmartRedeemCalendarActivity extends BaseAuthActivity {

    public ActivityRedeemCalendarBinding binding;
    private SmartRedeemDateModel dateModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dateModel = (SmartRedeemDateModel) getIntent().getExtras().getSerializable("dateModel");
        // Without a model the screen closes before inflating, so onPrepare never runs.
        if (dateModel == null) {
            finishActivity();
        } else {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_redeem_calendar);
            applyStatusBarColor();
            onPrepare();
        }
    }

    @Override
    protected void onPrepare() {
        binding.topBar.titleText.setText(getString(R.string.title_smart_redeem_date));
        binding.datePicker.setDecorators(Collections.emptyList());
        // A null non-working-day list is replaced with an empty one, so init always receives a
        // list.
        binding.datePicker
                .init(dateModel.getCallStartDate(), dateModel.getCallEndDate(),
                        dateModel.getNotWorkDayList() == null ?
                                new ArrayList() : dateModel.getNotWorkDayList())
                .inMode(CalendarPickerView.SelectionMode.SINGLE);

        // Opens on the model's chosen month rather than on the first month of the range.
        binding.datePicker.scrollToYearMonth(dateModel.getChosenYearMonth());
        binding.datePicker.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                Intent data = new Intent();
                // Only the date is returned, with no index, name or earnings, so a receiver that
                // needs earnings has to fetch them itself.
                data.putExtra("date", DateUtils.formatDate(date, "yyyy-MM-dd"));
                setResult(RESULT_OK, data);
                finishActivity();
            }

            @Override
            public void onDateUnselected(Date date) {
            }
        });

        binding.datePicker.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                // getHeader gives the label for the first visible row, which keeps the header text
                // in step with the list.
                binding.yearMonthText.setText(binding.datePicker.getHeader(firstVisibleItem));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Reports a cancel, so the caller handles no date.
        setResult(RESULT_CANCELED);
        finish();
    }

}
