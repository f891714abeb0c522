/*
 * getView binds one MessageModel to a reused item_old_message row and attaches a fresh tap
 * listener each time, so a recycled row always acts on the message it now shows. The opened set,
 * kept by message id for the adapter's lifetime, is the only state here. A tap changes that set
 * and the message's status, then notifyDataSetChanged redraws every row from them.
 */
package com.prilator.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.model_new.MessageModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Message rows of the earlier message tabs: title (bold while unread, status 1), time and short
 * description. Tapping a message opens or closes its full text (messagePayload) under it and
 * marks it read on screen.
 */
public class MessageAdapter extends BaseAdapter {

    private final Context context;
    private final List<MessageModel> items;
    /**
     * Ids of the expanded messages. Because it holds ids rather than positions, an expansion
     * follows its message when the list is reordered, and messages sharing an id open and close
     * together.
     */
    private final Set<Integer> opened = new HashSet<Integer>();

    public MessageAdapter(Context context, ArrayList<MessageModel> items) {
        this.context = context;
        // A null list is replaced by an empty one.
        this.items = items == null ? new ArrayList<MessageModel>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MessageModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The message's id is used, not its position.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_old_message, parent, false);
        }
        final MessageModel message = items.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        title.setText(message.getTitle() == null ? "" : message.getTitle());
        // Status 1 means unread. Any other value draws the title without bold and lighter
        // (#666666).
        title.getPaint().setFakeBoldText(message.getStatus() == 1);
        title.setTextColor(message.getStatus() == 1 ? Color.parseColor("#333333") : Color.parseColor("#666666"));
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(message.getCreateTime() == null ? "" : message.getCreateTime());
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(message.getDescription() == null ? "" : message.getDescription());
        TextView detail = (TextView) convertView.findViewById(R.id.tv_detail);
        String payload = message.getMessagePayload();
        // A message with no payload never expands, even when its id is in opened.
        boolean open = opened.contains(message.getId()) && payload != null && payload.length() > 0;
        detail.setText(payload == null ? "" : payload);
        detail.setVisibility(open ? View.VISIBLE : View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the id was absent, so the first tap opens the message
                // and the next one closes it.
                if (!opened.remove(message.getId())) {
                    opened.add(message.getId());
                }
                if (message.getStatus() == 1) {
                    // Only the object in memory changes; nothing here informs the server.
                    message.setStatus(2);
                }
                // Redraws all rows, so both the detail and the title's weight follow the new
                // state.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
