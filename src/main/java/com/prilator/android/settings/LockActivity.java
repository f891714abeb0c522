/*
 * Shows a gesture-lock screen in one of two modes, chosen by the "isSet" extra. In unlock mode it
 * checks drawn patterns against the one stored under "lock" plus the user's mobile, and forces a
 * logout and re-login after five wrong tries. In set mode it asks for the same pattern twice and
 * then saves it. A forced logout arrives as a LogoutEvent, which opens the login screen with
 * request code 12. onActivityResult then clears the stored lock data if the same account logged
 * back in, and closes this screen with the login result.
 */
package com.prilator.android.settings;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nineoldandroids.animation.Animator;
import com.takwolf.android.lock9.Lock9View;
import com.prilator.adapter.list.LockAdapter;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityLockBinding;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.LogoutEvent;
import com.prilator.network.HttpRequests;
import com.prilator.network.LogoutCallback;
import com.prilator.util.AnimationUtil;
import com.prilator.util.AppUtils;
import com.prilator.util.PrefsUtils;
import com.prilator.util.StatusBarUtil;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.DyPopup.DialogPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockActivity extends BaseActivity {

    /**
     * 进入模式，是解锁还是设置
     * true：解锁（已设置手势密码）； false： 设置
     */
    private boolean isSetMode;

    /**
     * 是否允许返回离开当前手势密码界面，否则点击返回则弹出重新登录提示
     */
    private boolean allowBack;

    /**
     * Counts down on each wrong pattern in unlock mode; for example, the first miss shows 4 tries
     * left and the fifth miss reaches 0 and starts the forced logout.
     */
    private int remainingAttempts = 5;

    /**
     * Read once in onCreate; it forms the per-account preference keys "lock"+mobile and
     * "avatar"+mobile, and is saved under "unlock_mobile" before a forced re-login.
     */
    private String mobile;

    /**
     * In unlock mode this holds the stored pattern. In set mode it holds the first drawing until a
     * matching second drawing confirms it, and a mismatch clears it.
     */
    private String gesturePassword;

    private ActivityLockBinding binding;

    private LockAdapter adapter;

    /**
     * 用于重置提示文案
     */
    private class ResetTextEvent {
    }

    /**
     * Runs on the main thread after the mismatch shake and a 1-second delay, so the set-mode hint
     * returns to its initial prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResetText(ResetTextEvent event){
        binding.tvTipUnset.setText("请绘制手势密码，至少连接4个点");
    }

    /**
     * Handles the result of the forced logout request. It only acts while this screen is resumed
     * and only for code 1 with type 1; any other result just hides the loading indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLogout(final LogoutEvent event){
        hideLoading();
        if(!resumed){return;}
        if(event.getCode() == 1){
            switch (event.getType()){
                case 1:
                    AppUtils.logout(this);
                    // The mobile is stored before the login screen opens so that onActivityResult
                    // can tell whether the same account signed back in.
                    PrefsUtils.putString(this, "unlock_mobile", this.mobile);
                    UrlRouter.openLoginForResult(this, 12);
                    break;
            }
        }
    }

    /**
     * 在登录之后回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 12 is the login opened by handleLogout. Its result code is passed on through
        // setResult, so the screen that launched the lock sees whether the re-login succeeded.
        if(requestCode == 12){
            if(resultCode == RESULT_OK){
                // 退出登录后清除当前的手势密码
                String unlockMobile = PrefsUtils.getString2(this, "unlock_mobile");
                String curMobile = AppUtils.getUserMobile(this);
                // The stored pattern and avatar are removed only when the account that just logged
                // in matches the one saved before logout; a different account leaves both
                // untouched.
                if(!StringUtils.isEmpty(unlockMobile) && !StringUtils.isEmpty(curMobile) && unlockMobile.equals(curMobile)){
                    // 清除已退出的账号的手势密码
                    String mobile2 = AppUtils.getUserMobile(this);
                    if(!StringUtils.isEmpty(mobile2)){
                        PrefsUtils.removePref(this, "lock" + mobile2);
                        PrefsUtils.removePref(this, "avatar" + mobile2);
                    }
                }
            }
            setResult(resultCode);
            finishActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags default to false, so an intent without extras opens set mode and sends back
        // presses to the forgot-pattern dialog.
        this.isSetMode = this.getIntent().getBooleanExtra("isSet", false);
        this.allowBack = this.getIntent().getBooleanExtra("canBack", false);
        this.mobile = AppUtils.getUserMobile(this);
        // Without a logged-in mobile there is no key to read or write a pattern under, so the
        // screen closes before the layout is inflated.
        if(StringUtils.isEmpty(mobile)){
            finishActivity();
            return;
        }
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_lock);
        StatusBarUtil.setStatusBar(this);
        this.onPrepare();
    }

    @Override
    protected void onPrepare() {
        if(isSetMode){
            // unlock
            binding.llSet.setVisibility(View.VISIBLE);
            binding.llUnset.setVisibility(View.INVISIBLE);
            binding.tvCancel.setVisibility(View.GONE);
            binding.tvForget.setVisibility(View.VISIBLE);

            // Unlock mode needs a stored pattern; if there is none, the screen closes without
            // setting a result.
            gesturePassword = PrefsUtils.getString2(this, "lock" + mobile);
            if(StringUtils.isEmpty(gesturePassword)){
                this.finishActivity();
                return;
            }
            // load image
            String imageUrl = PrefsUtils.getString2(this, "avatar" + mobile);
            if(StringUtils.isEmpty(imageUrl)){
                binding.avatar.setImageResource(R.drawable.ph_avatar);
                binding.avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }else{
                //加载保存的头像
                Glide.with(this).load(imageUrl).placeholder(R.drawable.ph_avatar).dontAnimate().into(binding.avatar);
            }
            binding.tvMobile.setText(StringUtils.formatMobile(mobile));

            binding.lockView.setCallBack(new Lock9View.CallBack() {
                @Override
                public void onFinish(String password) {
                    // Patterns shorter than 4 characters are rejected with a toast and do not use
                    // up an attempt.
                    if(password.length() < 4){
                        UiUtils.showToast(LockActivity.this, "请至少连接4个点");
                    }else if (!password.equals(gesturePassword)) {
                        // A wrong pattern of valid length costs one attempt. When none remain, the
                        // forced logout request is sent, and its outcome comes back through
                        // handleLogout.
                        remainingAttempts--;
                        if(remainingAttempts > 0){
                            binding.tvTip.setText("密码错误，还可以绘制" + remainingAttempts + "次");
                            AnimationUtil.shake(LockActivity.this, binding.tvTip, null);
                        }else{
                            UiUtils.showToast(LockActivity.this, "手势密码绘制错误次数过多，请重新登录");
                            showLoading();
                            // 发送logout请求，强制logout
                            HttpRequests.post2(LockActivity.this, ApiUrls.getLogoutUrl(), new LogoutCallback(1));
                        }
                    } else {
                        // Reaching this point means the pattern matched, and RESULT_OK tells the
                        // caller the screen is unlocked.
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });

        }else{
            binding.llSet.setVisibility(View.INVISIBLE);
            binding.llUnset.setVisibility(View.VISIBLE);
            binding.tvCancel.setVisibility(View.VISIBLE);
            binding.tvForget.setVisibility(View.GONE);
            // setting
            binding.lockView.setCallBack(new Lock9View.CallBack() {
                @Override
                public void onFinish(String password) {
                    if(password.length() < 4){
                        UiUtils.showToast(LockActivity.this, "请至少连接4个点");
                    }else{
                        // The first valid drawing is only remembered, and the adapter's filter is
                        // given the same string. The pattern is saved only after a second drawing
                        // matches it.
                        if(StringUtils.isEmpty(gesturePassword)){
                            //第一次
                            gesturePassword = password;
                            binding.tvTipUnset.setText("请再次绘制手势密码");
                            if(adapter !=null ){adapter.setFilter(gesturePassword);}
                        }else if (!gesturePassword.equals(password)) {
                            // On a mismatch both drawings are discarded, so the next drawing
                            // counts as a new first attempt.
                            gesturePassword = "";
                            if(adapter !=null ){adapter.setFilter(gesturePassword);}
                            binding.tvTipUnset.setText("两次密码不一致，请重新绘制");
                            // The hint text goes back to its default only after the shake ends
                            // plus 1000 ms. It is reset by posting a ResetTextEvent instead of
                            // setting the text directly.
                            AnimationUtil.shake(LockActivity.this, binding.tvTipUnset, new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    binding.tvTipUnset.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            EventBus.getDefault().post(new ResetTextEvent());
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {
                                }
                            });
                        }else{
                            // 两次一致，保存手势密码
                            PrefsUtils.putString(LockActivity.this, "lock" + mobile, password);
                            // Only reached when both drawings match: the pattern has been stored
                            // under "lock"+mobile, and the avatar entry is read and written back
                            // only when it is non-empty.
                            String imageUrl = PrefsUtils.getString2(LockActivity.this, "avatar" + mobile);
                            if(!StringUtils.isEmpty(imageUrl)){
                                PrefsUtils.putString(LockActivity.this, "avatar" + mobile, imageUrl);
                            }
                            setResult(RESULT_OK);
                            finish();
                        }

                    }
                }
            });
        }

        // This grid layout manager limits the list's height to the rows that fit. It measures the
        // first view of each 3-column row while the running total is still below the list's
        // measured height, then takes the smaller of that total and the measured height.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3){
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                int measuredWidth = binding.recyclerView.getMeasuredWidth();
                int measuredHeight = binding.recyclerView.getMeasuredHeight();
                int totalHeight = 0;
                int counts =  state.getItemCount();
                for(int i=0; i<counts; i++){
                    View view = recycler.getViewForPosition(i);
                    if (view != null) {
                        // Example: with 9 items, rows 40 px tall with no margins and a measured
                        // height of 200, rows 0, 3 and 6 are measured, giving a total of 120 and a
                        // final height of 120. With a measured height of 100, the total still
                        // reaches 120 and the height is clamped to 100.
                        if(totalHeight < measuredHeight && i % 3 == 0){
                            RecyclerView.LayoutParams p  = (RecyclerView.LayoutParams) view.getLayoutParams();
                            int childWidthSpec  = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                            view.measure(childWidthSpec, childHeightSpec);
                            totalHeight += view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                        }
                        // Every view fetched for measuring goes back to the recycler, including
                        // the views that were skipped, so none are held past measurement.
                        recycler.recycleView(view);
                    }
                }
                int realHeight = Math.min(measuredHeight, totalHeight);
                setMeasuredDimension(measuredWidth, realHeight);
            }
        };
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter is created after the lock callbacks are set, which is why the callbacks
        // check it for null before calling setFilter.
        adapter = new LockAdapter(this, 9);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Leaving set mode through cancel returns RESULT_CANCELED and saves nothing.
     */
    public void clickCancel(View view){
        setResult(RESULT_CANCELED);
        finish();
    }

    public void clickForget(View view){showForgetDialog();}

    /**
     * When the "canBack" extra was false, the back button cannot leave the screen; it opens the
     * forgot-pattern dialog, which leads to re-login.
     */
    @Override
    public void onBackPressed() {
        if(!allowBack){
            showForgetDialog();
        }else{
            super.onBackPressed();
        }
    }

    private void showForgetDialog(){
        final DialogPopupWindow popup = new DialogPopupWindow(this, "忘记手势密码，需要重新登录", "确认", "取消");
        // The popup's cancel handler is the one that sends the forced logout request, while the OK
        // handler only dismisses the popup; the result comes back through handleLogout.
        popup.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                showLoading();
                // 发送logout请求，强制logout
                HttpRequests.post2(LockActivity.this, ApiUrls.getLogoutUrl(), new LogoutCallback(1));
            }
        });
        popup.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
        popup.showPopupWindow();
    }
}
