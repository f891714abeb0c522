/*
 * Shows a grid of shortcut entries, each with an icon, a title and an optional link. The icon
 * comes from a local drawable when one is set, and otherwise from a remote URL loaded with Glide.
 * A tap hands the link to UrlRouter.routeUrl, which decides where it leads, and entries without a
 * link ignore taps.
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
import com.prilator.android.databinding.TreasureFasterItemBinding;
import com.prilator.model.Faster;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.util.List;

public class FasterAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Shown in order and read directly, so edits to it need a notify call from its owner.
     */
    private List<Faster> items;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FasterHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public FasterAdapter(Activity activity, List<Faster> items){
        this.activity = activity;
        this.items = items;
    }

    public FasterHolder createHolder(ViewGroup parent, int viewType) {
        TreasureFasterItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_treasure_faster, parent, false);
        FasterHolder holder = new FasterHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(FasterHolder holder, int position) {
        final Faster faster = items.get(position);
        TreasureFasterItemBinding binding = holder.getBinding();

        //set image
        if (faster.getImageResource() > 0){
            binding.ivIcon.setImageResource(faster.getImageResource());
        }else if (!StringUtils.isEmpty(faster.getImgUrl())){
            // Glide is bound to the activity, so the load follows the activity's lifecycle.
            Glide.with(activity).load(faster.getImgUrl()).into(binding.ivIcon);
        }

        //set name
        if (!StringUtils.isEmpty(faster.getTitle())){
            binding.tvName.setText(faster.getTitle());
        }

        // The listener is cleared for entries without a link, so a recycled row does not keep the
        // earlier entry's route.
        if (StringUtils.isEmpty(faster.getLinkUrl())){
            binding.getRoot().setOnClickListener(null);
        }else{
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.routeUrl(activity,faster.getLinkUrl());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class FasterHolder extends RecyclerView.ViewHolder {

        private TreasureFasterItemBinding binding;

        public FasterHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(TreasureFasterItemBinding binding) {
            this.binding = binding;
        }

        public TreasureFasterItemBinding getBinding() {
            return this.binding;
        }
    }
}
