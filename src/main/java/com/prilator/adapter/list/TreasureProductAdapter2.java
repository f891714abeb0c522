/*
 * Lays out products as a grid of key-value cells with columnCount cells per row, drawing grid
 * lines by toggling each cell's right and bottom dividers. singleRow and fullRowCount are computed
 * from the list size only in the constructor, so later changes in size are not reflected in the
 * dividers. Each cell shows a title and either a masked or formatted amount, or a text when there
 * is no amount. Tapping a cell routes its app URL.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prilator.android.R;
import com.prilator.android.databinding.ItemKeyValueVerticalBinding;
import com.prilator.common.AppConstants;
import com.prilator.model.TreasureProductModel;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.util.List;

public class TreasureProductAdapter2 extends RecyclerView.Adapter {

    private Activity activity;
    private List<TreasureProductModel> products;
    private int columnCount;

    private boolean singleRow;      // 单行
    /**
     * Number of rows that get a bottom divider: every row except the last.
     */
    private int fullRowCount;
    private boolean showPrice;
    private int leftMargin;         // 最左边的左侧距离

    public TreasureProductAdapter2(Activity activity, List<TreasureProductModel> products, int columnCount, boolean showPrice) {
        this.activity = activity;
        this.products = products;
        this.columnCount = columnCount;
        this.showPrice = showPrice;
        // Also true for an empty list; columnCount must be positive, since 0 throws
        // ArithmeticException in the division below.
        singleRow = products.size() <= columnCount;
        fullRowCount = products.size() / columnCount;
        // With 3 columns, 7 items give 7/3 = 2 rows with a bottom divider and the partial third
        // row has none; 6 items give 6/3 = 2, reduced to 1 because the second full row is the
        // last.
        if (!products.isEmpty() && products.size() % columnCount == 0) {
            fullRowCount -= 1;
        }
        this.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin_left_right);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createProductHolder(viewGroup, i);
    }

    public ProductViewHolder createProductHolder(ViewGroup viewGroup, int i) {
        ItemKeyValueVerticalBinding binding = (ItemKeyValueVerticalBinding) DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.item_key_value_vertical, viewGroup, false);
        ProductViewHolder viewHolder = new ProductViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindProductHolder((ProductViewHolder) viewHolder, i);
    }

    public void bindProductHolder(ProductViewHolder holder, int i) {
        ItemKeyValueVerticalBinding binding = holder.getBinding();
        final TreasureProductModel product = products.get(i);

        // 只有每行最后一个不展示分隔符
        if (i % columnCount == columnCount - 1) {
            // With 3 columns, positions 2, 5 and 8 are right-hand cells and lose the vertical
            // divider.
            binding.divider.setVisibility(View.INVISIBLE);
        } else {
            binding.divider.setVisibility(View.VISIBLE);
        }
        // 只有多行情况下，非最后一行展示底部的行分隔符
        if (!singleRow && i < fullRowCount * columnCount) {
            binding.dividerBottom.setVisibility(View.VISIBLE);
            // Only the first column indents its bottom divider by the side margin; other columns
            // reset it to 0 because holders are recycled.
            if (i % columnCount == 0) {
                ((RelativeLayout.LayoutParams) binding.dividerBottom.getLayoutParams()).leftMargin = leftMargin;
            } else {
                ((RelativeLayout.LayoutParams) binding.dividerBottom.getLayoutParams()).leftMargin = 0;
            }
        } else {
            binding.dividerBottom.setVisibility(View.GONE);
        }

        binding.keyText.setText(product.getTitle());
        if (product.getMoney() != null) {
            // Text size is set in both branches because recycled cells keep the previous size.
            binding.valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // When showPrice is false, the mask placeholder replaces the amount.
            binding.valueText.setText(showPrice ? StringUtils.formatMoney(product.getMoney()) : AppConstants.maskPlaceholder);
        } else {
            binding.valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            binding.valueText.setText(product.getContent());
        }
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is passed as it is, even if empty.
                UrlRouter.routeUrl(activity, product.getAppUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        private ItemKeyValueVerticalBinding binding;

        public ProductViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemKeyValueVerticalBinding binding) {
            this.binding = binding;
        }

        public ItemKeyValueVerticalBinding getBinding() {
            return binding;
        }
    }
}
