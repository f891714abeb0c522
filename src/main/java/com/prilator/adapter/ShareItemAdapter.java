/*
 * Lists share targets as RecyclerView rows inside a BasePopupWindow, one item_share row per App
 * showing its icon and name. The shareType given at construction decides both how the icon is
 * loaded and what a tap does, and every tap first dismisses the popup. Type 2 posts a ShareEvent
 * and then launches the app's own intent. Type 4 opens ShareUtils' share menu with the request key
 * and the app's share key. Every other type only posts a ShareEvent carrying the type, the app and
 * the channel.
 */
package com.prilator.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.ItemShareBinding;
import com.prilator.eventbus.ShareEvent;
import com.prilator.model.App;
import com.prilator.util.ShareUtils;
import com.prilator.view.DyPopup.BasePopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareItemAdapter extends RecyclerView.Adapter {

    //分享菜单
    private BasePopupWindow popup;

    private Activity activity;

    //可分享应用列表
    private List<App> shareItems;

    //分享类型
    private int shareType;

    //请求分享信息的键名
    private String shareKey;

    //分享渠道
    private byte channel;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
        bindHolder((ShareViewHolder) holder, p);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ShareItemAdapter(final BasePopupWindow popup, final Activity activity, List<App> shareItems, int shareType, String shareKey, byte channel) {
        this.popup = popup;
        this.activity = activity;
        this.shareItems = shareItems;
        this.shareType = shareType;
        this.shareKey = shareKey;
        this.channel = channel;
    }


    public ShareViewHolder createHolder(final ViewGroup parent, int type) {
        ItemShareBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_share, parent, false);
        ShareItemAdapter.ShareViewHolder holder = new ShareItemAdapter.ShareViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(ShareItemAdapter.ShareViewHolder holder, int p) {
        final App app = shareItems.get(p);
        // Type 2 takes a Drawable from the App, while types 1, 3, 4 and 5 take a resource id; any
        // other type sets no icon at all.
        switch (shareType) {
            case 1:
                holder.getBinding().ivIcon.setImageResource(app.getIcon());
                break;
            case 2:
                holder.getBinding().ivIcon.setImageDrawable(app.getIconDrawable());
                break;
            case 3:
                holder.getBinding().ivIcon.setImageResource(app.getIcon());
                break;
            case 4:
                holder.getBinding().ivIcon.setImageResource(app.getIcon());
                break;
            case 5:
                holder.getBinding().ivIcon.setImageResource(app.getIcon());
                break;
        }
        holder.getBinding().tvName.setText(app.getName());
        holder.getBinding().rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup may be null; when present it is dismissed before the share action
                // runs.
                if (popup != null) {
                    popup.dismiss();
                }
                switch (shareType) {
                    case 2:
                        // The event is posted before the launch. A null intent is skipped, and any
                        // exception from startActivity is printed instead of ending the tap
                        // handler.
                        EventBus.getDefault().post(new ShareEvent(shareType, app, channel));
                        try {
                            if (app.getIntent() != null) {
                                activity.startActivity(app.getIntent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        // Type 4 posts no ShareEvent; it only opens the share menu.
                        ShareUtils.showShareMenu(activity, shareKey, app.getShareKey());
                        break;
                    default: //其他分享
                        EventBus.getDefault().post(new ShareEvent(shareType, app, channel));
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shareItems.size();
    }

    class ShareViewHolder extends RecyclerView.ViewHolder {
        private ItemShareBinding binding;

        public ShareViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemShareBinding binding) {
            this.binding = binding;
        }

        public ItemShareBinding getBinding() {
            return binding;
        }
    }
}
