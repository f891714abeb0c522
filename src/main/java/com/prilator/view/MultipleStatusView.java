/*
 * Switches a RelativeLayout between its own content children and one of four full-size state
 * views: loading, empty, error and no network. Each state view is built on first request, added
 * GONE with MATCH_PARENT params and kept in a field. Any child that is not one of those fields
 * counts as content. showState hides the content and the other state views, then shows the
 * requested one, and showContent reverses this. The empty, error and no-network views forward taps
 * to one shared retry listener, which is read at tap time.
 */
package com.prilator.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;

/**
 * Status container. Its XML children are the content; loading, empty, error and no-network views
 * are added on first use and fill the whole view. Each show method hides every other child.
 */
public class MultipleStatusView extends RelativeLayout {

    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_NO_NETWORK = 4;

    private View loadingView;
    private View emptyView;
    private View errorView;
    private View noNetworkView;

    /**
     * Starts as content because nothing has been hidden yet.
     */
    private int viewStatus = STATUS_CONTENT;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One of the STATUS_ constants.
     */
    public int getViewStatus() {
        return viewStatus;
    }

    /**
     * Called by a tap on the empty, error or no-network view.
     */
    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void showContent() {
        viewStatus = STATUS_CONTENT;
        setContentVisibility(View.VISIBLE);
        // Passing null hides every state view that has been created.
        hideStateViewsExcept(null);
    }

    public void showLoading() {
        // The loading view is built in code and never gets a retry listener.
        if (loadingView == null) {
            loadingView = buildLoadingView();
            addStateView(loadingView, false);
        }
        showState(STATUS_LOADING, loadingView);
    }

    public void showEmpty() {
        showEmpty(null);
    }

    /**
     * A null or empty text keeps the layout's default text.
     */
    public void showEmpty(String text) {
        if (emptyView == null) {
            // Inflated without attaching, so addStateView adds it once with full-size params.
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty, this, false);
            addStateView(emptyView, true);
        }
        // The text changes only if the layout has that id; otherwise the text argument is dropped
        // silently.
        TextView textView = (TextView) emptyView.findViewById(R.id.id_tv_empty);
        if (textView != null && text != null && text.length() > 0) {
            textView.setText(text);
        }
        showState(STATUS_EMPTY, emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = inflateWithHint(R.layout.item_server_error, "加载失败，点击重试");
            addStateView(errorView, true);
        }
        showState(STATUS_ERROR, errorView);
    }

    public void showNoNetwork() {
        if (noNetworkView == null) {
            noNetworkView = inflateWithHint(R.layout.item_net_error, "网络不给力，点击重试");
            addStateView(noNetworkView, true);
        }
        showState(STATUS_NO_NETWORK, noNetworkView);
    }

    private void showState(int status, View stateView) {
        viewStatus = status;
        // Content is hidden first, then the other state views, and only then is the requested view
        // made visible. That way exactly one child is showing afterwards.
        setContentVisibility(View.GONE);
        hideStateViewsExcept(stateView);
        stateView.setVisibility(View.VISIBLE);
    }

    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Any child not held in a state field is treated as content, including views added
            // later by other code.
            if (!isStateView(child)) {
                child.setVisibility(visibility);
            }
        }
    }

    private boolean isStateView(View view) {
        // Fields still null never match, because a child is never null.
        return view == loadingView || view == emptyView || view == errorView || view == noNetworkView;
    }

    private void hideStateViewsExcept(View shown) {
        View[] stateViews = {loadingView, emptyView, errorView, noNetworkView};
        for (View view : stateViews) {
            if (view != null && view != shown) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * State views are clickable so touches never reach the hidden content behind them.
     */
    private void addStateView(View view, boolean retry) {
        view.setClickable(true);
        if (retry) {
            // The listener field is read at click time, so a retry listener set after the view was
            // created still receives taps.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRetryClickListener != null) {
                        onRetryClickListener.onClick(v);
                    }
                }
            });
        }
        // Added hidden; the calling show method makes it visible through showState.
        view.setVisibility(View.GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The error layouts may have no children; such a layout gets a centred hint text.
     */
    private View inflateWithHint(int layoutId, String hint) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        // The hint is added only to an empty ViewGroup; a layout that already has children is
        // returned unchanged.
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0) {
            ViewGroup group = (ViewGroup) view;
            TextView text = new TextView(getContext());
            text.setText(hint);
            text.setTextColor(Color.parseColor("#999999"));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setGravity(Gravity.CENTER);
            group.addView(text, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    private View buildLoadingView() {
        RelativeLayout layout = new RelativeLayout(getContext());
        // The white background covers the whole status view behind the centred spinner.
        layout.setBackgroundColor(Color.WHITE);
        ProgressBar progressBar = new ProgressBar(getContext());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(progressBar, params);
        return layout;
    }
}
