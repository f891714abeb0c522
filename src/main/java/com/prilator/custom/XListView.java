/*
 * Drives both pull gestures from dispatchTouchEvent. Each move is measured in raw Y and divided by
 * PULL_RATIO. At the top of the list it sets the header's layout height; at the bottom it sets the
 * footer's bottom margin. Meanwhile the header and footer states show whether letting go now would
 * trigger. On the lift, finishPull decides whether to start a refresh or a load, then snaps the
 * header to its content height or zero and the footer margin to zero. The refreshing and
 * loadingMore flags block a second start until the matching stop call, and the list's scroll
 * listener slot is taken by this class, which forwards to the caller's listener.
 */
package com.prilator.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prilator.android.R;

/**
 * ListView with pull-to-refresh and load-more.
 * <p>
 * Pulled down at its top, a header opens; let go once it is open wider than its content, the list
 * goes into the refreshing state and calls {@link XListViewListener2#onRefresh()}, and the header
 * stays open until {@link #stopRefresh()}. With {@link #setPullLoadEnable(boolean)} on, a footer
 * ("查看更多") ends the list: pulled up at the bottom beyond {@link #PULL_LOAD_DELTA_DP} or tapped,
 * the list goes into the loading state and calls {@link XListViewListener2#onLoadMore()} until
 * {@link #stopLoadMore()}. A refresh or load that is already running is not started again.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * States shared by header and footer: NORMAL shows the pull hint, READY means a release now
     * would trigger, LOADING means the refresh or load is running.
     */
    static final int STATE_NORMAL = 0;
    static final int STATE_READY = 1;
    static final int STATE_LOADING = 2;

    /** A pull moves the header or footer by the finger's distance divided by this. */
    static final float PULL_RATIO = 1.8f;
    /**
     * Height of the header's content; the header must be pulled open past this to become READY.
     */
    static final int HEADER_HEIGHT_DP = 60;
    static final int FOOTER_HEIGHT_DP = 48;
    /**
     * Footer pull, in dp, beyond which a release loads more.
     */
    static final int PULL_LOAD_DELTA_DP = 50;

    private final HeaderView header;
    private final FooterView footer;
    private XListViewListener2 listener;
    /**
     * The caller's scroll listener; the list's own slot always holds this object (see
     * setOnScrollListener).
     */
    private OnScrollListener scrollListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Makes sure the footer is added only on the first setAdapter call, before the adapter is set,
     * and never twice.
     */
    private boolean footerAdded;
    /**
     * True once a move of the current gesture has been taken as a pull; the lift is then consumed
     * too.
     */
    private boolean pulling;
    /**
     * Raw Y of the previous touch event; −1 means no gesture is under way, so the next move starts
     * from its own position.
     */
    private float lastY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new HeaderView(context);
        footer = new FooterView(context);
        // The footer stays hidden until setPullLoadEnable(true).
        footer.setVisible(false);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The header is a non-selectable first row, so list position 0 is the header and adapter
        // rows start at 1.
        addHeaderView(header, null, false);
        // Registers through super, because this class's own setOnScrollListener only stores the
        // caller's listener.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer, null, false);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores instead of replacing, so the list's scroll callbacks still reach this class,
        // which forwards them.
        scrollListener = l;
    }

    public void setXListViewListener(XListViewListener2 listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        header.setContentVisible(enable);
        // A running refresh keeps its header open until stopRefresh.
        if (!enable && !refreshing) {
            header.setVisibleHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (enable) {
            // Enabling clears any load still marked running, so the next pull or tap can start
            // one.
            loadingMore = false;
            footer.setState(STATE_NORMAL);
        }
        footer.setVisible(enable);
    }

    /**
     * Ends the refreshing state and closes the header; does nothing when no refresh runs.
     */
    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            header.setState(STATE_NORMAL);
            header.setVisibleHeight(0);
        }
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footer.setState(STATE_NORMAL);
        }
    }

    /**
     * The time shown under the header's hint ("最后更新：" time).
     */
    public void setRefreshTime(String time) {
        header.setTime(time);
    }

    /**
     * Package-private readers of the header and footer state for code in this package.
     */
    int headerState() {
        return header.state;
    }

    int headerVisibleHeight() {
        return header.getVisibleHeight();
    }

    int footerState() {
        return footer.state;
    }

    boolean footerShown() {
        return footer.shown();
    }

    String refreshTimeText() {
        return header.timeText.getText().toString();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture measures its deltas from the down position and starts with the pull
                // flag cleared.
                lastY = ev.getRawY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no preceding down starts measuring here, with a delta of 0.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header takes the move when the list is at its top and the header is already
                // open or the finger moves down. So a move back up shrinks an open header before
                // the list scrolls.
                if (pullRefreshEnabled && isAtTop() && (header.getVisibleHeight() > 0 || dy > 0)) {
                    // A 90 px finger move opens the header by 90 / 1.8 = 50 px.
                    updateHeaderHeight(dy / PULL_RATIO);
                    // Once the header has closed to 0, the move goes on to the list normally.
                    if (header.getVisibleHeight() > 0) {
                        return consumePull(ev);
                    }
                } else if (pullLoadEnabled && isAtBottom() && (footer.getPull() > 0 || dy < 0)) {
                    // Negated so that an upward move grows the margin: dy −36 adds 20 px.
                    updateFooterPull(-dy / PULL_RATIO);
                    if (footer.getPull() > 0) {
                        return consumePull(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // Read before clearing, so the lift that ends a pull is consumed and the rows
                // never see it.
                boolean wasPulling = pulling;
                pulling = false;
                // A cancel still snaps the header and footer back but starts nothing.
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

    /**
     * The first consumed move cancels what the list's rows had started with the touch.
     */
    private boolean consumePull(MotionEvent ev) {
        // Only the first pull move of a gesture sends the cancel. The copy comes from
        // MotionEvent.obtain and is recycled right after dispatch.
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
            // A refresh starts only on a real lift past the content height. With a 60 dp header at
            // density 2.0 (120 px), a header at 130 px starts it and one at 110 px does not.
            if (released && pullRefreshEnabled && !refreshing
                    && header.getVisibleHeight() > header.contentHeight) {
                startRefresh();
            }
            // Runs after startRefresh, so a refresh that has just started also keeps the header
            // open at no more than its content height; otherwise the header closes.
            header.setVisibleHeight(refreshing ? Math.min(header.getVisibleHeight(), header.contentHeight) : 0);
        }
        if (footer.getPull() > 0) {
            // At density 2.0 the footer needs a margin over 100 px; a tap on the footer reaches
            // startLoadMore through its click listener instead.
            if (released && pullLoadEnabled && footer.getPull() > dp(PULL_LOAD_DELTA_DP)) {
                startLoadMore();
            }
            // The margin always snaps back, whether or not a load started.
            footer.setPull(0);
        }
    }

    private void updateHeaderHeight(float delta) {
        // Truncated to int and floored at 0, so pulling back past closed leaves a height of 0.
        header.setVisibleHeight(Math.max(0, (int) (header.getVisibleHeight() + delta)));
        // During a refresh the header keeps its loading look at any height.
        if (!refreshing) {
            header.setState(header.getVisibleHeight() > header.contentHeight ? STATE_READY : STATE_NORMAL);
        }
        // Keeps the list pinned to its first row while the header changes height.
        setSelection(0);
    }

    private void updateFooterPull(float delta) {
        footer.setPull(Math.max(0, (int) (footer.getPull() + delta)));
        if (!loadingMore) {
            footer.setState(footer.getPull() > dp(PULL_LOAD_DELTA_DP) ? STATE_READY : STATE_NORMAL);
        }
    }

    private void startRefresh() {
        refreshing = true;
        header.setState(STATE_LOADING);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Both the footer tap and a pull release come through here, so this check keeps a running
        // load from being started twice.
        if (!pullLoadEnabled || loadingMore) {
            return;
        }
        loadingMore = true;
        footer.setState(STATE_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private boolean isAtTop() {
        // At the top means the header row is first and its top is not above the padding; an empty
        // list counts as at the top.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    private boolean isAtBottom() {
        // At the bottom means the last position is visible and the list cannot scroll further
        // down.
        return getLastVisiblePosition() >= getCount() - 1 && !canScrollVertically(1);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Forwarded so the caller's listener works as if it had been set directly.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Static overload of dp for the nested views, which have only a Context.
     */
    private static int dp(Context context, float value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private static TextView text(Context context, float sp, String color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    /**
     * The pull-down header (also used by {@link XScrollView}): a box whose height follows the
     * pull, with the hint, the refresh time and a spinner at its bottom.
     */
    static class HeaderView extends LinearLayout {

        /**
         * Full height of the hint row. The header's own height varies from 0 upward and can exceed
         * this while pulled.
         */
        final int contentHeight;
        final LinearLayout content;
        final ImageView arrow;
        final ProgressBar progress;
        final TextView hintText;
        final TextView timeText;
        int state = STATE_NORMAL;

        HeaderView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            // Bottom gravity keeps the hint row at the lower edge, so a partly opened header shows
            // the row's lower part.
            setGravity(Gravity.BOTTOM);
            contentHeight = dp(context, HEADER_HEIGHT_DP);

            content = new LinearLayout(context);
            content.setOrientation(HORIZONTAL);
            content.setGravity(Gravity.CENTER);

            arrow = new ImageView(context);
            arrow.setImageResource(R.drawable.icon_arrow_down);
            progress = new ProgressBar(context);
            progress.setVisibility(GONE);
            int icon = dp(context, 24);
            content.addView(arrow, new LayoutParams(icon, icon));
            content.addView(progress, new LayoutParams(icon, icon));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setGravity(Gravity.CENTER_HORIZONTAL);
            texts.setPadding(dp(context, 10), 0, 0, 0);
            hintText = text(context, 14, "#333333");
            hintText.setText("下拉刷新");
            timeText = text(context, 12, "#999999");
            timeText.setVisibility(GONE);
            texts.addView(hintText);
            texts.addView(timeText);
            content.addView(texts);

            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight));
            // Starts closed; getVisibleHeight reads the height from these params. XScrollView
            // replaces them with LinearLayout params.
            setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        }

        int getVisibleHeight() {
            return getLayoutParams().height;
        }

        void setVisibleHeight(int height) {
            android.view.ViewGroup.LayoutParams lp = getLayoutParams();
            // Requests a layout only when the height really changes, since this runs on every
            // move.
            if (lp.height != height) {
                lp.height = height;
                setLayoutParams(lp);
            }
        }

        void setContentVisible(boolean visible) {
            // INVISIBLE rather than GONE keeps the content's height in the layout.
            content.setVisibility(visible ? VISIBLE : INVISIBLE);
        }

        void setState(int newState) {
            state = newState;
            // The arrow and the spinner swap places; the spinner shows only while loading.
            arrow.setVisibility(newState == STATE_LOADING ? GONE : VISIBLE);
            progress.setVisibility(newState == STATE_LOADING ? VISIBLE : GONE);
            if (newState == STATE_READY) {
                arrow.setImageResource(R.drawable.icon_arrow_up);
                hintText.setText("松开刷新数据");
            } else if (newState == STATE_LOADING) {
                hintText.setText("正在加载...");
            } else {
                arrow.setImageResource(R.drawable.icon_arrow_down);
                hintText.setText("下拉刷新");
            }
        }

        void setTime(String time) {
            // A null or empty time hides the time line.
            if (time == null || time.length() == 0) {
                timeText.setVisibility(GONE);
            } else {
                timeText.setText("最后更新：" + time);
                timeText.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * The load-more footer (also used by {@link XScrollView}); a pull up shows as a bottom margin
     * under its content.
     */
    static class FooterView extends LinearLayout {

        final LinearLayout content;
        final ProgressBar progress;
        final TextView hintText;
        int state = STATE_NORMAL;
        /**
         * Whether the footer is offered; tracked separately because only the content's visibility
         * changes.
         */
        private boolean visible = true;

        FooterView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            content = new LinearLayout(context);
            content.setOrientation(HORIZONTAL);
            content.setGravity(Gravity.CENTER);
            progress = new ProgressBar(context);
            progress.setVisibility(GONE);
            int icon = dp(context, 20);
            content.addView(progress, new LayoutParams(icon, icon));
            hintText = text(context, 14, "#999999");
            hintText.setText("查看更多");
            hintText.setPadding(dp(context, 8), 0, 0, 0);
            content.addView(hintText);
            // The content has a fixed height; the pull is added below it as bottom margin.
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, dp(context, FOOTER_HEIGHT_DP)));
        }

        int getPull() {
            // The bottom margin is read back as the pull in px.
            return ((LayoutParams) content.getLayoutParams()).bottomMargin;
        }

        void setPull(int pull) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            if (lp.bottomMargin != pull) {
                lp.bottomMargin = pull;
                content.setLayoutParams(lp);
            }
        }

        void setVisible(boolean shown) {
            visible = shown;
            // GONE collapses the footer's content, and making it unclickable stops taps from
            // starting a load.
            content.setVisibility(shown ? VISIBLE : GONE);
            setClickable(shown);
        }

        boolean shown() {
            return visible;
        }

        void setState(int newState) {
            state = newState;
            progress.setVisibility(newState == STATE_LOADING ? VISIBLE : GONE);
            // Hint texts for READY, for LOADING, and otherwise for NORMAL.
            hintText.setText(newState == STATE_READY ? "松开载入更多" : newState == STATE_LOADING ? "正在加载..." : "查看更多");
        }
    }
}
