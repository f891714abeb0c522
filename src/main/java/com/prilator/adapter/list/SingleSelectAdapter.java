/*
 * Lists a fixed set of text options in a popup and reports the tapped one on the default EventBus
 * as a SingleSelectEvent carrying the request code, position and text. If a popup was given, it is
 * dismissed without animation before the event is posted.
 */
package com.prilator.adapter.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.ItemSingleSelectBinding;
import com.prilator.eventbus.SingleSelectEvent;
import com.prilator.view.DyPopup.SelectPopupWindow;

import org.greenrobot.eventbus.EventBus;

public class SingleSelectAdapter extends RecyclerView.Adapter<SingleSelectAdapter.SingleSelectViewHolder> {
  private Context                        context;
  private String[]                       options;
  private int                            requestCode;
  private SelectPopupWindow              popup;

  public SingleSelectAdapter(SelectPopupWindow popup, Context context, int requestCode, String[] options) {
    this.popup = popup;
    this.context = context;
    this.requestCode = requestCode;
    // The array is cloned so later changes by the caller do not alter the rows; null becomes an
    // empty array, giving zero rows.
    if(options != null)
      this.options = options.clone();
    else
      this.options = new String[0];
  }

  @Override
  public int getItemCount() {
    return options.length;
  }

  @Override
  public SingleSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final ItemSingleSelectBinding   binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_single_select, parent, false);
    SingleSelectViewHolder         holder  = new SingleSelectViewHolder(binding.getRoot());
    holder.setBinding(binding);
    return holder;
  }

  @Override
  public void onBindViewHolder(SingleSelectViewHolder holder, final int position) {
    final String                   option    = options[position];
    final ItemSingleSelectBinding  binding   = holder.getBinding();
    binding.tvContent.setText(option);

    // The last row hides its divider. Both cases are set because holders are reused.
    if(position == getItemCount() - 1){
      binding.viewDivider.setVisibility(View.GONE);
    }else{
      binding.viewDivider.setVisibility(View.VISIBLE);
    }

    binding.getRoot().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(popup != null) {
          popup.dismissWithOutAnima();
        }
        // requestCode is passed through unchanged, so subscribers can tell which caller's
        // selection this is.
        EventBus.getDefault().post(new SingleSelectEvent(requestCode, position, option));
      }
    });
  }

  class SingleSelectViewHolder extends RecyclerView.ViewHolder {
    private ItemSingleSelectBinding binding;

    public void setBinding(ItemSingleSelectBinding binding) {
      this.binding = binding;
    }

    public ItemSingleSelectBinding getBinding() {
      return binding;
    }

    public SingleSelectViewHolder(View itemView) {
      super(itemView);
    }
  }
}
