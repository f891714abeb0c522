/*
 * Shows a list of condition groups, each with a name and a four-column grid of choices that starts
 * collapsed to its first four items and expands to the full list when the row's toggle is tapped.
 * An ExpandableState is created for each position on its first bind and reused on later binds,
 * holding that group's ConditionSelectChildAdapter and expanded flag, so selections and expansion
 * survive view recycling. clearSelection and getSelectedHeadIndexes walk those same states, so
 * only groups that have been bound at least once take part.
 */
package com.prilator.adapter.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.adapter.DyGridLayoutManager;
import com.prilator.android.R;
import com.prilator.android.databinding.ItemSelectBinding;
import com.prilator.common.AppConstants;
import com.prilator.model.ConditionSelect;
import com.prilator.model.ConditionSelectItem;
import com.prilator.util.DensityUtils;
import com.prilator.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConditionSelectAdapter extends RecyclerView.Adapter<ConditionSelectAdapter.ConditionSelectViewHolder> {
  private List<ConditionSelect>               conditions;
  private Context                             context;
  /**
   * Keyed by adapter position; an entry exists only after that position has been bound.
   */
  private Map<Integer, ExpandableState>       expandStates;

  public ConditionSelectAdapter(Context context, List<ConditionSelect> conditions) {
    this.context = context;
    this.conditions = conditions;
    this.expandStates = new HashMap<>();
  }

  @Override
  public int getItemCount() {
    return conditions.size();
  }

  @Override
  public ConditionSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ItemSelectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_select, parent, false);
    ConditionSelectViewHolder         holder  = new ConditionSelectViewHolder(binding.getRoot());
    holder.setBinding(binding);
    return holder;
  }

  @Override
  public void onBindViewHolder(ConditionSelectViewHolder holder, int position) {
    // Final copy of the position so the click listener below can look up this row's state.
    final int                   strategy = position;
    final ConditionSelect select   = conditions.get(strategy);
    final ItemSelectBinding  binding  = holder.getBinding();

    if (!StringUtils.isEmpty(select.getName())) binding.tvName.setText(select.getName());
    DyGridLayoutManager manager = new DyGridLayoutManager(context, 4);
    binding.rvSelect.setLayoutManager(manager);

    // The first bind of a position creates its child adapter with the preview items. Later binds
    // reuse the stored adapter, keeping the child's selection and its expanded or collapsed
    // contents.
    if (expandStates.get(position) == null) {
      ExpandableState state = new ExpandableState();
      ConditionSelectChildAdapter adapter = new ConditionSelectChildAdapter(context, getPreviewItems(select));
      binding.rvSelect.setAdapter(adapter);
      state.setAdapter(adapter);
      state.setExpanded(false);
      expandStates.put(position, state);
      binding.ivAll.setImageResource(R.drawable.icon_arrow_down);
    } else {
      ExpandableState state = expandStates.get(position);
      binding.rvSelect.setAdapter(state.getAdapter());
      binding.ivAll.setImageResource(state.isExpanded() ? R.drawable.icon_arrow_up : R.drawable.icon_arrow_down);
    }

    // Holders are reused across rows, so the margin is set on every bind: 15dp under the last row
    // and 0 everywhere else.
    if (position == getItemCount() - 1) {
      RecyclerView.LayoutParams lps = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
      lps.bottomMargin = DensityUtils.dp2px(context, 15f);
      binding.getRoot().setLayoutParams(lps);
    } else {
      RecyclerView.LayoutParams lps = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
      lps.bottomMargin = 0;
      binding.getRoot().setLayoutParams(lps);
    }

    binding.llAll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ExpandableState state = expandStates.get(strategy);
        if (state == null || state.getAdapter() == null) return;
        // Collapsing swaps back to the preview and expanding swaps in the whole value list. The
        // arrow is chosen from the old flag before the flag is flipped.
        state.getAdapter().setItems(state.isExpanded() ? getPreviewItems(select) : select.getValue());
        binding.ivAll.setImageResource(state.isExpanded() ? R.drawable.icon_arrow_down : R.drawable.icon_arrow_up);
        state.setExpanded(!state.isExpanded());
      }
    });
  }

  /**
   * Returns at most the first four values: with six values it returns the view over indexes 0 to
   * 3, and with three it returns the list itself. subList is backed by the original list rather
   * than copied.
   */
  private List<ConditionSelectItem> getPreviewItems(ConditionSelect select) {
    return select.getValue().size() >= 4 ? select.getValue().subList(0, 4) : select.getValue();
  }

  /**
   * Resets the selection in every child adapter created so far; groups never bound have no state
   * and nothing to reset.
   */
  public void clearSelection() {
    if (expandStates.isEmpty()) return;
    for (Iterator it = expandStates.keySet().iterator(); it.hasNext(); ) {
      expandStates.get(it.next()).getAdapter().clearSelection();
    }
  }

  /**
   * Joins the head index of each group's selected item, each preceded by
   * AppConstants.underscorePlaceholder, in HashMap iteration order. For selected head indexes 3
   * and 7 the result is placeholder, 3, placeholder, 7. Returns an empty string when no group has
   * been bound or none has a selection.
   */
  public String getSelectedHeadIndexes() {
    if (expandStates.isEmpty()) return "";
    ConditionSelectItem selectedItem;
    StringBuffer indexBuffer = new StringBuffer();
    for (Iterator it = expandStates.keySet().iterator(); it.hasNext(); ) {
      if ((selectedItem = expandStates.get(it.next()).getAdapter().getSelectedItem()) != null) {
        indexBuffer.append(AppConstants.underscorePlaceholder).append(selectedItem.getHeadIndex());
      }
    }
    return indexBuffer.toString();
  }

  /**
   * Pairs the child adapter shown in one group's grid with whether it currently shows the full
   * list.
   */
  class ExpandableState {
    private ConditionSelectChildAdapter adapter;
    private boolean                     expanded;

    public ConditionSelectChildAdapter getAdapter() {
      return adapter;
    }

    public void setAdapter(ConditionSelectChildAdapter adapter) {
      this.adapter = adapter;
    }

    public boolean isExpanded() {
      return expanded;
    }

    public void setExpanded(boolean expanded) {
      this.expanded = expanded;
    }
  }

  class ConditionSelectViewHolder extends RecyclerView.ViewHolder {
    private ItemSelectBinding binding;

    public void setBinding(ItemSelectBinding binding) {
      this.binding = binding;
    }

    public ItemSelectBinding getBinding() {
      return binding;
    }

    public ConditionSelectViewHolder(View itemView) {
      super(itemView);
    }
  }
}
