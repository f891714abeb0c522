/*
 * Binds messages into a load-more list. Each row shows a title, description, time, a coloured type
 * tag and an optional picture, and opens the message URL on tap when one is present.
 * onCreateViewHolder inflates item_daily and leaves the holder in a field for createContentHolder
 * to return. bindContent fills the row and uses applyTag to map the message type to a tag.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilator.android.R;
import com.prilator.android.databinding.DailyBinding;
import com.prilator.model.Message;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.util.List;

public class MessageAdapter extends LoadMoreAdapter {

    /**
     * Set by each onCreateViewHolder call and read by createContentHolder, so it holds only the
     * most recently inflated holder.
     */
    private MessageHolder holder;

    private Activity activity;
    private List<Message> messages;
    /**
     * Tag colours are resolved once in the constructor and reused by applyTag on every bind.
     */
    private int colorBlue;
    private int colorRed;
    private int colorOrange;

    public MessageAdapter(Activity activity, List<Message> messages) {
        super(activity, messages);
        this.activity = activity;
        this.messages = messages;
        this.colorBlue = ContextCompat.getColor(activity, R.color.text_dy_blue);
        this.colorRed = ContextCompat.getColor(activity, R.color.text_dy_red);
        this.colorOrange = ContextCompat.getColor(activity, R.color.text_dy_main_orange);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DailyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_daily, parent, false);
        // Stored ahead of the super call so that createContentHolder, which just returns this
        // field, sees the new holder if it is called from there.
        this.holder = new MessageHolder(binding.getRoot());
        this.holder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createContentHolder() {
        return holder;
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder holder, int position) {
        DailyBinding binding = ((MessageHolder) holder).getBinding();
        final Message message = messages.get(position);
        // Empty fields are written as "" so a recycled row does not show the previous message's
        // text.
        if (StringUtils.isEmpty(message.getTitle()))
            binding.titleText.setText("");
        else
            binding.titleText.setText(message.getTitle());
        if (StringUtils.isEmpty(message.getDescription()))
            binding.descriptionText.setText("");
        else
            binding.descriptionText.setText(message.getDescription());
        if (StringUtils.isEmpty(message.getCreateTime()))
            binding.timeText.setText("");
        else
            binding.timeText.setText(message.getCreateTime());

        applyTag(binding.typeText, message.getType());
        // The listener is cleared when there is no URL, because a recycled row would otherwise
        // still route to an earlier message's URL.
        if (!StringUtils.isEmpty(message.getUrl())) {
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.routeUrlWithTitle(activity, message.getUrl(), message.getTitle());
                }
            });
        } else {
            binding.getRoot().setOnClickListener(null);
        }
        // Hidden when there is no picture URL; otherwise Glide loads the picture into the same
        // view on each bind.
        if (StringUtils.isEmpty(message.getPicUrl())) {
            binding.thunderIcon.setVisibility(View.GONE);
        } else {
            binding.thunderIcon.setVisibility(View.VISIBLE);
            Glide.with(activity).load(message.getPicUrl()).into(binding.thunderIcon);
        }
    }

    /**
     * Types 1 and 2 each get their own label, colour and background, while 3, 4 and 5 fall through
     * to one shared orange tag. Any other value, 0 included, hides the tag. Each shown case sets
     * visibility back to VISIBLE because the view may have been hidden for an earlier row.
     */
    private void applyTag(TextView tv, int type) {
        switch (type) {
            case 1:
                tv.setText("新闻");
                tv.setTextColor(colorBlue);
                tv.setBackgroundResource(R.drawable.bg_tag_round);
                tv.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv.setText("活动");
                tv.setTextColor(colorRed);
                tv.setBackgroundResource(R.drawable.bg_tag_round_red);
                tv.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 4:
            case 5:
                tv.setText("公告");
                tv.setTextColor(colorOrange);
                tv.setBackgroundResource(R.drawable.bg_tag_round_orange);
                tv.setVisibility(View.VISIBLE);
                break;
            default:
                tv.setVisibility(View.GONE);
                break;

        }
    }

    class MessageHolder extends RecyclerView.ViewHolder {
        private DailyBinding binding;

        public MessageHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(DailyBinding binding) {
            this.binding = binding;
        }

        public DailyBinding getBinding() {
            return binding;
        }
    }
}
