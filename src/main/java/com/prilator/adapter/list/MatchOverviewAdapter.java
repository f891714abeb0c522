/*
 * Shows a header summarising a match detail, followed by a paged list of matched assets, on top of
 * LoadMoreAdapter, which holds the items list and the header flag used here. updateDetail stores
 * the detail for the header and passes its page items to refresh. It also asks for the footer
 * message to be redrawn when there is nothing more to load. The header's description section
 * switches between a shown and a hidden layout through selectedTab, which only takes effect once
 * the header holder exists.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.ItemMatchAssetBinding;
import com.prilator.android.databinding.ItemMatchOverviewBinding;
import com.prilator.model.SmartMatchAssetModel;
import com.prilator.model.SmartMatchDetailModel;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.util.ArrayList;

public class MatchOverviewAdapter extends LoadMoreAdapter {
  private Activity                        activity;
  /**
   * Kept so setSelectedTab can switch the header's layouts after creation; null until
   * createHeaderHolder runs.
   */
  private MatchOverviewViewHolder         overviewHolder;
  /**
   * The holder inflated by the latest onCreateViewHolder call, which createContentHolder hands
   * out.
   */
  private MatchAssetViewHolder            assetHolder;

  private SmartMatchDetailModel detail;

  /**
   * Starts at -1 so the first setSelectedTab call, with 0 or 1, passes the equality check and
   * takes effect.
   */
  private int     selectedTab = -1;
  private boolean overviewFirst;

  public MatchOverviewAdapter(Activity activity, boolean overviewFirst) {
    super(activity, new ArrayList<SmartMatchAssetModel>());
    this.activity = activity;
    this.overviewFirst = overviewFirst;
    this.hasHeader = true;
  }

  @Override
  protected RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent) {
    final ItemMatchOverviewBinding overviewBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_match_overview, parent, false);
    overviewHolder = new MatchOverviewViewHolder(overviewBinding.getRoot());
    overviewHolder.setBinding(overviewBinding);
    // With overviewFirst true, tab 1 is chosen and the hidden-description layout shows; otherwise
    // tab 0 shows the description.
    setSelectedTab(overviewFirst ? 1 : 0);
    overviewBinding.descHideLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Assigns the field directly, with the same effect that setSelectedTab(0) would have.
        selectedTab = 0;
        overviewBinding.descHideLayout.setVisibility(View.GONE);
        overviewBinding.descShowLayout.setVisibility(View.VISIBLE);
      }
    });
    return overviewHolder;
  }

  @Override
  protected void bindHeader(RecyclerView.ViewHolder holder) {
    // Until updateDetail has delivered data, the header keeps whatever text its layout starts
    // with.
    if (detail == null) return;
    ItemMatchOverviewBinding binding = ((MatchOverviewViewHolder) holder).getBinding();
    binding.totalText.setText(detail.getMatchCount() + "个");
    binding.amountBuyText.setText(StringUtils.formatMoney(detail.getBuyMoney()));
    binding.amountMatchText.setText(StringUtils.formatMoney(detail.getAlreadyMsMoney()));
    binding.rateText.setText(detail.getCapitalRate());
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ItemMatchAssetBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_match_asset, parent, false);
    assetHolder = new MatchAssetViewHolder(binding.getRoot());
    assetHolder.setBinding(binding);
    // The asset holder is inflated and stored before delegating, so if the base class asks for a
    // content holder during this call, createContentHolder returns this one.
    return super.onCreateViewHolder(parent, viewType);
  }

  @Override
  protected RecyclerView.ViewHolder createContentHolder() {
    return assetHolder;
  }

  @Override
  protected void bindContent(RecyclerView.ViewHolder holder, int position) {
    ItemMatchAssetBinding binding = ((MatchAssetViewHolder) holder).getBinding();
    // position 0 is taken by the header
    final SmartMatchAssetModel asset = (SmartMatchAssetModel) items.get(position - 1);
    binding.titleText.setText(asset.getTitle());
    // Match type 1 shows a single amount row holding the match amount. Any other type shows the
    // holding amount, with the match amount in a second row, so both B views are made visible
    // again for recycled rows.
    if (asset.getMatchType() == 1) {
      binding.keyAmountA.setText("投资金额");
      binding.valueAmountA.setText(StringUtils.formatMoney(asset.getMatchAmount()) + "元");
      binding.keyAmountB.setVisibility(View.GONE);
      binding.valueAmountB.setVisibility(View.GONE);
    } else {
      binding.keyAmountA.setText("持有金额");
      binding.valueAmountA.setText(StringUtils.formatMoney(asset.getAssetAmount()) + "元");
      binding.valueAmountB.setText(StringUtils.formatMoney(asset.getMatchAmount()) + "元");
      binding.keyAmountB.setVisibility(View.VISIBLE);
      binding.valueAmountB.setVisibility(View.VISIBLE);
    }
    binding.valueAmountC.setText(StringUtils.formatMoney(asset.getLoanAmount()) + "元");
    binding.valueTerm.setText(asset.getTerm() + asset.getTermType());
    binding.valueDate.setText(asset.getExpMaturityTimeStr());
    binding.valueStatus.setText(asset.getStatusDesc());

    // Without a detail URL the detail hint is INVISIBLE, so it keeps its space, and any click
    // listener from a previous bind is removed.
    if (StringUtils.isNotEmpty(asset.getDetailUrl())) {
      binding.detailText.setVisibility(View.VISIBLE);
      binding.getRoot().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          UrlRouter.routeUrl(activity, asset.getDetailUrl());
        }
      });
    } else {
      binding.detailText.setVisibility(View.INVISIBLE);
      binding.getRoot().setOnClickListener(null);
    }
  }

  /**
   * Ignored before the header holder exists, and the value is not stored in that case; passing the
   * current value does nothing.
   */
  public void setSelectedTab(int selectedTab) {
    if (overviewHolder == null) return;
    if (this.selectedTab == selectedTab) return;
    this.selectedTab = selectedTab;
    if (this.selectedTab == 0) {
      overviewHolder.getBinding().descHideLayout.setVisibility(View.GONE);
      overviewHolder.getBinding().descShowLayout.setVisibility(View.VISIBLE);
    } else {
      overviewHolder.getBinding().descShowLayout.setVisibility(View.GONE);
      overviewHolder.getBinding().descHideLayout.setVisibility(View.VISIBLE);
    }
  }

  public void updateDetail(SmartMatchDetailModel detail, boolean append) {
    // A null detail is ignored, leaving the previous detail and list in place.
    if (detail == null) return;
    this.detail = detail;
    // A missing page or item list still calls refresh, with an empty list.
    if (detail.getMatchPage() != null && detail.getMatchPage().getItems() != null) {
      refresh(detail.getMatchPage().getItems(), append);
    } else {
      refresh(new ArrayList<SmartMatchAssetModel>(), append);
    }
    // The footer message is redrawn when there is no page, the page reports no next page, or its
    // items are null or empty. For example, a page with hasNext true but zero items still gets it.
    if (detail.getMatchPage() == null || !detail.getMatchPage().isHasNext() || StringUtils.isEmptyList(detail.getMatchPage().getItems())) {
      redrawFooterMessage();
    }
  }

  class MatchOverviewViewHolder extends RecyclerView.ViewHolder {

    private ItemMatchOverviewBinding binding;

    public void setBinding(ItemMatchOverviewBinding binding) {
      this.binding = binding;
    }

    public ItemMatchOverviewBinding getBinding() {
      return binding;
    }

    public MatchOverviewViewHolder(View itemView) {
      super(itemView);
    }
  }

  class MatchAssetViewHolder extends RecyclerView.ViewHolder {

    private ItemMatchAssetBinding binding;

    public void setBinding(ItemMatchAssetBinding binding) {
      this.binding = binding;
    }

    public ItemMatchAssetBinding getBinding() {
      return binding;
    }

    public MatchAssetViewHolder(View itemView) {
      super(itemView);
    }
  }
}
