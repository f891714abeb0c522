/*
 * Builds the bottom sheet lazily on the first showContact and reuses it after that. Each option is
 * a TextView from newOption. Its click dismisses the sheet and then runs its Runnable, which hands
 * the activity to UrlRouter. Heights and margins go through dp, so they scale with screen density.
 */
package com.prilator.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.util.UrlRouter;

/**
 * Bottom sheet with the ways to reach customer service: online (QQ), the WeChat account and the
 * hotline, plus cancel. Choosing one closes the sheet first.
 */
public class ServiceContactDialog {

    private final Activity activity;
    /**
     * Null until the first showContact that finds a usable activity; after that the same sheet is
     * kept and shown again.
     */
    private Dialog dialog;

    public ServiceContactDialog(Activity activity) {
        this.activity = activity;
    }

    public void showContact() {
        // A null or finishing activity shows nothing and leaves the sheet unbuilt.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = createDialog();
        }
        // Guards against calling show on a sheet that is already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private Dialog createDialog() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.parseColor("#F5F5F5"));

        // Options and 1 px dividers are stacked top to bottom in the order they are added here.
        content.addView(newOption("在线客服", new Runnable() {
            @Override
            public void run() {
                UrlRouter.openQqService(activity);
            }
        }));
        content.addView(newDivider());
        content.addView(newOption("关注微信公众号", new Runnable() {
            @Override
            public void run() {
                UrlRouter.showWeChatFollowDialog(activity);
            }
        }));
        content.addView(newDivider());
        content.addView(newOption("拨打客服热线", new Runnable() {
            @Override
            public void run() {
                UrlRouter.callServiceHotline(activity);
            }
        }));
        // Cancel has no action, so its click only dismisses. The cast holds because newOption
        // always sets LinearLayout.LayoutParams. The 10 dp top margin lets the grey background
        // show as a gap above cancel.
        View cancel = newOption("取消", null);
        LinearLayout.LayoutParams cancelParams = (LinearLayout.LayoutParams) cancel.getLayoutParams();
        cancelParams.topMargin = dp(10);
        content.addView(cancel);

        Dialog result = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        result.setContentView(content);
        // A tap outside closes the sheet. Below, BOTTOM gravity with WRAP_CONTENT height pins it
        // to the foot of the screen, and the 0.5 dim darkens the rest.
        result.setCanceledOnTouchOutside(true);
        Window window = result.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
        }
        return result;
    }

    private TextView newOption(String text, final Runnable action) {
        TextView option = new TextView(activity);
        option.setText(text);
        option.setGravity(Gravity.CENTER);
        option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        option.setTextColor(Color.parseColor("#333333"));
        option.setBackgroundColor(Color.WHITE);
        option.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before running the action, so the sheet is already gone when UrlRouter
                // opens anything. dialog is set by then, because options can only be clicked once
                // the sheet is showing.
                dialog.dismiss();
                if (action != null) {
                    action.run();
                }
            }
        });
        return option;
    }

    private View newDivider() {
        View divider = new View(activity);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return divider;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel. At density 2.75, dp(50) = (int)(137.5 + 0.5) = 138.
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
