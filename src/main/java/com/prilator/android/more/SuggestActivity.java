/*
 * A feedback form: the user enters content and a contact number, and submit posts both to the
 * suggestion endpoint, then closes with RESULT_OK. For a logged-in user, the stored mobile is
 * prefilled in masked form. savedMobile and mobile together let the real number be sent while the
 * field shows the mask, until a delete key clears it. Two TextWatchers run on each edit: one caps
 * the content at maxLength and updates the counter, the other enables submit only while both
 * fields are non-empty. The top-bar right action opens a customer service popup.
 */
package com.prilator.android.more;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.prilator.android.BaseActivity;
import com.prilator.android.DYApplication;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivitySuggestBinding;
import com.prilator.common.ApiUrls;
import com.prilator.network.BaseCallback;
import com.prilator.network.HttpRequests;
import com.prilator.util.AppUtils;
import com.prilator.util.ClickUtils;
import com.prilator.util.KeyboardUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.view.DyPopup.CustomerServicePopupWindow;

import java.util.Map;
import java.util.TreeMap;

public class SuggestActivity extends BaseActivity {
    public ActivitySuggestBinding binding;

    /**
     * The stored number while it is still prefilled; the delete key empties it, and from then on
     * the field text is used as typed.
     */
    private String savedMobile;
    /**
     * The value sent as "mobile". It starts as the stored number and is replaced by the field text
     * on submit, unless the masked prefill is untouched.
     */
    private String mobile;
    private final int maxLength = 500;

    private TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: pasting 520 characters takes the else branch. The text is cut to its first
            // 500, and that setText fires this watcher again with length 500, which updates the
            // counter to "500/500".
            if (s.toString().length() <= maxLength) {
                binding.countText.setText(s.toString().length() + "/" + maxLength);
            } else {
                UiUtils.showToast(SuggestActivity.this, "不能超过" + maxLength + "个字");
                CharSequence newSeq = s.subSequence(0, maxLength);
                binding.contentEdit.setText(newSeq);
                // Moves the cursor to the end of the truncated text; the new length equals
                // maxLength, so the index is in range.
                binding.contentEdit.setSelection(maxLength);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher buttonStateWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Registered on both fields, so an edit in either one re-checks whether submit may be
            // enabled.
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_suggest);
        applyStatusBarColor();
        onPrepare();
    }

    @Override
    protected void onPrepare() {
        binding.includeTopBar.titleText.setText(getString(R.string.title_suggest));

        binding.includeTopBar.rightText.setText(getString(R.string.right_contact_kf));
        binding.includeTopBar.rightText.setVisibility(View.VISIBLE);
        binding.includeTopBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomerServicePopupWindow(SuggestActivity.this).showPopupWindow();
            }
        });

        if (AppUtils.isLoggedIn(this)) {
            savedMobile = AppUtils.getUserMobile(this);
            mobile = savedMobile;
            // The field shows only the masked form while the real number stays in mobile;
            // onExtraAction compares the field with maskMobile(savedMobile) to tell whether it was
            // edited.
            binding.mobileEdit.setText(StringUtils.maskMobile(mobile));
        }
        binding.mobileEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Deleting in the prefilled mobile clears the whole field
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // One delete wipes the prefilled number instead of editing its masked text.
                    // Afterwards savedMobile is empty, so onExtraAction reads the number from the field.
                    // Returning false still lets the key be handled normally.
                    if (!StringUtils.isEmpty(savedMobile)) {
                        binding.mobileEdit.setText("");
                        savedMobile = "";
                    }
                }
                return false;
            }
        });
        binding.countText.setText("0/" + maxLength);
        // buttonStateWatcher is added to contentEdit before contentWatcher, so on an over-long
        // edit it runs first and runs again on the truncating setText.
        binding.mobileEdit.addTextChangedListener(buttonStateWatcher);
        binding.contentEdit.addTextChangedListener(buttonStateWatcher);
        binding.contentEdit.addTextChangedListener(contentWatcher);
        // The prefill above ran before any watcher was attached, so the button state is set here
        // by hand; it stays disabled until content is typed.
        binding.submitButton.setEnabled(false);
    }

    @Override
    protected void onExtraAction() {
        String userId = AppUtils.getUserId2(this);
        String content = binding.contentEdit.getText().toString();
        // While savedMobile is set and the field still shows its masked form, mobile keeps the
        // stored number rather than the masked field text.
        if (StringUtils.isEmpty(savedMobile) || !binding.mobileEdit.getText().toString().equals(StringUtils.maskMobile(savedMobile))) {
            mobile = binding.mobileEdit.getText().toString();
        }

        // Content is checked first, so when both fields are empty only the content message
        // appears.
        if (StringUtils.isEmpty(content) || StringUtils.isEmpty(mobile)) {
            if (StringUtils.isEmpty(content)) {
                UiUtils.showToast(this, "反馈意见不能为空");
            } else if (StringUtils.isEmpty(mobile)) {
                UiUtils.showToast(this, "联系方式不能为空");
            }
        } else {
            // TreeMap sends the parameters in key order; userId is left out entirely when empty
            // rather than sent blank.
            Map<String, String> params = new TreeMap<>();
            if (!StringUtils.isEmpty(userId)) {
                params.put("userId", userId);
            }
            params.put("content", content);
            params.put("mobile", mobile);
            // The response is ignored and the activity finishes right after posting, so RESULT_OK
            // is returned whether or not the request succeeds.
            HttpRequests.postWithParams(DYApplication.getAppContext(), ApiUrls.getSuggestionUrl(), params, new BaseCallback(false) {
                @Override
                public void onResponse(Object response, int id) {
                }
            });
            setResult(RESULT_OK);
            finish();
        }
    }

    private void updateSubmitState() {
        if (!StringUtils.isEmpty(binding.contentEdit.getText().toString()) && !StringUtils.isEmpty(binding.mobileEdit.getText().toString()))
            binding.submitButton.setEnabled(true);
        else {
            binding.submitButton.setEnabled(false);
        }
    }

    public void clickSubmit(View view) {
        // Dropping fast repeat taps keeps the form from being posted twice.
        if (!ClickUtils.isFastClick()) {
            onExtraAction();
        }
    }

    public void clickSuggest(View view) {
        binding.contentEdit.requestFocus();
        KeyboardUtils.showKeyboard(this);
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_CANCELED, even when text was typed.
        setResult(RESULT_CANCELED);
        finish();
    }
}
