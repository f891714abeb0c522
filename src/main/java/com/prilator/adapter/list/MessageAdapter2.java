/*
 * Binds a list of messages into rows through the LoadMoreAdapter base, showing an unread dot,
 * title, description and time, and opening the message detail on tap. Status 1 is treated as
 * unread and 2 as read. A tap or markAllRead moves messages from 1 to 2 in the shared list and
 * redraws. onCreateViewHolder builds the row binding and keeps its holder in a field, which
 * createContentHolder hands back to the base class.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.ItemMessageBinding;
import com.prilator.model.Message;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.util.List;

public class MessageAdapter2 extends LoadMoreAdapter {

    private Activity activity;
    private List<Message> messages;
    /**
     * Holds the holder built by the latest onCreateViewHolder call and is overwritten on each
     * call.
     */
    private MessageViewHolder holder;

    public MessageAdapter2(Activity activity, List<Message> messages) {
        super(activity, messages);
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMessageBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_message, parent, false);
        holder = new MessageViewHolder(itemBinding.getRoot());
        holder.setBinding(itemBinding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void bindContent(RecyclerView.ViewHolder viewHolder, int position) {
        ItemMessageBinding binding = ((MessageViewHolder) viewHolder).getBinding();
        final Message message = messages.get(position);

	    if(message.getStatus() == 1){
		    binding.pointIcon.setVisibility(View.VISIBLE);
	    }else {
		    binding.pointIcon.setVisibility(View.GONE);
	    }

	    // Empty fields are set to "" rather than skipped, so a reused row never keeps the title,
	    // description or time of an earlier message.
	    if(StringUtils.isEmpty(message.getTitle())){
		    binding.titleText.setText("");
	    }else{
		    binding.titleText.setText(message.getTitle());
	    }

	    if(StringUtils.isEmpty(message.getDescription())){
		    binding.descriptionText.setText("");
	    }else{
		    binding.descriptionText.setText(message.getDescription());
	    }

	    if(StringUtils.isEmpty(message.getCreateTime())){
		    binding.timeText.setText("");
	    }else{
		    binding.timeText.setText(message.getCreateTime());
	    }

	    binding.getRoot().setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    // The status changes on the shared model before the redraw, so the dot is already
			    // gone when the user returns from the detail screen that opens right after.
			    if(message.getStatus() == 1){
				    message.setStatus(2);
				    notifyDataSetChanged();
			    }
			    UrlRouter.openMessageDetail(activity, message);
		    }
	    });
    }

    @Override
    protected RecyclerView.ViewHolder createContentHolder() {
        return holder;
    }

	public void markAllRead() {
		boolean isSomethingChanged = false;
		for (Message msg: messages) {
			if (msg.getStatus() == 1 ) {
				msg.setStatus(2);
				isSomethingChanged = true;
			}
		}
		// Redraws only when at least one message was unread, so calling this on an all-read list
		// causes no rebind.
		if(isSomethingChanged){
		    notifyDataSetChanged();
	    }
	}

	class MessageViewHolder extends RecyclerView.ViewHolder {

        private ItemMessageBinding binding;

        public MessageViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemMessageBinding binding) {
            this.binding = binding;
        }

        public ItemMessageBinding getBinding() {
            return binding;
        }

    }
}
