/*
 * Receives MiPush SDK callbacks for pass-through messages, arriving and clicked notifications,
 * command results and registration results. Most callbacks turn the event into a text from string
 * resources and send it as the obj of a Message to the object returned by
 * DYApplication.getMessageReceiver(). A notification click is instead passed on as the
 * MiPushMessage itself through the default EventBus. If the app is in the background,
 * SplashActivity is launched first and the post is delayed. The instance fields record the
 * registration id, alias, account, topic and accept-time window reported by these callbacks.
 */
package com.prilator.android;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.prilator.util.AppUtils;
import com.prilator.util.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class XiaomiMessageReceiver extends PushMessageReceiver {
    /**
     * Set by successful command results and by incoming messages. They live only on this receiver
     * instance, so they start as null on each new instance.
     */
    private String mRegId;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;
    private String mTopic;

    public static class MessageHandler extends Handler {
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        String content = context.getString(R.string.recv_passthrough_message, message.getContent());
        // The topic takes priority over the alias, so a message that carries both updates only
        // mTopic.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        // A pooled Message with only obj set, so its what stays 0; the receiving side gets just
        // the formatted text.
        Message msg = Message.obtain();
        msg.obj = content;
        DYApplication.getMessageReceiver().sendMessage(msg);
    }

    @Override
    public void onNotificationMessageClicked(Context context, final MiPushMessage message) {
        // A null click is ignored.
        if (message == null) return;
        // 应用处于前台
        if (AppUtils.isAppInForeground(context)) {
            // In the foreground, subscribers to MiPushMessage get the clicked message at once.
            EventBus.getDefault().post(message);
        } else {
            // 应用处于后台，需重启 app
            Intent intent = new Intent(context, SplashActivity.class);
            intent.putExtra("message", message);
            // FLAG_ACTIVITY_NEW_TASK is required because the context here is not an Activity, and
            // startActivity would fail without it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);

            // The post is delayed by 500 ms after the launch. A plain EventBus post reaches only
            // subscribers registered at that moment.
            DYApplication.getMessageReceiver().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(message);
                }
            }, 500);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        String content = context.getString(R.string.arrive_notification_message, message.getContent());
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Message msg = Message.obtain();
        msg.obj = content;
        DYApplication.getMessageReceiver().sendMessage(msg);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // These are the first and second command arguments, or null when the list is missing or
        // too short. For example, accept-time with two arguments fills both, while register fills
        // only cmdArg1.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log = null;
        if ("register".equals(command)) {
            // A result code of 0 means success. Each failure branch except register reports
            // message.getReason() instead.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                log = context.getString(R.string.set_alias_success, mAlias);
            } else {
                log = context.getString(R.string.set_alias_fail, message.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                log = context.getString(R.string.unset_alias_success, mAlias);
            } else {
                log = context.getString(R.string.unset_alias_fail, message.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = context.getString(R.string.set_account_success, mAccount);
            } else {
                log = context.getString(R.string.set_account_fail, message.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = context.getString(R.string.unset_account_success, mAccount);
            } else {
                log = context.getString(R.string.unset_account_fail, message.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = context.getString(R.string.subscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.subscribe_topic_fail, message.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                // The success text uses mTopic, the last topic recorded by this instance, not a
                // command argument.
                log = context.getString(R.string.unsubscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.unsubscribe_topic_fail, message.getReason());
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                log = context.getString(R.string.set_accept_time_success, mStartTime, mEndTime);
            } else {
                log = context.getString(R.string.set_accept_time_fail, message.getReason());
            }
        } else {
            // For any other command, the raw reason text becomes the log and may be null.
            log = message.getReason();
        }

        // Printed after every command result. It stays null until a register result succeeds on
        // this instance.
        LogUtils.print("MiPush RegId : " + mRegId);

        Message msg = Message.obtain();
        msg.obj = log;
        DYApplication.getMessageReceiver().sendMessage(msg);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // Builds the same register success or fail text as onCommandResult but does not store a
        // registration id.
        String command = message.getCommand();
        String log = null;
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else {
            log = message.getReason();
        }
        Message msg = Message.obtain();
        msg.obj = log;
        DYApplication.getMessageReceiver().sendMessage(msg);
    }
}
