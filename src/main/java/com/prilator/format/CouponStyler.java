/*
 * Fills and colours one coupon item layout from a Coupon model. loadColors must run with an
 * activity before styleCoupon, because the seven colour fields start at 0 and styleCoupon reads
 * them without reloading. bindCoupon sets the amount, unit, type label, texts and expiry, while
 * styleCoupon separately applies the enabled or disabled look. Type codes 1, 2 and 3 pick the
 * trial, cash and rate-increase variants; any other code gets the generic name and no
 * type-specific styling.
 */
package com.prilator.format;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.prilator.android.R;
import com.prilator.android.databinding.TreasureCouponItemBinding;
import com.prilator.model.Coupon;
import com.prilator.util.StringUtils;

/*
 * Describe: 优惠券样式显示
 */

public final class CouponStyler {
    /**
     * Colour ints cached by loadColors. They stay 0 until it runs, and each later call overwrites
     * them with the given activity's resource values.
     */
    private int redColor;
    private int yellowColor;
    private int couponJxColor;
    private int blackColor;
    private int darkBlackColor;
    private int mainGreyColor;
    private int unsaleColor;

    private CouponStyler() {
    }

    public static CouponStyler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final CouponStyler INSTANCE = new CouponStyler();
    }

    public void loadColors(Activity activity) {
        redColor = ContextCompat.getColor(activity, R.color.text_dy_red);
        yellowColor = ContextCompat.getColor(activity, R.color.text_dy_yellow);
        couponJxColor = ContextCompat.getColor(activity, R.color.text_dy_coupon_jx);
        blackColor = ContextCompat.getColor(activity, R.color.text_dy_black);
        darkBlackColor = ContextCompat.getColor(activity, R.color.text_dy_dark_black);
        mainGreyColor = ContextCompat.getColor(activity, R.color.text_dy_main_grey);
        unsaleColor = ContextCompat.getColor(activity, R.color.text_dy_unsale);
    }

    public void bindCoupon(Activity activity, TreasureCouponItemBinding binding, Coupon coupon) {
        // A missing status or nominal value skips binding entirely. The views then keep whatever
        // they showed before, which matters when a binding is reused for another coupon.
        if (coupon == null || coupon.getStatus() == null || coupon.getNominalValue() == null)
            return;
        // common
        if (coupon.getType() == 3) {//加息券
            binding.tvAmount.setText(StringUtils.formatAmount(coupon.getNominalValue()));
            binding.tvUnitRmb.setVisibility(View.GONE);
            binding.tvUnitPercent.setVisibility(View.VISIBLE);
        } else {//非加息券
            binding.tvAmount.setText(StringUtils.formatCompact(coupon.getNominalValue()));
            binding.tvUnitPercent.setVisibility(View.GONE);
            binding.tvUnitRmb.setVisibility(View.VISIBLE);
        }
        // The label comes from getCouponTypeName, so an unknown type reads 优惠券 while its amount
        // still takes the non-percent branch.
        binding.tvType.setText(getCouponTypeName(coupon.getType()));
        if (StringUtils.isEmpty(coupon.getTitle())) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setText(coupon.getTitle());
            binding.tvTitle.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(coupon.getWarn())) {
            binding.tvWarnA.setVisibility(View.GONE);
        } else {
            binding.tvWarnA.setText(coupon.getWarn());
            binding.tvWarnA.setVisibility(View.VISIBLE);
        }
        // warn3 appears only as a second line under warn2. If warn2 is empty, warn3 is not shown
        // at all.
        if (StringUtils.isEmpty(coupon.getWarn2())) {
            binding.tvWarnB.setVisibility(View.GONE);
        } else {
            binding.tvWarnB.setText(StringUtils.isEmpty(coupon.getWarn3()) ? coupon.getWarn2() : coupon.getWarn2() + "\n" + coupon.getWarn3());
            binding.tvWarnB.setVisibility(View.VISIBLE);
        }
        // Keeps only the text before the first space of endTime, and a value with no space is
        // shown whole. An empty endTime clears the date so a reused view shows no old text.
        if (StringUtils.isEmpty(coupon.getEndTime())) {
            binding.tvDate.setText("");
        } else {
            binding.tvDate.setText("有效期至 " + coupon.getEndTime().split(" ")[0]);
        }
    }

    /**
     * Unknown codes keep the default 优惠券: type 5 returns 优惠券, type 2 returns 现金券.
     */
    public String getCouponTypeName(int type) {
        String typeName = "优惠券";
        switch (type) {
            case 1:
                typeName = "体验金券";
                break;
            case 2:
                typeName = "现金券";
                break;
            case 3:
                typeName = "加息券";
                break;
        }
        return typeName;
    }

    /**
     * Prefers the server's selText; otherwise it builds 使用1张 plus the type name, so type 3 gives
     * 使用1张加息券. A null coupon gives an empty string.
     */
    public String getCouponDescription(Coupon coupon) {
        if (coupon == null) return "";
        return StringUtils.isNotEmpty(coupon.getSelText()) ? coupon.getSelText() : "使用1张" + getCouponTypeName(coupon.getType());
    }

    public void styleCoupon(TreasureCouponItemBinding binding, Coupon coupon, boolean enable) {
        // The root's enabled state follows enable. When enabled, each known type uses the expire
        // artwork if isTip is 0 and the enable artwork otherwise, then the title and button take
        // that type's colour. Other codes change nothing here except hiding ivDisable.
        binding.getRoot().setEnabled(enable);
        if (enable) {
            switch (coupon.getType()) {
                case 1://体验金券
                    if (coupon.getIsTip() != null && coupon.getIsTip() == 0) {
                        binding.ivLeft.setImageResource(R.drawable.bg_coupon_bj_expire);
                    } else {
                        binding.ivLeft.setImageResource(R.drawable.bg_coupon_bj_enable);
                    }
                    binding.tvTitle.setTextColor(redColor);
                    binding.tvWarnA.setTextColor(blackColor);
                    binding.tvWarnB.setTextColor(darkBlackColor);
                    binding.tvDate.setTextColor(mainGreyColor);
                    binding.tvBtn.setBackgroundResource(R.drawable.bg_half_round_red);
                    binding.tvBtn.setTextColor(redColor);
                    break;
                case 2://现金券
                    if (coupon.getIsTip() != null && coupon.getIsTip() == 0) {
                        binding.ivLeft.setImageResource(R.drawable.bg_coupon_xj_expire);
                    } else {
                        binding.ivLeft.setImageResource(R.drawable.bg_coupon_xj_enable);
                    }
                    binding.tvTitle.setTextColor(yellowColor);
                    binding.tvWarnA.setTextColor(blackColor);
                    binding.tvWarnB.setTextColor(darkBlackColor);
                    binding.tvDate.setTextColor(mainGreyColor);
                    binding.tvBtn.setBackgroundResource(R.drawable.bg_half_round_yellow);
                    binding.tvBtn.setTextColor(yellowColor);
                    break;
                case 3://加息券
                    if (coupon.getIsTip() != null && coupon.getIsTip() == 0) {
                        binding.ivLeft.setImageResource(R.drawable.bg_coupon_jx_expire);
                    } else {
                        binding.ivLeft.setImageResource(R.drawable.bg_coupon_jx_enable);
                    }
                    binding.tvTitle.setTextColor(couponJxColor);
                    binding.tvWarnA.setTextColor(blackColor);
                    binding.tvWarnB.setTextColor(darkBlackColor);
                    binding.tvDate.setTextColor(mainGreyColor);
                    binding.tvBtn.setBackgroundResource(R.drawable.bg_half_round_blue);
                    binding.tvBtn.setTextColor(couponJxColor);
                    break;
                default:
                    break;
            }
            binding.ivDisable.setVisibility(View.GONE);
        } else {
            // The disabled branch greys the artwork and the four text views with unsaleColor; it
            // does not touch tvBtn or ivDisable.
            binding.ivLeft.setImageResource(R.drawable.bg_coupon_left_disable);
            binding.tvTitle.setTextColor(unsaleColor);
            binding.tvWarnA.setTextColor(unsaleColor);
            binding.tvWarnB.setTextColor(unsaleColor);
            binding.tvDate.setTextColor(unsaleColor);
        }
    }
}
