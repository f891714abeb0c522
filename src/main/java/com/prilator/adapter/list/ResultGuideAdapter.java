/*
 * Binds result-page guide rows, each with an optional icon, a title in a single- or two-line
 * layout, and an optional button that routes to the guide's link. Every view is shown or hidden on
 * each bind, so a recycled row never keeps another guide's state.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.prilator.android.R;
import com.prilator.android.databinding.ItemResultGuideBinding;
import com.prilator.model.ResultGuide;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.util.List;

public class ResultGuideAdapter extends RecyclerView.Adapter<ResultGuideAdapter.ResultGuideViewHolder> {

  private Activity           activity;
  private List<ResultGuide> guides;

  @Override
  public int getItemCount() {
    return guides.size();
  }

  @Override
  public ResultGuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ItemResultGuideBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
        R.layout.item_result_guide, parent, false);
    ResultGuideViewHolder  holder  = new ResultGuideViewHolder(binding.getRoot());
    holder.setBinding(binding);
    return holder;
  }

  @Override
  public void onBindViewHolder(ResultGuideViewHolder holder, int position) {
    final ResultGuide guide   = guides.get(position);
    ItemResultGuideBinding binding = holder.getBinding();
    if (StringUtils.isEmpty(guide.getImage1())) {
      binding.ivIcon.setVisibility(View.GONE);
    } else {
      binding.ivIcon.setVisibility(View.VISIBLE);
      // Glide loads the image asynchronously into the icon view.
      Glide.with(activity).load(guide.getImage1()).into(binding.ivIcon);
    }
    // No title hides both text layouts. A title without a description uses the single-line layout,
    // and a title with a description uses the two-line one.
    if (StringUtils.isEmpty(guide.getTitle())) {
      binding.llSingle.setVisibility(View.GONE);
      binding.llDouble.setVisibility(View.GONE);
    } else {
      if (StringUtils.isEmpty(guide.getDesc())) {
        binding.tvTitleSingle.setText(guide.getTitle());
        binding.llSingle.setVisibility(View.VISIBLE);
        binding.llDouble.setVisibility(View.GONE);
      } else {
        binding.tvTitle.setText(guide.getTitle());
        binding.tvDesc.setText(guide.getDesc());
        binding.llSingle.setVisibility(View.GONE);
        binding.llDouble.setVisibility(View.VISIBLE);
      }
    }
    // No href hides the button and removes the row's click handler. With an href the whole row is
    // clickable, and the button label appears only when text is present.
    if (StringUtils.isEmpty(guide.getHref())) {
      binding.llBtn.setVisibility(View.GONE);
      binding.getRoot().setOnClickListener(null);
    } else {
      if (StringUtils.isEmpty(guide.getText())) {
        binding.tvBtn.setVisibility(View.GONE);
      } else {
        binding.tvBtn.setText(guide.getText());
        binding.tvBtn.setVisibility(View.VISIBLE);
      }
      binding.llBtn.setVisibility(View.VISIBLE);
      binding.getRoot().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The guide's title is passed along with the link.
          UrlRouter.routeUrlWithTitle(activity, guide.getHref(), guide.getTitle());
        }
      });
    }
  }

  public ResultGuideAdapter(Activity activity, List<ResultGuide> guides) {
    this.activity = activity;
    this.guides = guides;
  }

  /**
   * Null or empty input is ignored, so this cannot empty the list. Otherwise the contents are
   * replaced inside the list given to the constructor, which the caller still holds, and the whole
   * list is redrawn.
   */
  public void refreshGuides(List<ResultGuide> guides){
    if(!StringUtils.isEmptyList(guides)){
      this.guides.clear();
      this.guides.addAll(guides);
      notifyDataSetChanged();
    }
  }

  class ResultGuideViewHolder extends RecyclerView.ViewHolder {

    private ItemResultGuideBinding binding;

    public void setBinding(ItemResultGuideBinding binding) {
      this.binding = binding;
    }

    public ItemResultGuideBinding getBinding() {
      return binding;
    }

    public ResultGuideViewHolder(View itemView) {
      super(itemView);
    }
  }
}
