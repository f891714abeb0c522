/*
 * Lays out key/value detail rows, where each KeyAndValue chooses one of two shapes. With
 * isHorizontal 0 the value sits to the right of the key; when the item has yield items, a stacked
 * list of yield and section rows replaces that value. Any other isHorizontal puts the value below
 * the key. The divider under the last row is hidden.
 */
package com.prilator.adapter.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.GdDetailBinding;
import com.prilator.android.databinding.GdYieldSectionBinding;
import com.prilator.model.GDProductYieldItem;
import com.prilator.model.KeyAndValue;
import com.prilator.util.StringUtils;

import java.util.List;

public class GdDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<KeyAndValue> items;

    public GdDetailAdapter(Context context, List<KeyAndValue> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GdDetailHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public GdDetailHolder createHolder(ViewGroup parent, int v) {
        GdDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_gd_detail, parent, false);
        GdDetailHolder holder = new GdDetailHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindItem(GdDetailHolder holder, int position) {
        KeyAndValue item = items.get(position);
        GdDetailBinding binding = holder.getBinding();
        binding.tvKey.setText(item.getKey());
        // Every branch sets the visibility of tvValueRight, tvValueBottom and layoutContainer, so
        // a recycled holder cannot show views left over from its previous shape.
        if (item.getIsHorizontal() == 0) {
            if (!StringUtils.isEmpty(item.getYieldItemList())) {
                // The right-hand text is blanked while yield rows are shown so that old text does
                // not sit beside them.
                binding.tvValueRight.setText("");
                binding.layoutContainer.setVisibility(View.VISIBLE);
                // Cleared before inflating because a recycled holder still holds the rows added
                // for its earlier item. Without this, rows would pile up: 2 old plus 3 new would
                // show 5.
                binding.layoutContainer.removeAllViews();
                for (GDProductYieldItem yieldItem : item.getYieldItemList()) {
                    // attachToRoot true adds each inflated row to layoutContainer in list order.
                    GdYieldSectionBinding yieldBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(context), R.layout.item_gd_yield_section,
                            binding.layoutContainer, true);
                    yieldBinding.tvYield.setText(yieldItem.getYield());
                    yieldBinding.tvSection.setText(yieldItem.getSection());
                }
            } else {
                binding.layoutContainer.setVisibility(View.GONE);
                binding.tvValueRight.setText(item.getValue());
            }
            binding.tvValueBottom.setVisibility(View.GONE);
            binding.tvValueRight.setVisibility(View.VISIBLE);
        } else {
            binding.tvValueBottom.setText(item.getValue());
            binding.tvValueRight.setVisibility(View.GONE);
            binding.layoutContainer.setVisibility(View.GONE);
            binding.tvValueBottom.setVisibility(View.VISIBLE);
        }
        if (position == getItemCount() - 1) {
            // INVISIBLE rather than GONE keeps the divider's space, so the last row stays the same
            // height as the others.
            binding.viewDivider.setVisibility(View.INVISIBLE);
        } else {
            binding.viewDivider.setVisibility(View.VISIBLE);
        }
    }

    class GdDetailHolder extends RecyclerView.ViewHolder {
        private GdDetailBinding binding;

        public GdDetailHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(GdDetailBinding binding) {
            this.binding = binding;
        }

        public GdDetailBinding getBinding() {
            return binding;
        }
    }
}
