package com.prilator.adapter.list;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.FooterLoadMoreBinding;
import com.prilator.lifecycle.CountdownDisplayTimer;

import java.util.List;
import java.util.Map;

/**
 * Base for paged lists that adds an optional header row and a load-more footer after the content
 * rows. getItemCount and getItemViewType derive the layout from the shared items list and the
 * hasHeader and hasFooter flags, while onCreateViewHolder and onBindViewHolder dispatch on that
 * type. Subclasses supply content rows through createContentHolder and bindContent. The owner
 * passes each page to refresh or refreshWithMessage and toggles loadingMore around requests, and
 * the footer's look follows loadDisabled, hasMore and footerMessageShown. The footer holder is
 * kept in a field so these methods can update it without a rebind.
 */
public abstract class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Most recently created footer holder; refreshWithMessage and showFooterMessage change its
     * views directly.
     */
    private FooterHolder footerHolder;
    protected Context context;
    protected List items;
    protected boolean footerMessageShown = false;
    protected boolean hasHeader = false;
    protected boolean hasFooter = true;
    protected boolean hasMore = true;
    protected boolean loadDisabled = false;
    protected boolean loadingMore = false;
    /**
     * -1 means keep the layout's own background; subclasses set a color before the footer is
     * created.
     */
    protected int footerBackgroundColor = -1;

    protected Map<View, CountdownDisplayTimer> viewTags;

    /**
     * messages
     */
    private String footerText;

    public LoadMoreAdapter(Activity activity, List items) {
        this.context = activity;
        this.items = items;
        this.footerText = "";
    }

    // view types: 0 content, 1 footer, 2 header
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == 1) {
            FooterLoadMoreBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.footer_load_more, parent, false);
            // The current footer text is applied at inflation, so a message set earlier survives
            // the footer being recreated.
            binding.footerText.setText(footerText);
            if (footerBackgroundColor != -1){
                binding.rootLayout.setBackgroundColor(footerBackgroundColor);
            }
            footerHolder = new FooterHolder(binding.getRoot());
            footerHolder.setBinding(binding);
            viewHolder = footerHolder;
        } else if (viewType == 2) {
            viewHolder = createHeaderHolder(parent);
        } else {
            viewHolder = createContentHolder();
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header check comes first. Positions are passed to bindContent unchanged, so with a
        // header a content row receives its adapter position rather than its item index.
        if (hasHeader && position == 0) {
            bindHeader(holder);
        } else if (holder instanceof FooterHolder) {
            // Footer states in priority order: load disabled shows only the more layout; no more
            // data hides everything and clears the text; a shown message shows the text; otherwise
            // the progress spinner shows.
            if (loadDisabled) {
                ((FooterHolder) holder).getBinding().moreLayout.setVisibility(View.VISIBLE);
                ((FooterHolder) holder).getBinding().footerProgress.setVisibility(View.GONE);
                ((FooterHolder) holder).getBinding().footerText.setVisibility(View.GONE);
            } else if (!hasMore) {
                ((FooterHolder) holder).getBinding().moreLayout.setVisibility(View.GONE);
                ((FooterHolder) holder).getBinding().footerProgress.setVisibility(View.GONE);
                ((FooterHolder) holder).getBinding().footerText.setText("");
            } else if (footerMessageShown) {
                ((FooterHolder) holder).getBinding().moreLayout.setVisibility(View.GONE);
                ((FooterHolder) holder).getBinding().footerProgress.setVisibility(View.GONE);
                ((FooterHolder) holder).getBinding().footerText.setVisibility(View.VISIBLE);
            } else {
                ((FooterHolder) holder).getBinding().moreLayout.setVisibility(View.GONE);
                ((FooterHolder) holder).getBinding().footerProgress.setVisibility(View.VISIBLE);
                ((FooterHolder) holder).getBinding().footerText.setVisibility(View.GONE);
            }
        } else {
            bindContent(holder, position);
        }
    }

    protected RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent) {
        // Returns null, so a subclass that turns on hasHeader has to override this to supply a
        // holder.
        return null;
    }

    protected void bindHeader(RecyclerView.ViewHolder holder) { }

    protected abstract RecyclerView.ViewHolder createContentHolder();

    protected abstract void bindContent(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        int count = 0;
        count = hasHeader ? count + 1 : count;
        if (hasFooter) {
            // An empty list shows no footer at all. With no header, zero items give 0 rows, while
            // ten items give 11 rows with the footer last.
            if (items.size() == 0) {
                count += 0;
            } else {
                count += items.size() + 1;
            }
        } else {
            count += items.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) {
            return 2;
        }
        // When hasFooter is set, the last position is always the footer.
        if (hasFooter && position + 1 == getItemCount()) {
            return 1;
        }
        return 0;
    }

    public void refresh(List list, boolean append) {
        refreshWithMessage(list, append, false);
    }

    /**
     *
     * @param list     刷新的数据集
     * @param append   是否增量刷新
     * @param finished 是否显示提示信息，让用户停止刷新
     */
    public void refreshWithMessage(List list, boolean append, boolean finished) {
        footerMessageShown = finished;
        loadingMore = false;

        // Resets the footer to its spinner before the new data goes in; if finished is true, the
        // message is shown again below.
        if (footerHolder != null && !loadDisabled) {
            footerHolder.getBinding().footerProgress.setVisibility(View.VISIBLE);
            footerHolder.getBinding().footerText.setVisibility(View.GONE);
        }

        if (!append) {
            items.clear();
            items.addAll(list);
            this.notifyDataSetChanged();
        } else {
            int itemCount = getItemCount();
            // The inserted range starts after the header and the old items. Ten items with a
            // footer count 11; adding 5 gives 16, so 5 rows are inserted at position 10. From an
            // empty list the count jumps from 0 to 6, so the footer is inserted as well.
            int start = (hasHeader ? 1 : 0) + items.size();
            items.addAll(list);
            notifyItemRangeInserted(start, getItemCount() - itemCount);
        }

        if (finished) {
            // Marks the footer as showing a message with empty text.
            showFooterMessage("");
        }
    }

    public void redrawFooterMessage() {
        showFooterMessage(footerText);
    }

    public void showFooterMessage(String text) {
        footerMessageShown = true;

        footerText = text;
        if (footerHolder != null && !loadDisabled) {
            footerHolder.getBinding().footerProgress.setVisibility(View.GONE);
            footerHolder.getBinding().footerText.setText(footerText);
            footerHolder.getBinding().footerText.setVisibility(View.VISIBLE);
        }
    }

    public boolean isFooterMessageShown() {
        return footerMessageShown;
    }

    public boolean canLoadMore() {
        return !loadDisabled && hasFooter && hasMore;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    class FooterHolder extends RecyclerView.ViewHolder {

        private FooterLoadMoreBinding binding;

        public FooterHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(FooterLoadMoreBinding binding) {
            this.binding = binding;
        }

        public FooterLoadMoreBinding getBinding() {
            return this.binding;
        }
    }
}
