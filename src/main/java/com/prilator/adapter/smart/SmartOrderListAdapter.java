/*
 * bindContent lets SmartOrderAdapter bind each row first, then adds the redemption tap and the
 * one-time guide events. Paging goes through setData and setNoMoreData, which pass on to the base
 * class's refreshWithMessage and showFooterMessage; updateItem passes one order to updateOrder.
 * The models list is the same one given to the base, so its positions match the rows the base
 * binds.
 */
package com.prilator.adapter.smart;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prilator.adapter.list.SmartOrderAdapter;
import com.prilator.android.databinding.ItemTreasureSmartBinding;
import com.prilator.eventbus.SmartListGuideEvent;
import com.prilator.guide.GuideHelper;
import com.prilator.model.SmartOrderListModel;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Smart-product order rows of SmartListActivity and FlexibleListActivity: the rows of
 * SmartOrderAdapter, whose booking button (type 1) opens the redemption here under any host. The
 * first row showing a booking button, and the first showing a redemption date, each post a
 * SmartListGuideEvent once, so the screen can show its one-time guide on that view.
 */
public class SmartOrderListAdapter extends SmartOrderAdapter {

    private static final String NO_MORE_TEXT = "没有更多了";

    private Activity activity;
    private List<SmartOrderListModel> models;
    /**
     * Each flag is set on its first post and never cleared, so each guide event is sent at most
     * once per adapter.
     */
    private boolean redeemGuidePosted;
    private boolean redeemDateGuidePosted;

    public SmartOrderListAdapter(Activity activity, List<SmartOrderListModel> models) {
        super(activity, models);
        this.activity = activity;
        this.models = models;
    }

    /**
     * Replaces the rows, or adds to them when append is set (a further page).
     */
    public void setData(List<SmartOrderListModel> list, boolean append) {
        // The third argument is always false here.
        refreshWithMessage(list, append, false);
    }

    /**
     * The last page is in: the footer says so instead of loading.
     */
    public void setNoMoreData() {
        showFooterMessage(NO_MORE_TEXT);
    }

    /**
     * Same as setNoMoreData.
     */
    public void setNoMore() {
        setNoMoreData();
    }

    public void updateItem(SmartOrderListModel newOrder) {
        updateOrder(newOrder);
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder viewHolder, int position) {
        // The base binds the row's fields first; the code below only adds to that binding.
        super.bindContent(viewHolder, position);
        final SmartOrderListModel model = models.get(position);
        // Reads the binding that is already attached to the row's view.
        ItemTreasureSmartBinding binding = DataBindingUtil.getBinding(viewHolder.itemView);

        // getButtonType is boxed, so the null check must come first; comparing a null with 1 would
        // throw.
        boolean showsRedeemButton = model.getButtonType() != null && model.getButtonType() == 1;
        // Only type 1 gets this listener; rows of other types are left as the base bound them.
        if (showsRedeemButton) {
            binding.rlBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without an order id, the tap does nothing.
                    if (model.getOrderId() != null) {
                        UrlRouter.openSmartRedeem(activity, model.getOrderId());
                    }
                }
            });
        }
        // The redemption date shows where no lock period does.
        boolean showsRedeemDate = (StringUtils.isEmpty(model.getLockDayStart()) || StringUtils.isEmpty(model.getLockDayEnd()))
                && !StringUtils.isEmpty(model.getSubsCallTime());

        // The first bound row that has the button sends the event with its live button view, from
        // inside the bind. Rows bound later never send it again.
        if (showsRedeemButton && !redeemGuidePosted) {
            redeemGuidePosted = true;
            EventBus.getDefault().post(new SmartListGuideEvent(GuideHelper.TYPE_REDEEM, binding.rlBtn));
        }
        if (showsRedeemDate && !redeemDateGuidePosted) {
            redeemDateGuidePosted = true;
            EventBus.getDefault().post(new SmartListGuideEvent(GuideHelper.TYPE_REDEEM_DATE, binding.llDate));
        }
    }
}
