/*
 * Binds Product rows to a layout with formatted yield, status, term and least-purchase texts, and
 * opens the detail screen named in BuyDetailAdapter when a row is tapped. The coupon given at
 * construction stays fixed for the adapter's life and goes along with every tap; null means a
 * plain product list.
 */
package com.prilator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.model_new.Coupon;
import com.prilator.model_new.Product;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Product rows of the earlier product lists (the search tabs, and the products a coupon can be
 * used on): the name, the expected yield (a fraction, shown as a percent), the term, the least
 * purchase and the sale status (1 即将开售, 2 在售, else 已结束). Tapping a row opens the
 * product's detail screen (DetailActivity with "product", and the coupon as "coupon" when the
 * list is that coupon's).
 */
public class CouponProductAdapter extends BaseAdapter {

    private final Context context;
    private final List<Product> items;
    private final Coupon coupon;

    public CouponProductAdapter(Context context, ArrayList<Product> items, Coupon coupon) {
        this.context = context;
        // A null list becomes a private empty list. A given list is kept as is, so the caller's
        // changes appear after notifyDataSetChanged.
        this.items = items == null ? new ArrayList<Product>() : items;
        this.coupon = coupon;
    }

    static String yieldText(Product product) {
        // The expected yield is used when present, otherwise the product's own yield, and with
        // neither the text is --. A fraction of 0.0825 gives 8.25% and 0.08 gives 8.00%. 0.123456
        // rounds half up to 12.35%.
        BigDecimal yield = product.getExpAnnualYield() != null ? product.getExpAnnualYield() : product.getProductAnnualYield();
        return yield == null ? "--" : yield.multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "%";
    }

    static String statusText(Product product) {
        // Any status other than 1 or 2, including 0 and unknown codes, reads 已结束.
        switch (product.getStatus()) {
            case 1:
                return "即将开售";
            case 2:
                return "在售";
            default:
                return "已结束";
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Product getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_old_product, parent, false);
        }
        // Below, the term number and its unit are joined with nothing between them, and a null
        // unit leaves the number alone. A least purchase of 1000.00 reads 1000元起投 because
        // toPlainString undoes the 1E+3 form that stripTrailingZeros produces.
        final Product product = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_product_name)).setText(product.getTitle() == null ? "" : product.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_status)).setText(statusText(product));
        ((TextView) convertView.findViewById(R.id.tv_product_yield)).setText(yieldText(product));
        ((TextView) convertView.findViewById(R.id.tv_term)).setText("期限 " + product.getTerm()
                + (product.getTermType() == null ? "" : product.getTermType()));
        ((TextView) convertView.findViewById(R.id.tv_limit)).setText(product.getMinMoney() == null ? ""
                : product.getMinMoney().stripTrailingZeros().toPlainString() + "元起投");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClassName(context, BuyDetailAdapter.DETAIL_SCREEN);
                intent.putExtra("product", product);
                // The coupon is added only in a coupon's product list, so the detail screen opened
                // from a plain list gets no coupon extra.
                if (coupon != null) {
                    intent.putExtra("coupon", coupon);
                }
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
