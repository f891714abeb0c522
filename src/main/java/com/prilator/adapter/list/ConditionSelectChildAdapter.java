/*
 * Lists the choices of one condition group and keeps at most one of them selected. A tap first
 * restyles every other inflated row through boundBindings, then toggles the tapped row and records
 * or clears selectedItem. Binds restore the selected look by comparing the stored position with
 * the row's position. The parent adapter swaps the list through setItems and reads or resets the
 * choice through getSelectedItem and clearSelection.
 */
package com.prilator.adapter.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.ItemSelectChildBinding;
import com.prilator.model.ConditionSelectItem;
import com.prilator.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ConditionSelectChildAdapter extends RecyclerView.Adapter<ConditionSelectChildAdapter.ConditionSelectChildViewHolder> {
  private List<ConditionSelectItem>       items;
  /**
   * Every binding this adapter has inflated, kept so that clearOthers and clearSelection can
   * restyle rows still on screen; entries are only ever added.
   */
  private List<ItemSelectChildBinding>    boundBindings;
  private Context                         context;
  /**
   * The chosen item, with its list position stored on it; null when nothing is selected.
   */
  private ConditionSelectItem             selectedItem;

  public ConditionSelectChildAdapter(Context context, List<ConditionSelectItem> items) {
    this.context = context;
    this.items = items;
    this.boundBindings = new ArrayList<>();
  }

  /**
   * Selection is matched by position, so after switching from the four-item preview to the full
   * list, an item chosen at position 2 stays highlighted at position 2. That is the same item,
   * since the preview is the start of the full list.
   */
  public void setItems(List<ConditionSelectItem> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public ConditionSelectChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final ItemSelectChildBinding   binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_select_child, parent, false);
    ConditionSelectChildViewHolder         holder  = new ConditionSelectChildViewHolder(binding.getRoot());
    holder.setBinding(binding);
    boundBindings.add(binding);
    return holder;
  }

  @Override
  public void onBindViewHolder(ConditionSelectChildViewHolder holder, final int position) {
    final ConditionSelectItem      item    = items.get(position);
    final ItemSelectChildBinding binding = holder.getBinding();

    if (!StringUtils.isEmpty(item.getName())) binding.tvName.setText(item.getName());

    binding.rootLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Other rows are cleared before this row's own state is read, so the toggle below works
        // from this row's current state.
        clearOthers(binding);
        boolean selected = binding.rootLayout.isSelected();
        binding.rootLayout.setSelected(!selected);
        binding.tvName.setTextColor(!selected ? ContextCompat.getColor(context, R.color.text_dy_red) : ContextCompat.getColor(context, R.color.text_dy_black));
        if(!selected) {
          selectedItem = item;
          // Writes the position onto the model so onBindViewHolder can match it when the row is
          // rebound.
          selectedItem.setPosition(position);
        }else{
          selectedItem = null;
        }
      }
    });

    // Runs on every bind because a recycled view may still carry another row's selected state.
    if(selectedItem != null && selectedItem.getPosition() == position){
      binding.rootLayout.setSelected(true);
      binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_dy_red));
    }else{
      binding.rootLayout.setSelected(false);
      binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_dy_black));
    }
  }

  public ConditionSelectItem getSelectedItem() {
    return selectedItem;
  }

  public void clearOthers(ItemSelectChildBinding selected) {
    if (StringUtils.isEmptyList(boundBindings)) return;
    for (ItemSelectChildBinding others : boundBindings) {
      if (others == selected) continue;
      others.rootLayout.setSelected(false);
      others.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_dy_black));
    }
  }
  /**
   * Clears the look of every inflated row and drops the stored item, so getSelectedItem returns
   * null afterwards.
   */
  public void clearSelection() {
    if (!StringUtils.isEmptyList(boundBindings)) {
      for (ItemSelectChildBinding binding : boundBindings) {
        binding.rootLayout.setSelected(false);
        binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_dy_black));
      }
    }
    selectedItem = null;
  }

  class ConditionSelectChildViewHolder extends RecyclerView.ViewHolder {
    private ItemSelectChildBinding binding;

    public void setBinding(ItemSelectChildBinding binding) {
      this.binding = binding;
    }

    public ItemSelectChildBinding getBinding() {
      return binding;
    }

    public ConditionSelectChildViewHolder(View itemView) {
      super(itemView);
    }
  }
}
