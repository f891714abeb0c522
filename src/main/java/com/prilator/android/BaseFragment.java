/*
 * Ties the fragment lifecycle to three things. EventBus registration lasts from onViewCreated to
 * onDestroyView. A visibility state is derived from resume, pause and hide. A main-thread handler
 * runs delayed reloads and header completions. Every load ends through dismissLoading or
 * dismissLoadingSilently, which clear the dialog, the refreshing flag and the pull header in the
 * same way; only the first also returns the status view to its content.
 */
package com.prilator.android;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.common.AppConstants;
import com.prilator.eventbus.ServerCodeException;
import com.prilator.eventbus.ServerError;
import com.prilator.util.AppUtils;
import com.prilator.util.StatusBarUtil;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.MultipleStatusView;
import com.prilator.view.ptr.DyCommonHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the home screen's tab fragments: the host activity, a progress dialog, a status view,
 * pull-to-refresh and the server error events.
 * <p>
 * Subclasses build their views and start their first load in onCreateView (calling onVisible,
 * onHidden and loadData themselves) and decide on resume and unhide whether to load again. The
 * base calls loadData only for a user's reload: a pull on the refresh layout (through
 * reloadDelayed) and a retry on a status view set with setStatusView. Once the fragment has been
 * displayed, onVisible runs each time it becomes visible again (shown and resumed) and onHidden
 * each time it stops being visible (hidden or paused).
 */
public class BaseFragment extends Fragment {

    /**
     * The wait between a pull's release and loadData; a second pull within it restarts the wait.
     */
    private static final long RELOAD_DELAY = 500L;
    /**
     * How long the refresh header stays after a load ends, before it is closed.
     */
    private static final long REFRESH_COMPLETE_DELAY = 300L;

    /**
     * Set in onAttach and kept after that; null until the first attach.
     */
    protected FragmentActivity hostActivity;

    /**
     * Set by a subclass when it sends its request; cleared when the loading is dismissed.
     */
    protected boolean refreshing;

    /**
     * True between onResume and onPause; it is one of the conditions of isVisibleToUser.
     */
    protected boolean resumed;

    /**
     * Both are set by setupRefresh and stay null if a subclass never calls it, which finishLoading
     * allows for.
     */
    protected PtrFrameLayout refreshLayout;
    protected ViewGroup contentLayout;

    /**
     * The route of the logged-out entries: it opens the login screen.
     */
    protected String loadState = "duoying://jp/login";

    /**
     * Made on the first showProgressDialog call and reused after that; at the end of a load it is
     * dismissed, not cleared.
     */
    private AlertDialog progressDialog;
    private MultipleStatusView statusView;

    /**
     * False until the first change of visibility after each view is made.
     */
    private boolean displayed;
    /**
     * The last value of isVisibleToUser that updateVisibility saw.
     */
    private boolean visible;

    /**
     * Bound to the main looper, so both tasks run on the UI thread; onDestroyView empties it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            // A delayed reload may fire after the view is gone, and then it does nothing.
            if (isAdded() && getView() != null) {
                loadData();
            }
        }
    };

    private final Runnable refreshCompleteTask = new Runnable() {
        @Override
        public void run() {
            // Skips the call when the header has already been closed.
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.refreshComplete();
            }
        }
    };

    /**
     * Errors only touch the loading state unless the user sees this fragment. The status view
     * turns to its error state only while it is not showing content; otherwise a toast tells it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleServerError(ServerError serverError) {
        // The loading state ends even for a hidden tab, so its dialog and header never stay up.
        dismissLoadingSilently();
        if (!isVisibleToUser()) {
            return;
        }
        // Type 1 chooses the no-network state; every other type chooses the generic error.
        if (statusView == null || statusView.getViewStatus() == MultipleStatusView.STATUS_CONTENT) {
            UiUtils.showToast(hostActivity, "加载失败，请检查您的网络或稍后再试");
        } else if (serverError.getType() == 1) {
            statusView.showNoNetwork();
        } else {
            statusView.showError();
        }
    }

    /**
     * As in BaseActivity: codes 40100 to 40105 log out and open the login screen, any other code
     * shows the server message when redir is 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleServerCodeException(ServerCodeException exception) {
        dismissLoadingSilently();
        if (!isVisibleToUser()) {
            return;
        }
        int code = exception.getCode();
        // The range is inclusive: 40103 logs out, while 40106 falls to the message branch.
        if (code >= 40100 && code <= 40105) {
            long now = System.currentTimeMillis();
            // The login opens only when now is more than 1000 ms past
            // AppConstants.pollIntervalMillis. The current time is recorded through
            // AppUtils.setTimestamp either way.
            if (now - AppConstants.pollIntervalMillis > 1000) {
                AppUtils.logout(hostActivity);
                Bundle bundle = new Bundle();
                bundle.putInt("code", code);
                bundle.putString("message", exception.getMsg());
                UrlRouter.openLoginForResult(hostActivity, bundle, 0);
            }
            AppUtils.setTimestamp(now);
        } else if (exception.getRedir() == 0 && StringUtils.isNotEmpty(exception.getMsg())) {
            UiUtils.showToast(hostActivity, exception.getMsg());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    /**
     * EventBus delivers from here to onDestroyView, so the subscribers always find the views
     * that onCreateView built.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws on a second register of the same object, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // hasContent runs after onCreateView, so the subclass already has its views and its status
        // view. With no status view set, nothing is shown here.
        if (hasContent() && statusView != null) {
            statusView.showContent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before updateVisibility, which reads it through isVisibleToUser.
        resumed = true;
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first, so updateVisibility sees the fragment as not visible.
        resumed = false;
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isHidden already returns the new state when this runs.
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Drops a waiting reload and header completion so neither touches views that are gone.
        handler.removeCallbacksAndMessages(null);
        UiUtils.dismissLoadingDialog(progressDialog);
        // Reset so that the next view's first display again only records the state.
        displayed = false;
        visible = false;
    }

    /**
     * The first display only records the state: the subclass ran onVisible and onHidden itself
     * while it built the view.
     */
    private void updateVisibility() {
        // Example: the first resume turns visible from false to true and only sets displayed. A
        // pause then calls onHidden, and the next resume calls onVisible. Hiding a paused fragment
        // changes nothing, because it was already not visible.
        boolean nowVisible = isVisibleToUser();
        if (nowVisible == visible) {
            return;
        }
        visible = nowVisible;
        if (!displayed) {
            displayed = true;
            return;
        }
        if (nowVisible) {
            onVisible();
        } else {
            onHidden();
        }
    }

    /**
     * Added, with a view, resumed and not hidden.
     */
    public boolean isVisibleToUser() {
        return isAdded() && getView() != null && resumed && !isHidden();
    }

    public boolean isActivityAlive() {
        if (hostActivity == null || !isAdded() || hostActivity.isFinishing()) {
            return false;
        }
        // Activity.isDestroyed exists from API 17 (JELLY_BEAN_MR1). Below that, an attached
        // activity that is not finishing counts as alive.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !hostActivity.isDestroyed();
    }

    protected void onVisible() {
    }

    protected void onHidden() {
    }

    protected void loadData() {
    }

    /**
     * Renders the data the fragment holds.
     */
    protected void onPullRelease() {
    }

    /**
     * Called once the view exists. A subclass that can show content at once (from a cache) shows
     * it and returns true; the status view then shows content.
     */
    protected boolean hasContent() {
        // By default nothing is ready, so the status view keeps its own state.
        return false;
    }

    public void showProgressDialog() {
        // No dialog is shown once the activity is finishing, destroyed or detached.
        if (!isActivityAlive()) {
            return;
        }
        if (progressDialog == null) {
            // The first call makes the dialog through UiUtils.showLoadingDialog; later calls show
            // the same one again.
            progressDialog = UiUtils.showLoadingDialog(hostActivity);
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Ends a load: closes the progress dialog, finishes the refresh header, clears refreshing and
     * turns the status view to its content.
     */
    public void dismissLoading() {
        finishLoading();
        if (statusView != null) {
            statusView.showContent();
        }
    }

    /**
     * Ends a load that failed: as dismissLoading, but the status view is left as it is. The base
     * calls it on every server error event.
     */
    protected void dismissLoadingSilently() {
        finishLoading();
    }

    private void finishLoading() {
        // Cleared at every end of a load, whether it succeeded or failed.
        refreshing = false;
        UiUtils.dismissLoadingDialog(progressDialog);
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            // Removing before posting means several ends within 300 ms close the header once, 300
            // ms after the last of them.
            handler.removeCallbacks(refreshCompleteTask);
            handler.postDelayed(refreshCompleteTask, REFRESH_COMPLETE_DELAY);
        }
    }

    /**
     * A retry on the status view shows its loading state and calls loadData.
     */
    protected void setStatusView(final MultipleStatusView statusView) {
        setStatusViewWithRetry(statusView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading state shows before the request starts, so a failure that arrives
                // soon after replaces it with the error state.
                statusView.showLoading();
                loadData();
            }
        });
    }

    /**
     * A plain view is taken as the status bar's placeholder and sized as adjustHeightToScreen
     * does.
     */
    protected void setStatusView(View statusBar) {
        if (statusBar instanceof MultipleStatusView) {
            setStatusView((MultipleStatusView) statusBar);
        } else {
            adjustHeightToScreen(statusBar);
        }
    }

    protected void setStatusViewWithRetry(MultipleStatusView statusView, View.OnClickListener retryListener) {
        // A null view is stored as well; the other methods check for null before using it.
        this.statusView = statusView;
        if (statusView != null) {
            statusView.setOnRetryClickListener(retryListener);
        }
    }

    /**
     * Makes room for the status bar, which the home screen draws over its content: a plain view
     * (a placeholder) takes the status bar's height; a layout gets it as extra top padding, and
     * a fixed height grows by as much. Nothing changes below KitKat.
     */
    protected void adjustHeightToScreen(View view) {
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (view instanceof ViewGroup) {
            // The tag marks a layout that is already padded, and a second call returns here.
            // Example: with a status bar of 24, padding 8 and height 48 become padding 32 and
            // height 72, and only once.
            if (view.getTag(R.id.id_view_status_bar) != null) {
                return;
            }
            view.setTag(R.id.id_view_status_bar, statusBarHeight);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
            // Only a fixed height grows; match_parent and wrap_content are negative values and
            // stay as they are.
            if (params != null && params.height > 0) {
                params.height += statusBarHeight;
                view.setLayoutParams(params);
            }
        } else if (params != null) {
            // A plain view's height is replaced, not added to, so repeated calls give the same
            // result.
            params.height = statusBarHeight;
            view.setLayoutParams(params);
        }
    }

    /**
     * A pull starts reloadDelayed(true); the pull is allowed only while the content is scrolled
     * to its top.
     */
    protected void setupRefresh(PtrFrameLayout refreshLayout, ViewGroup contentLayout) {
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        // The header is both the drawn view and a UI handler, so it follows the pull.
        DyCommonHeader header = new DyCommonHeader(hostActivity);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the content is at its top and the library's own
                // check passes.
                return content.getScrollY() <= 0.5f
                        && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads after the delay; dismissLoading or dismissLoadingSilently closes the
                // header later.
                reloadDelayed(true);
            }
        });
        // A sideways drag does not start a pull.
        refreshLayout.disableWhenHorizontalMove(true);
        // The header stays open while loading, until finishLoading's delayed completion closes it.
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    /**
     * Calls loadData, after 500 ms when delay is true (a newer call replaces a waiting one).
     */
    protected void reloadDelayed(boolean delay) {
        // A waiting reload is cancelled in both branches, so with delay false the load runs now
        // and the waiting one is dropped.
        handler.removeCallbacks(reloadTask);
        if (delay) {
            handler.postDelayed(reloadTask, RELOAD_DELAY);
        } else {
            loadData();
        }
    }
}
