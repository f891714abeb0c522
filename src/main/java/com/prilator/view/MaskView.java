/*
 * A non-cancelable dialog that shows a promotional image loaded with Glide, opens the mask's link
 * when the image is tapped, and limits how often it appears using a MaskSp record saved in
 * preferences under a per-user key. show() reads that record, applies the total, interval and
 * daily limits, updates the counts through saveMask and then calls checkShow. checkShow shows the
 * dialog, which runs onCreate and initView, then hides it until the Glide callback shows it with
 * the image. Closing with the tip box checked sets the stored isTip to 0, which stops show() for
 * that mask id.
 */
package com.prilator.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.prilator.android.R;
import com.prilator.model.Mask;
import com.prilator.model.MaskSp;
import com.prilator.util.AnalyticsUtils;
import com.prilator.util.AppUtils;
import com.prilator.util.DateUtils;
import com.prilator.util.PrefsUtils;
import com.prilator.util.UrlRouter;

public class MaskView extends AlertDialog {

    /**
     * Built in the constructor from the user id, so each user has a separate record.
     */
    private String keyMask;

    private Mask mask;

    private Activity context;

    /**
     * Set only by the Glide callback; checkShow hides the dialog while it is still false.
     */
    private boolean isPicReady = false;

    public MaskView(Activity context, int theme, Mask mask) {
        super(context, theme);
        this.mask = mask;
        this.context = context;
        keyMask = "mask_" + AppUtils.getUserId2(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mask);
        initView();
    }

    // Shows the mask only while its total, daily and interval limits allow it
    @Override
    public void show() {
        Object o = PrefsUtils.getObject(context, keyMask);
        if (o != null && o instanceof MaskSp) {
            MaskSp maskSp = (MaskSp) o;
            // A record for a different mask id is discarded, and a fresh one is saved with its
            // counts at 1.
            if (mask.getId() != maskSp.getId()) {
                saveMask(null, keyMask, false);
                checkShow();
            } else {
                // A stored isTip of 0 means the user asked not to see this mask again, so nothing
                // is shown.
                if (maskSp.getIsTip() != 0) {
                    Integer totalNum = mask.getTotalNum();
                    Integer totalNum1 = maskSp.getTotalNum();
                    Integer dayNum = mask.getDayNum();
                    Integer dayNum1 = maskSp.getDayNum();
                    Float interval = mask.getInterval();
                    long now = System.currentTimeMillis();
                    long lastShowTime = maskSp.getLastShowTime();
                    // A null on either side skips that limit. With totalNum 3 and a stored 3, 3 >
                    // 3 fails and nothing shows. The interval is in hours: with 2 and a last show
                    // 90 minutes ago, 5,400,000 < 7,200,000 ms, so nothing shows.
                    if ((totalNum == null || totalNum1 == null || totalNum > totalNum1) && (interval == null || !(now - lastShowTime < interval * 60 * 60 * 1000))) {
                        // The daily limit is checked only within the same day; on a new day
                        // saveMask resets the daily count to 1.
                        if (DateUtils.isSameDay(now, lastShowTime)) {
                            if ((dayNum == null || dayNum1 == null || dayNum > dayNum1)) {
                                saveMask(maskSp, keyMask, true);
                                checkShow();
                            }
                        } else {
                            saveMask(maskSp, keyMask, false);
                            checkShow();
                        }
                    }
                }
            }
        } else {
            saveMask(null, keyMask, false);
            checkShow();
        }
    }

    /**
     * On the first call super.show() creates the dialog, which runs onCreate and starts the image
     * load. The dialog is then hidden until the image arrives, and the show is tracked in either
     * case.
     */
    private void checkShow() {
        super.show();
        if (!isPicReady) {
            hide();
        }

        AnalyticsUtils.trackShowMask(mask);
    }

    private void initView() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if (mask != null) {

            final ImageView ivTip = (ImageView) findViewById(R.id.id_iv_tip);
            final ImageView ivMask = (ImageView) findViewById(R.id.id_iv_mask);
            // The callback shows the dialog through AlertDialog's own show, skipping this class's
            // limit checks and counting.
            Glide.with(context).load(mask.getPicUrl()).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    isPicReady = true;
                    ivMask.setImageDrawable(resource);
                    MaskView.super.show();
                }
            });

            // The selected state of ivTip acts as the "don't show again" checkbox, which the tip
            // row toggles; it is visible only when the mask's isTip is 0.
            ivTip.setSelected(false);
            if (mask.getIsTip() == 0) {
                ivTip.setVisibility(View.VISIBLE);
            } else {
                ivTip.setVisibility(View.GONE);
            }
            ivMask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.routeUrl(context, mask.getLinkUrl());
                    closeMask(ivTip);
                    AnalyticsUtils.trackClickMask(mask);
                }
            });
            findViewById(R.id.id_iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeMask(ivTip);
                    AnalyticsUtils.trackCloseMask(mask, ivTip.isSelected());
                }
            });
            findViewById(R.id.id_rl_tip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivTip.setSelected(!ivTip.isSelected());
                }
            });
        }
    }

    private void closeMask(ImageView ivTip) {
        // If no record is stored, the dialog is only dismissed.
        if (mask.getIsTip() == 0 && ivTip.isSelected()) {
            Object o = PrefsUtils.getObject(context, keyMask);
            if (o != null && o instanceof MaskSp) {
                MaskSp maskSp = (MaskSp) o;
                maskSp.setIsTip(0);
                PrefsUtils.putObject(context, keyMask, maskSp);
            }
        }

        dismiss();
    }

    /**
     * A null record starts a new one for the current mask, with isTip 1 and total and daily counts
     * of 1 where the mask sets those limits. Otherwise each non-null count is incremented, and the
     * daily count is reset to 1 when isSameDay is false. Either way the show time is stamped and
     * the record is written back.
     */
    private void saveMask(MaskSp maskSp, String keyMask, boolean isSameDay) {
        if (maskSp == null) {
            maskSp = new MaskSp();
            maskSp.setId(mask.getId());
            if (mask.getTotalNum() != null) {
                maskSp.setTotalNum(1);
            }
            if (mask.getDayNum() != null) {
                maskSp.setDayNum(1);
            }
            maskSp.setIsTip(1);
        } else {
            if (maskSp.getTotalNum() != null) {
                maskSp.setTotalNum(maskSp.getTotalNum() + 1);
            }
            if (maskSp.getDayNum() != null) {
                if (isSameDay) {
                    maskSp.setDayNum(maskSp.getDayNum() + 1);
                } else {
                    maskSp.setDayNum(1);
                }
            }
        }

        maskSp.setLastShowTime(System.currentTimeMillis());
        PrefsUtils.putObject(context, keyMask, maskSp);
    }
}
