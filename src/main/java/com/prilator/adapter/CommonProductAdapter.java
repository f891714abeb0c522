/*
 * Lists CommonProductModel items in a RecyclerView, inflating item_products_common through data
 * binding for each row. All field filling is handed to the shared ProductViewBinder, which
 * receives the activity, the display type, the row binding, the model and this adapter's
 * view-to-timer map. The map is created once and the same instance goes to every bind, so whatever
 * the binder keeps in it persists across rows. setProducts swaps the list reference and rebinds
 * every visible row.
 */
package com.prilator.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.ProductsCommonItemBinding;
import com.prilator.format.ProductViewBinder;
import com.prilator.lifecycle.CountdownDisplayTimer;
import com.prilator.model.CommonProductModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonProductAdapter extends RecyclerView.Adapter {

    private Activity activity;

    private List<CommonProductModel> products;

    /**
     * Keyed by View; this class never reads or writes entries itself and only passes the map to
     * ProductViewBinder.
     */
    private Map<View, CountdownDisplayTimer> viewBindings;

    /**
     * Fixed at construction and forwarded unchanged to every bindCommonItem call.
     */
    private int displayType;

    /**
     * 初始化参数
     * @param activity
     * @param products
     * @param displayType
     */
    public CommonProductAdapter(Activity activity, List<CommonProductModel> products, int displayType) {
        this.activity = activity;
        this.products = products;
        this.displayType = displayType;
        viewBindings = new HashMap<View, CountdownDisplayTimer>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CommonProductViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CommonProductViewHolder createHolder (ViewGroup parent, int type) {
        ProductsCommonItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_products_common, parent, false);
        CommonProductAdapter.CommonProductViewHolder holder = new CommonProductViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(CommonProductViewHolder holder, int p) {
        ProductsCommonItemBinding binding = holder.getBinding();
        CommonProductModel model = products.get(p);
        // Every visible field of the row is set inside bindCommonItem; this adapter contributes
        // only the model lookup by position.
        ProductViewBinder.getInstance().bindCommonItem(activity, displayType, binding, viewBindings, model);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Replaces the reference rather than copying, and notifyDataSetChanged rebinds all rows;
     * getItemCount then calls size() on this list, so it must not be null.
     */
    public void setProducts(List<CommonProductModel> products) {
        this.products = products;
        this.notifyDataSetChanged();
    }

    class CommonProductViewHolder extends RecyclerView.ViewHolder {
        private ProductsCommonItemBinding binding;
        public CommonProductViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ProductsCommonItemBinding binding) {
            this.binding = binding;
        }

        public ProductsCommonItemBinding getBinding() {
            return binding;
        }
    }
}
