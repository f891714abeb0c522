/*
 * Shows the app's prompts to the user: toasts that replace one another, a loading dialog built in
 * code, and yes/no dialogs for binding a bank card or calling the hotline. Every toast request
 * goes through the four-argument showToast. That method moves to the main thread and calls the
 * private show, which cancels the toast held in the static field before making the new one. All
 * confirm dialogs go through showConfirmDialog, which skips a finishing activity and runs the
 * given action from the positive button. The actions themselves are handed off to UrlRouter.
 */
package com.prilator.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prilator.model.BankCard;

/**
 * 界面提示工具类：Toast、加载框与常用对话框
 *
 * One toast is shown at a time: a new one replaces the one still showing.
 */
public class UiUtils {

    private static final String SERVICE_HOTLINE = "400-000-0000";

    /**
     * The toast last shown, shared by every caller. It is kept so that the next show or
     * cancelToast can cancel it.
     */
    private static Toast toast;

    /**
     * A short toast in the middle of the screen; empty text shows nothing.
     */
    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT, true);
    }

    public static void showToast(Context context, int resId) {
        // The resource is resolved before the empty-text check. An unknown resId makes getString
        // throw Resources.NotFoundException here.
        showToast(context, context.getString(resId));
    }

    /**
     * A toast of the given Toast duration, in the middle of the screen when center is true and at
     * the system's place otherwise. It is shown on the main thread whichever thread calls.
     */
    public static void showToast(Context context, final String text, final int duration, final boolean center) {
        if (context == null || StringUtils.isEmpty(text)) {
            return;
        }
        // The application context is preferred so the toast holds no reference to the calling
        // activity. The given context is the fallback when getApplicationContext returns null.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // On the main thread the toast is shown at once. From any other thread it is posted to the
        // main looper, because a Toast needs a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(appContext, text, duration, center);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(appContext, text, duration, center);
                }
            });
        }
    }

    /**
     * Hides the toast that is showing, if any.
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * Shows and returns a loading dialog (a spinner with "加载中..."); a touch outside does not close
     * it.
     */
    public static AlertDialog showLoadingDialog(Activity activity) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // 20dp converted to pixels for this screen's density. It serves as the outer padding and
        // as the gap between the spinner and the text.
        int padding = DensityUtils.dp2px(activity, 20);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(activity));
        TextView message = new TextView(activity);
        message.setText("加载中...");
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setPadding(padding, 0, 0, 0);
        content.addView(message);

        AlertDialog dialog = new AlertDialog.Builder(activity).setView(content).create();
        // Only touches outside the dialog are blocked; the back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        // A finishing activity cannot host a new window, so the dialog is built but not shown. It
        // is still returned, and dismissLoadingDialog ignores a dialog that is not showing.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Closes the dialog if it is showing; null is allowed.
     */
    public static void dismissLoadingDialog(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the user to bind a bank card and opens the bind screen on confirm; bankCard is the
     * card the server knows, if any.
     */
    public static void showBindCardDialog(Activity activity, BankCard bankCard) {
        showBindCardDialog(activity, bankCard, "为了您的资金安全，请先绑定银行卡", null);
    }

    /**
     * As showBindCardDialog with its own message; amount, when set, is handed to the bind screen
     * as the amount to recharge.
     */
    public static void showBindCardDialog(final Activity activity, final BankCard bankCard, String message,
                                          final String amount) {
        showConfirmDialog(activity, message, "取消", "立即绑卡", new Runnable() {
            @Override
            public void run() {
                // amount is null when this comes from the two-argument overload or from the
                // withdraw prompt.
                UrlRouter.openBindBankCardWithAmount(activity, bankCard, amount);
            }
        });
    }

    /**
     * The withdraw flow's prompt when there is no usable bank card.
     */
    public static void showBankCardDialog(Activity activity, BankCard bankCard) {
        showBindCardDialog(activity, bankCard, "提现前需先绑定银行卡，是否立即绑卡？", null);
    }

    /**
     * Shows the customer service hotline and dials it on confirm.
     */
    public static void showCustomerServiceDialog(final Activity activity) {
        showConfirmDialog(activity, "客服热线：" + SERVICE_HOTLINE, "取消", "拨打",
                new Runnable() {
                    @Override
                    public void run() {
                        UrlRouter.callServiceHotline(activity);
                    }
                });
    }

    private static void show(Context context, String text, int duration, boolean center) {
        // The previous toast is cancelled first, so rapid calls replace one another instead of
        // queuing.
        cancelToast();
        // Any duration other than LENGTH_LONG falls back to LENGTH_SHORT. For example, a
        // millisecond value such as 3000 gives a short toast.
        toast = Toast.makeText(context, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    private static void showConfirmDialog(Activity activity, String message, String cancelText, String okText,
                                          final Runnable onOk) {
        // With a null or finishing activity nothing is shown and onOk never runs.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // onOk runs on the main thread from the button click. The cancel button
                        // has no listener, so it only closes the dialog.
                        dialog.dismiss();
                        onOk.run();
                    }
                })
                .show();
    }
}
