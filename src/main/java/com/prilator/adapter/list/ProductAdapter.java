/*
 * Binds a list of product cards, each showing name, yield, term, minimum amount and a tag line,
 * and opens the product's detail page when tapped. Yield text and its label come from
 * ProductViewBinder; the other fields are formatted here, with fixed fallbacks for missing values.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.ItemTreasureRecomdBinding;
import com.prilator.format.ProductViewBinder;
import com.prilator.model.CommonProductModel;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
  private Activity             activity;
  private List<CommonProductModel> products;

  public ProductAdapter(Activity activity, List<CommonProductModel> products) {
    this.activity = activity;
    this.products = products;
  }

  @Override
  public int getItemCount() {
    return products.size();
  }

  @Override
  public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ItemTreasureRecomdBinding binding =
        DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_treasure_recomd, parent, false);
    ProductViewHolder          result = new ProductViewHolder(binding.getRoot());
    result.setBinding(binding);
    return result;
  }

  @Override
  public void onBindViewHolder(ProductViewHolder holder, int position) {
    final CommonProductModel        product = products.get(position);
    final ItemTreasureRecomdBinding binding = holder.getBinding();
    // The first card gets a left margin and the last a right margin, both from the dp7 dimension.
    // Because of the else-if, a one-item list gets only the left margin.
    if (position == 0) {
      RecyclerView.LayoutParams lps    = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
      // getDimension returns pixels as a float; the cast drops the fraction.
      int                       margin = (int) (activity.getResources().getDimension(R.dimen.dp7));
      lps.leftMargin = margin;
      binding.getRoot().setLayoutParams(lps);
    } else if (position == getItemCount() - 1) {
      RecyclerView.LayoutParams lps    = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
      int                       margin = (int) (activity.getResources().getDimension(R.dimen.dp7));
      lps.rightMargin = margin;
      binding.getRoot().setLayoutParams(lps);
    }

    // A null name sets an empty title, so a recycled card does not keep an old name.
    binding.tvTitle.setText(product.getProductName() == null ? "" : product.getProductName());
    ProductViewBinder.getInstance().setYieldText(activity,
        binding.tvYield,
        binding.tvYieldUnit,
        binding.tvYieldAppend,
        product.getExpAnnualYield(),
        product.getExpAnnualYield(),
        product.getMaxAnnualYield(),
        product.getBeforeSubsidyAnnualYield(),
        product.getSubsidyAnnualYield(),
        null,
        product.getYieldAppend(),
        30, 24);
    binding.tvYieldType.setText(ProductViewBinder.getInstance().getYieldLabel(product.getGlobalType()));

    // A term shows as its number with termType, or with "天" when termType is empty. Without a
    // term, global type 201 shows "活期" with no unit, and anything else leaves both fields blank.
    if (product.getTerm() != null) {
      binding.tvPeriod.setText(String.valueOf(product.getTerm()));
      binding.tvPeriodUnit.setText(StringUtils.isEmpty(product.getTermType()) ? "天" : product.getTermType());
    } else if (product.getGlobalType() != null && product.getGlobalType() == 201) {
      binding.tvPeriod.setText("活期");
      binding.tvPeriodUnit.setText("");
    } else {
      binding.tvPeriod.setText("");
      binding.tvPeriodUnit.setText("");
    }
    // A null minimum shows "0"; otherwise it is formatted with zero decimal places.
    binding.tvMin.setText(product.getMinMoney() == null ? "0" : StringUtils.formatDecimal(product.getMinMoney(), 0));
    StringBuffer tagBuffer = new StringBuffer();
    // The activity tag wins over tag1; at most one of them is used.
    if (StringUtils.isNotEmpty(product.getActivityTag())) {
      tagBuffer.append(product.getActivityTag());
    } else if (StringUtils.isNotEmpty(product.getTag1())) {
      tagBuffer.append(product.getTag1());
    }
    // Only an iscash value of exactly 0 appends the suffix. With no tag at all, the text begins
    // with the separator, as in " | 可变现".
    if (product.getIscash() != null && product.getIscash() == 0) {
      tagBuffer.append(" | 可变现");
    }
    binding.tvTag.setText(tagBuffer.toString());
    binding.getRoot().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A null id is passed on as -1.
        UrlRouter.openProductDetail(activity,
            product.getGlobalParentType(),
            product.getGlobalType(),
            product.getId() != null ? product.getId() : -1);
      }
    });

  }

  class ProductViewHolder extends RecyclerView.ViewHolder {
    private ItemTreasureRecomdBinding binding;

    public void setBinding(ItemTreasureRecomdBinding binding) {
      this.binding = binding;
    }

    public ItemTreasureRecomdBinding getBinding() {
      return binding;
    }

    public ProductViewHolder(View itemView) {
      super(itemView);
    }
  }
}
