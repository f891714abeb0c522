/*
 * Lists document entries, taking both the icon and the label from each document's name, and routes
 * taps by whether the entry has a URL. Rows with a URL post the DyDoc itself on the default
 * EventBus for a subscriber to handle. Rows without a URL show fallbackUrl as a toast instead. The
 * list is used as given, so changes to it need a notify call from its owner.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.DocBinding;
import com.prilator.model.DyDoc;
import com.prilator.util.ImageUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DocAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<DyDoc> docs;
    /**
     * Text shown in a toast when a tapped document has an empty URL.
     */
    private String fallbackUrl;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DocHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DocAdapter(Activity activity, List<DyDoc> docs, String fallbackUrl){
        this.activity = activity;
        this.docs = docs;
        this.fallbackUrl = fallbackUrl;
    }

    public DocHolder createHolder(ViewGroup parent, int viewType) {
        DocBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_doc, parent, false);
        DocHolder holder = new DocHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(DocHolder holder, int position) {
        final DyDoc doc = docs.get(position);
        DocBinding binding = holder.getBinding();
        ImageUtils.setFileTypeIcon(binding.logoImage, doc.getName());
        binding.nameText.setText(doc.getName());

        // Each branch installs its own listener, so a recycled row never keeps the action of its
        // previous document.
        if (StringUtils.isEmpty(doc.getUrl())){
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiUtils.showToast(activity, fallbackUrl);
                }
            });
        }else{
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(doc);
                }
            });
        }

        // The last row hides its divider. INVISIBLE keeps that row the same height as the others;
        // with four docs, only position 3 hides it.
        if (position == getItemCount() - 1){
            binding.dividerView.setVisibility(View.INVISIBLE);
        }else {
            binding.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return docs.size();
    }

    class DocHolder extends RecyclerView.ViewHolder {

        private DocBinding binding;

        public DocHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(DocBinding binding) {
            this.binding = binding;
        }

        public DocBinding getBinding() {
            return this.binding;
        }
    }
}
