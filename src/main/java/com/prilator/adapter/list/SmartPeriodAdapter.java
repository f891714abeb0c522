/*
 * Binds period rows into a load-more list in one of two layouts, chosen by displayMode. Mode 0 is
 * the default value of the int field. It puts the start and end dates into the first date view and
 * the yield into the second. It puts paid earnings with their send time into the yield view, with
 * the first line in red. Any other mode shows each date in its own view and the yield with an
 * optional smaller red subsidy line. onCreateViewHolder fills the viewHolder field before calling
 * the base class, and createContentHolder returns that field.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.SmartPeriodItemBinding;
import com.prilator.model.SmartPeriodListModel;
import com.prilator.util.DensityUtils;
import com.prilator.util.StringUtils;

import java.util.List;

/**
 * 期数列表，使用了上拉加载更多
 */
public class SmartPeriodAdapter extends LoadMoreAdapter {

    private Activity activity;
    private List<SmartPeriodListModel> periods;
    private int redColor;
    private int displayMode;    //显示模式
    /**
     * Set by onCreateViewHolder and returned by createContentHolder, so it holds only the most
     * recently built holder.
     */
    private SmartPeriodViewHolder viewHolder;

    public SmartPeriodAdapter(Activity activity, List<SmartPeriodListModel> periods) {
        super(activity, periods);
        this.activity = activity;
        this.periods = periods;
        // Resolved once and used for the red spans in both modes.
        redColor = ContextCompat.getColor(activity, R.color.text_dy_red);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SmartPeriodItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_smart_period, parent, false);
        viewHolder = new SmartPeriodViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createContentHolder() {
        return viewHolder;
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder holder, int position) {
        SmartPeriodListModel o = periods.get(position);
        SmartPeriodItemBinding binding = ((SmartPeriodViewHolder) holder).getBinding();
        // Empty numbers are cleared explicitly so a recycled row does not keep its previous text.
        if (StringUtils.isEmpty(o.getNum())) {
            binding.tvNum.setText("");
        } else {
            binding.tvNum.setText(o.getNum());
        }
        if (displayMode == 0) {
            // Start date on the first line and end date after a newline; with only an end date,
            // the text begins with the newline.
            StringBuffer buffer = new StringBuffer();
            if (!StringUtils.isEmpty(o.getPeriodsStartDate())) buffer.append(o.getPeriodsStartDate());
            if (!StringUtils.isEmpty(o.getPeriodsEndDate())) buffer.append("\n").append(o.getPeriodsEndDate());
            binding.tvDateStart.setText(buffer.toString());
            if (StringUtils.isEmpty(o.getYield())) {
                binding.tvDateEnd.setText("");
            } else {
                binding.tvDateEnd.setText(o.getYield());
            }
            // Needs both paid earnings and a send time; otherwise the view is cleared.
            if (o.getPeriodsRealPayEarnings() == null || StringUtils.isEmpty(o.getEarningsSendTime())) {
                binding.tvYield.setText("");
            } else {
                buffer = new StringBuffer();
                buffer.append(StringUtils.formatAmount(o.getPeriodsRealPayEarnings()));
                buffer.append("\n").append(o.getEarningsSendTime());
                String string = buffer.toString();
                SpannableStringBuilder style = new SpannableStringBuilder(string);
                // The newline was appended just above, so indexOf always finds it; red covers only
                // the formatted amount, from 0 up to the newline.
                style.setSpan(new ForegroundColorSpan(redColor), 0, string.indexOf("\n"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                binding.tvYield.setText(style);
            }
        } else {
            if (StringUtils.isEmpty(o.getPeriodsStartDate())) {
                binding.tvDateStart.setText("");
            } else {
                binding.tvDateStart.setText(o.getPeriodsStartDate());
            }
            if (StringUtils.isEmpty(o.getPeriodsEndDate())) {
                binding.tvDateEnd.setText("");
            } else {
                binding.tvDateEnd.setText(o.getPeriodsEndDate());
            }
            if (StringUtils.isEmpty(o.getYield())) {
                binding.tvYield.setText("");
            } else if (StringUtils.isEmpty(o.getSubsidyDesc())) {
                binding.tvYield.setText(o.getYield());
            } else {
                // Worked example: yield "5%" and subsidy "x" give "5%\nx", of length 4. The
                // newline is at index 2, so both spans cover indices 3 to 4, which is the subsidy
                // line alone.
                String str = o.getYield() + "\n" + o.getSubsidyDesc();
                SpannableStringBuilder style = new SpannableStringBuilder(str);
                style.setSpan(new ForegroundColorSpan(redColor), str.indexOf("\n") + "\n".length(), str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // The subsidy line is also sized to 11sp, converted to pixels because
                // AbsoluteSizeSpan takes pixels with this constructor.
                style.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(activity, 11.0F)), str.indexOf("\n") + "\n".length(), str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                binding.tvYield.setText(style);
            }
        }
    }

    /**
     * Nothing is refreshed here; the new mode shows on rows bound after the call.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    class SmartPeriodViewHolder extends RecyclerView.ViewHolder {
        private SmartPeriodItemBinding binding;

        public SmartPeriodViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(SmartPeriodItemBinding binding) {
            this.binding = binding;
        }

        public SmartPeriodItemBinding getBinding() {
            return binding;
        }
    }
}
