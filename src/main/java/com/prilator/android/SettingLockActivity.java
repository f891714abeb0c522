/*
 * Lets the user turn a lock password for the stored lock account on or off, and change it.
 * refreshLockState derives the checkbox and the visibility of the modify row from whether a
 * non-empty password is stored. Every dialog path that saves or cancels ends by calling
 * refreshLockState, so the screen falls back to the stored state. showPasswordDialog is shared by
 * three actions chosen by the caller: 2 disables the lock, and 0 and 1 store a new password.
 */
package com.prilator.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prilator.util.AppUtils;

public class SettingLockActivity extends BaseActivity {

    private LinearLayout lockLine;
    Activity activity = this;

    private RelativeLayout modifyLayout;
    private CheckBox lockCheckBox;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            default:
                break;
            }
        }
    };

    /**
     * The lock counts as off when there is no lock account or its stored password is the empty
     * string. The null check short-circuits, so getLockPassword is never called with a null
     * account.
     */
    final void refreshLockState() {
        String account = AppUtils.getLockAccount(this);
        if (account == null || "".equals(AppUtils.getLockPassword(this, account))) {
            lockLine.setVisibility(View.GONE);
            modifyLayout.setVisibility(View.GONE);
            lockCheckBox.setChecked(false);
        } else {
            lockLine.setVisibility(View.VISIBLE);
            modifyLayout.setVisibility(View.VISIBLE);
            lockCheckBox.setChecked(true);
        }
    }

    private void showPasswordDialog(final int action) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View dialogView = layoutInflater
                .inflate(R.layout.editbox_layout, null);
        final EditText editBox = (EditText) dialogView
                .findViewById(R.id.et_box);
        final String account = AppUtils.getLockAccount(activity);
        // With no lock account, no dialog appears, and the checkbox keeps whatever state the click
        // gave it until the next refresh.
        if (account == null) {
            return;
        }
        // Mask the middle of the account for the dialog title
        String title = account.substring(0, 3)
                + "****"
                + account.substring(account.length() - 4);
        // Example: account 12345678901 gives the title 123****8901. The two substrings need an
        // account of at least four characters.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title).setView(dialogView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface paramDialogInterface,
                            int paramInt) {
                        String newPasswd = editBox.getText().toString().trim();
                        // Disabling clears the password only when the trimmed entry matches the
                        // stored one. A wrong entry leaves the lock set, and the refresh re-checks
                        // the box.
                        if (action == 2) {
                            if (newPasswd.equals(AppUtils.getLockPassword(activity, account))) {
                                AppUtils.saveLockPassword(activity, account, "");
                            }
                            refreshLockState();
                            return;
                        }
                        // For actions 0 and 1, an empty entry returns without saving or
                        // refreshing.
                        if ("".equals(newPasswd)) {
                            return;
                        }
                        // Any other non-empty entry replaces the stored password, and the old one
                        // is not asked for.
                        AppUtils.saveLockPassword(activity, account, newPasswd);
                        refreshLockState();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface paramDialogInterface,
                            int paramInt) {
                        // Cancel restores the checkbox and rows to the stored state, undoing the
                        // toggle the click made.
                        refreshLockState();
                    }
                }).create();
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.setting_lock_layout);

        this.lockLine = (LinearLayout) findViewById(R.id.line_tv);

        this.modifyLayout = (RelativeLayout) findViewById(R.id.modify_rl);

        this.lockCheckBox = (CheckBox) findViewById(R.id.lock_cb);
        findViewById(R.id.back_btn).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        this.lockCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already reflects the toggle this click made, so false means the user
                // is switching the lock off.
                boolean isChecked = SettingLockActivity.this.lockCheckBox
                        .isChecked();
                if (!isChecked) {
                    int action = 2;
                    // Refreshing first puts the box back to checked while a password is still
                    // stored, so it ends unchecked only if the dialog verifies the password.
                    refreshLockState();
                    showPasswordDialog(action);
                } else {
                    showPasswordDialog(1);
                }
            }
        });

        this.modifyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The modify row uses action 0, which saves any non-empty entry.
                showPasswordDialog(0);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lock state is re-read on each resume.
        refreshLockState();
    }
}
