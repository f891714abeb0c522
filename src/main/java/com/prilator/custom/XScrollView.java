/*
 * Wraps everything in one vertical LinearLayout that is the scroll view's only child. It holds a
 * HeaderView borrowed from XListView, a content layout and a FooterView, and views added through
 * the addView overloads go into the content layout once the wrapper exists. The touch handling
 * mirrors XListView: raw Y deltas divided by PULL_RATIO open the header while the view is scrolled
 * to its top, or grow the footer margin at the bottom, and finishPull starts a refresh or load on
 * release. The refreshing and loadingMore flags keep a running one from starting again.
 * onScrollChanged adds loading on reaching the bottom when auto-load is on.
 */
package com.prilator.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * ScrollView with pull-to-refresh and load-more around one content view.
 * <p>
 * It holds a header, the content ({@link #setView(View)}, or the child given in XML) and a
 * footer. Pulled down at its top the header opens and, let go once open wider than its content,
 * starts a refresh ({@link XScrollViewListener#onRefresh()}) that lasts until
 * {@link #stopRefresh()}. With {@link #setPullLoadEnable(boolean)} on, pulling up at the bottom
 * or tapping the footer loads more until {@link #stopLoadMore()}; with
 * {@link #setAutoLoadEnable(boolean)} also on, reaching the bottom by scrolling does it too.
 */
public class XScrollView extends ScrollView {

    /**
     * The wrapper. It is null until the end of the constructor, and addView treats calls made
     * before then as ordinary ScrollView additions.
     */
    private final LinearLayout layout;
    private final LinearLayout contentLayout;
    private final XListView.HeaderView header;
    private final XListView.FooterView footer;
    private XScrollViewListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean autoLoadEnabled;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean pulling;
    private float lastY = -1;

    public XScrollView(Context context) {
        this(context, null);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the wrapper to at least the view's height when the content is
        // short.
        setFillViewport(true);
        LinearLayout inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.VERTICAL);
        header = new XListView.HeaderView(context);
        // Gives the header LinearLayout params at height 0 in place of its AbsListView ones, since
        // it now sits in a LinearLayout; getVisibleHeight still reads this height.
        header.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        inner.addView(header);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        inner.addView(contentLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer = new XListView.FooterView(context);
        footer.setVisible(false);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        inner.addView(footer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Goes straight to ScrollView's addView, past the override below, so the wrapper becomes
        // the single child.
        super.addView(inner, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        layout = inner;
    }

    /**
     * Children added to the scroll view (from XML) become its content.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (layout == null) {
            super.addView(child, index, params);
        } else {
            // Children are appended full width with wrapped height; the given index and params are
            // ignored.
            contentLayout.addView(child, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void addView(View child) {
        // Each overload funnels into the three-argument one, so no child reaches ScrollView
        // directly; ScrollView allows only one child, the wrapper.
        addView(child, -1, null);
    }

    @Override
    public void addView(View child, int index) {
        addView(child, index, null);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    /**
     * Replaces the content.
     */
    public void setView(View content) {
        // A null content leaves the content layout empty.
        contentLayout.removeAllViews();
        if (content != null) {
            contentLayout.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setIXScrollViewListener(XScrollViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        header.setContentVisible(enable);
        if (!enable && !refreshing) {
            header.setVisibleHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (enable) {
            loadingMore = false;
            footer.setState(XListView.STATE_NORMAL);
        }
        footer.setVisible(enable);
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnabled = enable;
    }

    public void setRefreshTime(String time) {
        header.setTime(time);
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            header.setState(XListView.STATE_NORMAL);
            header.setVisibleHeight(0);
        }
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footer.setState(XListView.STATE_NORMAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // At the top means scrollY is 0; the header takes the move when it is already open
                // or the finger moves down.
                if (pullRefreshEnabled && getScrollY() == 0 && (header.getVisibleHeight() > 0 || dy > 0)) {
                    // A 90 px downward move opens the header by 50 px; the height never goes below
                    // 0.
                    header.setVisibleHeight(Math.max(0, (int) (header.getVisibleHeight() + dy / XListView.PULL_RATIO)));
                    if (!refreshing) {
                        // READY once the header is past its 60 dp content height, so a release
                        // would refresh.
                        header.setState(header.getVisibleHeight() > header.contentHeight
                                ? XListView.STATE_READY : XListView.STATE_NORMAL);
                    }
                    if (header.getVisibleHeight() > 0) {
                        return consumePull(ev);
                    }
                } else if (pullLoadEnabled && isAtBottom() && (footer.getPull() > 0 || dy < 0)) {
                    // Upward moves (dy < 0) add to the bottom margin: dy −36 adds 20 px.
                    footer.setPull(Math.max(0, (int) (footer.getPull() - dy / XListView.PULL_RATIO)));
                    if (!loadingMore) {
                        footer.setState(footer.getPull() > dp(XListView.PULL_LOAD_DELTA_DP)
                                ? XListView.STATE_READY : XListView.STATE_NORMAL);
                    }
                    if (footer.getPull() > 0) {
                        return consumePull(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                boolean wasPulling = pulling;
                pulling = false;
                // A cancel closes both header and footer but starts nothing.
                finishPull(ev.getActionMasked() == MotionEvent.ACTION_UP);
                if (wasPulling) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean consumePull(MotionEvent ev) {
        if (!pulling) {
            pulling = true;
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        return true;
    }

    private void finishPull(boolean released) {
        if (header.getVisibleHeight() > 0) {
            if (released && pullRefreshEnabled && !refreshing
                    && header.getVisibleHeight() > header.contentHeight) {
                refreshing = true;
                header.setState(XListView.STATE_LOADING);
                if (listener != null) {
                    listener.onRefresh();
                }
            }
            // While refreshing, the header stays open at no more than its content height;
            // otherwise it closes.
            header.setVisibleHeight(refreshing ? Math.min(header.getVisibleHeight(), header.contentHeight) : 0);
        }
        if (footer.getPull() > 0) {
            // startLoadMore itself rejects the call when load-more is off or a load is already
            // running.
            if (released && footer.getPull() > dp(XListView.PULL_LOAD_DELTA_DP)) {
                startLoadMore();
            }
            footer.setPull(0);
        }
    }

    private void startLoadMore() {
        if (!pullLoadEnabled || loadingMore) {
            return;
        }
        loadingMore = true;
        footer.setState(XListView.STATE_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private boolean isAtBottom() {
        // The bottom is reached when the viewport's lower edge meets the wrapper's height: scrollY
        // 400 plus height 800 is at least 1200. With content shorter than the view, this is true
        // at scrollY 0.
        return getScrollY() + getHeight() >= layout.getHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only downward scrolling (t grows) that reaches the bottom triggers a load; the
        // loadingMore check in startLoadMore keeps repeated scroll events from loading twice.
        if (autoLoadEnabled && t > oldt && isAtBottom()) {
            startLoadMore();
        }
    }

    /**
     * Converts dp to px at this view's density, rounded.
     */
    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
