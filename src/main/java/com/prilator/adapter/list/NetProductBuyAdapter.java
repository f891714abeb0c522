/*
 * Binds a paged list of bought-product records into item_treasure_gd rows in one of two modes set
 * by listType. A value of 0 shows the reservation date and amount, and any other value shows the
 * collection date with a cancel button. Holder creation runs through the LoadMoreAdapter base:
 * onCreateViewHolder builds a BuyViewHolder into a shared field, and createContentHolder hands
 * that field back. bindContent fills a row from products and wires its clicks. removeProduct edits
 * the same list the base class was given and then refreshes.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.TreasureGdItemBinding;
import com.prilator.model.NetProductBuy;
import com.prilator.util.ImageUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NetProductBuyAdapter extends LoadMoreAdapter {

    private Activity activity;
    private List<NetProductBuy> products;
    private int inStockColor;
    private int offShelfColor;
    /**
     * Last holder built by onCreateViewHolder; createContentHolder returns it, so it is only
     * meaningful right after a creation call.
     */
    private BuyViewHolder viewHolder;
    // 0-已预约 1-已收藏
    private int listType;

    public NetProductBuyAdapter(Activity activity, List<NetProductBuy> products, int listType) {
        super(activity, products);
        this.activity = activity;
        this.products = products;
        this.listType = listType;
        inStockColor = ContextCompat.getColor(activity, R.color.text_dy_black);
        offShelfColor = ContextCompat.getColor(activity, R.color.text_dy_unsale);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TreasureGdItemBinding binding = (TreasureGdItemBinding) DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.item_treasure_gd, parent, false);
        // The field must be assigned before super.onCreateViewHolder runs, because
        // createContentHolder returns this field rather than building its own holder.
        viewHolder = new BuyViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder viewHolder, int position) {
        TreasureGdItemBinding binding = ((BuyViewHolder) viewHolder).getBinding();
        final NetProductBuy product = products.get(position);
        String title;
        boolean isOnSale = false;
        // Only a value of 0 counts as on sale; null or any other value greys the row, shows the
        // sold-out mark and blocks opening the detail page.
        if (product.getIsOnSale() != null && product.getIsOnSale() == 0) {
            isOnSale = true;
        }

        // Title is "[brand] - " followed by the short name, falling back to the full name; with no
        // brand and no names the title is empty.
        StringBuffer sb = new StringBuffer();
        if (!StringUtils.isEmpty(product.getBrandName())) {
            sb.append("[").append(product.getBrandName()).append("]").append(" - ");
        }
        if (!StringUtils.isEmpty(product.getProductShortName())) {
            sb.append(product.getProductShortName());
        } else if (!StringUtils.isEmpty(product.getProductName())) {
            sb.append(product.getProductName());
        }
        title = sb.toString();
        binding.tvTitle.setText(title);
        // Both branches set colour and visibility because recycled rows keep the state of the
        // previous product.
        if (isOnSale) {
            binding.tvTitle.setTextColor(inStockColor);
            binding.ivSoldOut.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setTextColor(offShelfColor);
            binding.ivSoldOut.setVisibility(View.VISIBLE);
        }
        // A null category maps to 0; byteValue keeps only the low 8 bits, so 300 becomes 44.
        ImageUtils.setIconByState(binding.ivType, product.getCategoryId() == null ? (byte) 0 : product.getCategoryId().byteValue());

        if (listType == 0) {
            if (!StringUtils.isEmpty(product.getAgTime())) {
                // Keeps only the text before the first space, dropping any time part.
                binding.tvTime.setText("预约日期：" + product.getAgTime().split(" ")[0]);
            } else {
                binding.tvTime.setText("");
            }
            if (product.getAgMoney() != null) {
                // The amount is formatted with no decimal places, then the 万 unit is appended; a
                // null amount clears the text.
                binding.tvAmount.setText("预约金额：" + StringUtils.formatDecimal(product.getAgMoney(), 0) + "万");
            } else {
                binding.tvAmount.setText("");
            }
            binding.tvAmount.setVisibility(View.VISIBLE);
            binding.tvCancel.setVisibility(View.GONE);
            // The cancel button is hidden and given no handler in reservation mode.
            binding.tvCancel.setOnClickListener(null);
        } else {
            if (!StringUtils.isEmpty(product.getCollTime())) {
                binding.tvTime.setText("收藏日期：" + product.getCollTime().split(" ")[0]);
            } else {
                binding.tvTime.setText("");
            }
            binding.tvAmount.setVisibility(View.GONE);
            binding.tvCancel.setVisibility(View.VISIBLE);
            binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The product object itself is the event; the row is not removed here, so
                    // removeProduct has to be called separately to drop it.
                    EventBus.getDefault().post(product);
                }
            });
        }

        // Copied into a final local so the anonymous listener can capture it.
        final boolean finalIsOnSale = isOnSale;
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalIsOnSale) {
                    // Null ids are passed on as 0.
                    int productId = product.getProductId() == null ? 0 : product.getProductId();
                    int yieldId = product.getYieldId() == null ? 0 : product.getYieldId();
                    UrlRouter.openProductDetailWithCoupon(activity, Integer.valueOf(3), null, productId, yieldId);
                } else {
                    UiUtils.showToast(activity, "该产品已下架，请移驾高端理财其他精品");
                }
            }
        });
    }

    /**
     * 清除指定id的产品
     */
    public void removeProduct(int id) {
        // Removes only the first record with a matching id and stops at once; with no match the
        // list is unchanged and no refresh happens.
        for (NetProductBuy product : products) {
            if (product.getId() == id) {
                products.remove(product);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createContentHolder() {
        return viewHolder;
    }

    /**
     * The binding is set after construction, so getBinding returns null until setBinding has been
     * called.
     */
    class BuyViewHolder extends RecyclerView.ViewHolder {

        private TreasureGdItemBinding binding;

        public BuyViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(TreasureGdItemBinding binding) {
            this.binding = binding;
        }

        public TreasureGdItemBinding getBinding() {
            return binding;
        }
    }
}
