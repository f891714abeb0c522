/*
 * Binds a list of coupons into data-bound cards inside a load-more list. The shared CouponStyler
 * handles card colours and text, while this class decides the action button, the stamp image and
 * what a tap does. Colours are loaded into the styler once in the constructor, before any row is
 * bound. onCreateViewHolder stores the new row holder in the viewHolder field, and
 * createContentHolder returns that field. bindContent styles, fills and wires the row at a
 * position, and status 1 is the only case that installs a click listener.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.TreasureCouponItemBinding;
import com.prilator.eventbus.ChangeFragEvent;
import com.prilator.format.CouponStyler;
import com.prilator.model.Coupon;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.DyPopup.DialogPopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 券列表 Adapter，使用了上拉加载更多
 */
public class CouponAdapter2 extends LoadMoreAdapter {
    private Activity activity;
    private List<Coupon> coupons;
    /**
     * Holds the holder built by the latest onCreateViewHolder call; createContentHolder returns
     * it, so the field must be set before that method is reached.
     */
    private CouponViewHolder viewHolder;

    public CouponAdapter2(Activity activity, List<Coupon> coupons) {
        super(activity, coupons);
        this.activity = activity;
        this.coupons = coupons;
        // Loads the colours into the shared styler before styleCoupon runs for any row.
        CouponStyler.getInstance().loadColors(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TreasureCouponItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_treasure_coupon, parent, false);
        // The holder goes into a field instead of being returned here; the method returns whatever
        // the base class produces, and createContentHolder is the way this holder is reached.
        viewHolder = new CouponViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createContentHolder() {
        return viewHolder;
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on content rows having been created through createContentHolder.
        TreasureCouponItemBinding binding = ((CouponViewHolder) holder).getBinding();
        Coupon coupon = coupons.get(position);
        //--设置卡片样式
        CouponStyler.getInstance().styleCoupon(binding, coupon, coupon.getStatus() != null && coupon.getStatus() == 1);
        //--绑定文字信息
        CouponStyler.getInstance().bindCoupon(activity, binding, coupon);
        //--设置按钮状态和点击事件
        bindCouponState(binding, coupon);
    }

    /**
     * 进行按钮状态的区分和生成
     */
    private void bindCouponState(TreasureCouponItemBinding binding, final Coupon coupon) {
        // Cleared first because only status 1 installs a listener; without this, a recycled card
        // that was available would stay clickable after being rebound as used or expired.
        binding.getRoot().setOnClickListener(null);
        if (coupon.getStatus() != null) {
            switch (coupon.getStatus()) {
                // Status 0 and any unlisted value hide both the button and the stamp.
                case 0:
                    binding.tvBtn.setVisibility(View.GONE);
                    binding.ivDisable.setVisibility(View.GONE);
                    break;
                case 1:
                    //可用的状态
                    binding.tvBtn.setVisibility(View.VISIBLE);
                    binding.ivDisable.setVisibility(View.GONE);
                    // Both flags count a null field as false: binded needs activate equal to 2,
                    // and usable needs isUsable equal to 0.
                    boolean binded = coupon.getActivate() != null && coupon.getActivate() == 2;
                    boolean usable = coupon.getIsUsable() != null && coupon.getIsUsable() == 0;
                    //设置按钮文字信息
                    if (usable) {
                        // Label outcomes: usable and binded gives the activate text, usable only
                        // gives the use text, and not usable gives the activate text again. Two
                        // different tap actions therefore share one label.
                        if (binded) {
                            binding.tvBtn.setText("立即激活");
                        } else {
                            binding.tvBtn.setText("立即使用");
                        }
                    } else {
                        binding.tvBtn.setText("立即激活");
                    }
                    //设置按钮点击事件
                    final boolean usableCopy = usable;
                    // Final copies let the anonymous listener read the flags worked out for this
                    // bind.
                    final boolean bindedCopy = binded;
                    binding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tap actions: usable and binded opens home and posts
                            // ChangeFragEvent(1); usable only posts the coupon itself on the
                            // default EventBus for a subscriber to handle; not usable branches on
                            // the coupon type.
                            if (usableCopy) {
                                //满足使用要求
                                if (bindedCopy) {
                                    //跳转首页
                                    UrlRouter.openHome(activity);
                                    EventBus.getDefault().post(new ChangeFragEvent(1));
                                } else {
                                    EventBus.getDefault().post(coupon);
                                }
                            } else {
                                //不满足使用要求
                                if (coupon.getType() == 1) {
                                    // Type 1 coupons get a two-button dialog whose OK button takes
                                    // the same route to home as the binded case; other types get
                                    // only a toast.
                                    final DialogPopupWindow window = new DialogPopupWindow(activity,
                                            "以银行卡资金投资任意金额或绑定银行卡，即可激活使用！", "取消", "立即投资");
                                    window.setOkListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The popup is dismissed without animation before
                                            // navigating to home and switching fragments.
                                            window.dismissWithOutAnima();
                                            UrlRouter.openHome(activity);
                                            EventBus.getDefault().post(new ChangeFragEvent(1));
                                        }
                                    });
                                    window.showPopupWindow();
                                } else {
                                    UiUtils.showToast(activity, "抱歉，您暂未满足该券的使用条件");
                                }
                            }
                        }
                    });
                    break;
                case 2:
                    //已用的状态
                    binding.tvBtn.setVisibility(View.GONE);
                    // Statuses 2 and 3 run the same steps and differ only in the stamp drawable.
                    binding.ivDisable.setImageResource(R.drawable.stamp_coupon_ysy);
                    binding.ivDisable.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    //已过期的状态
                    binding.tvBtn.setVisibility(View.GONE);
                    binding.ivDisable.setImageResource(R.drawable.stamp_coupon_ygq);
                    binding.ivDisable.setVisibility(View.VISIBLE);
                    break;
                default:
                    binding.tvBtn.setVisibility(View.GONE);
                    binding.ivDisable.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Keeps the generated binding with the row so bindContent can reach its views directly.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {
        private TreasureCouponItemBinding binding;

        public CouponViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(TreasureCouponItemBinding binding) {
            this.binding = binding;
        }

        public TreasureCouponItemBinding getBinding() {
            return binding;
        }
    }
}
