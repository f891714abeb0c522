/*
 * Robolectric tests that drive the list and chart views through synthetic touch events and direct
 * calls, then read their state back. setUp builds a real activity for resources and screen
 * density. shortList and layout give each list three rows and a fixed 480x800 size before any
 * touch, and drag feeds down, move and up sequences into it. A CountingListener tallies the
 * callbacks each gesture fires. The two probe subclasses expose the charts' protected plot-area,
 * scaling and label methods so exact pixel positions and label texts can be asserted.
 */
package com.prilator.custom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.prilator.adapter.EarningsAdapter;
import com.prilator.android.R;
import com.prilator.custom.chart.ChartPoint;
import com.prilator.custom.chart.ChartSeries;
import com.prilator.custom.chart.ChartSeriesStyle;
import com.prilator.custom.chart.LabelFormatter;
import com.prilator.custom.chart.LineChartView;
import com.prilator.custom.graph.GraphViewDataPoint;
import com.prilator.custom.graph.GraphViewSeries;
import com.prilator.custom.graph.GraphViewSeriesStyle;
import com.prilator.custom.graph.LineGraphView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the earlier screens' lists and charts rest on: XListView's pull-to-refresh and
 * load-more states, XListViewWithTag's scroll end, EarningsAdapter's reading of a server answer
 * and the line charts' scaling and labels.
 */
@RunWith(RobolectricTestRunner.class)
public class OldViewsTest {

    private Activity activity;
    /**
     * Screen density, used to turn the views' dp constants into the pixel distances the drags must
     * travel.
     */
    private float density;

    /**
     * Counts each callback separately, so a test can prove that a gesture fired exactly once, or
     * not at all.
     */
    static class CountingListener implements XListViewListener {
        int refreshes;
        int loads;
        int scrollEnds;

        @Override
        public void onRefresh() {
            refreshes++;
        }

        @Override
        public void onLoadMore() {
            loads++;
        }

        @Override
        public void onScrollEnd() {
            scrollEnds++;
        }
    }

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its resources and
        // display metrics can be read.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        density = activity.getResources().getDisplayMetrics().density;
    }

    /**
     * Three one-line rows fit easily in 800 px, so the same list can be pulled down from its top
     * and up from its bottom. Layout runs after the adapter and listener are set, so the header
     * and footer have sizes before the first touch.
     */
    private XListView shortList(XListView list, CountingListener listener) {
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[]{"a", "b", "c"}));
        list.setXListViewListener(listener);
        layout(list);
        return list;
    }

    /**
     * The test views are never added to the activity's window, so measuring and laying them out at
     * exactly 480x800 is what gives the pull code real heights and positions to work with.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** A drag from y to y + dy in steps of 10 px, released unless keepDown. */
    private static void drag(View view, float y, float dy, boolean keepDown) {
        // Every event shares one down time, and the moves are spaced 10 ms apart after it.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // The step count is truncated toward zero. For example, dy = -45 gives 4 moves, the last
        // at y - 40, while the up event still reports the full y - 45.
        int steps = (int) Math.abs(dy / 10);
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
                    y + Math.signum(dy) * 10 * i, 0));
        }
        // With keepDown set, the gesture stays open, so a test can check the READY state and then
        // send its own ACTION_UP.
        if (!keepDown) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + steps * 10 + 10, MotionEvent.ACTION_UP, 100, y + dy, 0));
        }
    }

    @Test
    public void pullDownPastTheHeaderRefreshesOnceUntilStopped() {
        CountingListener listener = new CountingListener();
        XListView list = shortList(new XListView(activity), listener);
        // The header's full height in pixels. Pulls below are multiples of header * PULL_RATIO:
        // half of it stays short of opening the header fully, and twice it goes past.
        int header = Math.round(XListView.HEADER_HEIGHT_DP * density);

        // A short pull opens the header less than its height: let go, nothing happens.
        drag(list, 100, header * XListView.PULL_RATIO / 2, false);
        assertEquals(0, listener.refreshes);
        assertEquals(0, list.headerVisibleHeight());
        assertEquals(XListView.STATE_NORMAL, list.headerState());

        // Pulled past the header's height the header says "release" ...
        drag(list, 100, header * XListView.PULL_RATIO * 2, true);
        assertEquals(XListView.STATE_READY, list.headerState());
        assertEquals(0, listener.refreshes);
        long t = SystemClock.uptimeMillis();
        // This up event closes the gesture held open above, and the refresh may fire only here, on
        // release, not while the finger is still moving.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 300, 0));
        // ... and on release the list refreshes, keeping the header open at its height.
        assertEquals(1, listener.refreshes);
        assertEquals(XListView.STATE_LOADING, list.headerState());
        assertEquals(header, list.headerVisibleHeight());

        // A refresh that runs is not started again.
        drag(list, 100, header * XListView.PULL_RATIO * 2, false);
        assertEquals(1, listener.refreshes);

        // stopRefresh must run before a new pull can refresh. It closes the header and returns it
        // to NORMAL. The refresh time is shown with a fixed prefix in front of the given text.
        list.stopRefresh();
        list.setRefreshTime("2024-05-20 10:00:00");
        assertEquals(XListView.STATE_NORMAL, list.headerState());
        assertEquals(0, list.headerVisibleHeight());
        assertEquals("最后更新：2024-05-20 10:00:00", list.refreshTimeText());

        // Once the refresh has stopped, the same full pull fires again and raises the count to 2.
        drag(list, 100, header * XListView.PULL_RATIO * 2, false);
        assertEquals(2, listener.refreshes);
    }

    @Test
    public void pullRefreshOffIgnoresThePull() {
        CountingListener listener = new CountingListener();
        XListView list = shortList(new XListView(activity), listener);
        // With pull refresh disabled, even a 400 px pull leaves the header shut and the listener
        // untouched.
        list.setPullRefreshEnable(false);
        drag(list, 100, 400, false);
        assertEquals(0, listener.refreshes);
        assertEquals(0, list.headerVisibleHeight());
    }

    @Test
    public void pullUpAtTheBottomLoadsMoreOnlyWhenEnabled() {
        CountingListener listener = new CountingListener();
        XListView list = shortList(new XListView(activity), listener);
        // Twice the load threshold as finger travel. For example, at density 2 this is
        // PULL_LOAD_DELTA_DP * PULL_RATIO * 4 pixels.
        float far = XListView.PULL_LOAD_DELTA_DP * density * XListView.PULL_RATIO * 2;

        // Off (the default): no footer, a pull up does nothing.
        assertFalse(list.footerShown());
        // The drag starts at y 600, near the bottom of the 800 px list, and moves upward.
        drag(list, 600, -far, false);
        assertEquals(0, listener.loads);

        list.setPullLoadEnable(true);
        // Layout runs again so that the footer, enabled only now, is measured and placed before
        // footerShown and the next pull read it.
        layout(list);
        assertTrue(list.footerShown());
        drag(list, 600, -far, true);
        assertEquals(XListView.STATE_READY, list.footerState());
        long t = SystemClock.uptimeMillis();
        // The release lands where the held drag ended, at 600 - far.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600 - far, 0));
        assertEquals(1, listener.loads);
        assertEquals(XListView.STATE_LOADING, list.footerState());

        // Loading already: a second pull starts nothing.
        drag(list, 600, -far, false);
        assertEquals(1, listener.loads);

        list.stopLoadMore();
        assertEquals(XListView.STATE_NORMAL, list.footerState());
        drag(list, 600, -far, false);
        assertEquals(2, listener.loads);

        // A short pull up is not enough.
        list.stopLoadMore();
        // This distance leaves out the PULL_RATIO factor that far includes, so it stays below the
        // threshold.
        drag(list, 600, -XListView.PULL_LOAD_DELTA_DP * density, false);
        assertEquals(2, listener.loads);

        list.setPullLoadEnable(false);
        assertFalse(list.footerShown());
        drag(list, 600, -far, false);
        assertEquals(2, listener.loads);
        // Refreshes stay at 0 because upward pulls at the bottom never reach the header.
        assertEquals(0, listener.refreshes);
    }

    @Test
    public void theEarlierLayoutsInflateWithTheseViews() {
        android.view.LayoutInflater inflater = android.view.LayoutInflater.from(activity);
        int[] layouts = {R.layout.activity_main, R.layout.activity_main_content_layout, R.layout.lock_layout,
                R.layout.assets_total_list_layout, R.layout.product_list_xtag_layout, R.layout.activity_currentrate_content_layout};
        // Each layout is inflated against a throwaway FrameLayout parent without attaching to it,
        // so layout params resolve. A custom view class that fails to construct from XML makes the
        // inflation throw.
        for (int id : layouts) {
            assertTrue(inflater.inflate(id, new android.widget.FrameLayout(activity), false) != null);
        }
        XScrollView scroll = (XScrollView) inflater.inflate(R.layout.activity_main, null).findViewById(R.id.xscrollview);
        // The XML child became the content: the scroll view still has its one child.
        assertEquals(1, scroll.getChildCount());
        View content = new View(activity);
        // setView replaces the content instead of adding to it, so the child count stays at 1.
        scroll.setView(content);
        assertTrue(content.getParent() != null);
        assertEquals(1, scroll.getChildCount());
    }

    @Test
    public void taggedListReportsEachScrollEnd() {
        CountingListener listener = new CountingListener();
        XListViewWithTag list = new XListViewWithTag(activity);
        list.setXListViewListener(listener);
        // The scroll callback is called directly, with the list as its own source. Only the change
        // to IDLE counts as a scroll end.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        assertEquals(0, listener.scrollEnds);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, listener.scrollEnds);
    }

    @Test
    public void earningsAdapterReadsTheRowsOfAnAnswerAndKeepsThemOnAnError() {
        EarningsAdapter adapter = new EarningsAdapter(activity);
        assertEquals(0, adapter.getCount());
        // The answer's rows sit in result.items. Two items give two rows.
        adapter.reloadResult("{\"result\":{\"items\":[{\"date\":\"2024-05-19\",\"earnings\":\"1.20\"},"
                + "{\"date\":\"2024-05-18\",\"earnings\":\"1.10\"}],\"hasNext\":false}}", EarningsAdapter.TYPE_DAILY);
        assertEquals(2, adapter.getCount());
        // An answer with no result leaves the rows already loaded in place.
        adapter.reloadResult("{\"note\":\"请先登录\"}", EarningsAdapter.TYPE_DAILY);
        assertEquals(2, adapter.getCount());
        // For type 1, a bare JSON array is read as the rows and replaces the two earlier ones.
        adapter.reloadResult("[{\"name\":\"余额存收益\",\"amount\":0.5,\"date\":\"2024-05-19 00:00:00\"}]", 1);
        assertEquals(1, adapter.getCount());
        adapter.clear();
        assertEquals(0, adapter.getCount());
    }

    /**
     * Reaches the chart's protected geometry. The constructor fixes the label width at 30 and the
     * text size at 10, then lays the view out at 400x200, so every plot-area edge is a known
     * number.
     */
    static class ProbeChart extends LineChartView {
        ProbeChart(Context context) {
            super(context, "");
            getGraphViewStyle().setVerticalLabelsWidth(30);
            getGraphViewStyle().setTextSize(10);
            layout(0, 0, 400, 200);
        }

        RectF area() {
            return getPlotArea();
        }

        float x(double value) {
            return toScreenX(value, getPlotArea());
        }

        float y(double value) {
            return toScreenY(value, getPlotArea());
        }

        String[] yLabels() {
            return verticalLabels();
        }

        String[] xLabels() {
            return horizontalLabels();
        }
    }

    /**
     * The 20 passed to the constructor becomes the plot area's left edge, as the first assert in
     * the test below checks.
     */
    static class ProbeGraph extends LineGraphView {
        ProbeGraph(Context context) {
            super(context, "", 20, true);
            getGraphViewStyle().setTextSize(10);
            layout(0, 0, 400, 200);
        }

        float y(double value) {
            return toScreenY(value, getPlotArea());
        }

        RectF area() {
            return getPlotArea();
        }
    }

    @Test
    public void lineChartScalesThePointsIntoThePlotArea() {
        ProbeChart chart = new ProbeChart(activity);
        chart.addSeries(new ChartSeries("", new ChartSeriesStyle(0xFFFA6241, 4), new ChartPoint[]{
                new ChartPoint(10, 1), new ChartPoint(20, 3), new ChartPoint(30, 2)}));
        RectF area = chart.area();
        // Left of the plot: the y labels' width; under it: room for the x labels.
        assertEquals(30f, area.left, 0.01f);
        assertEquals(395f, area.right, 0.01f);
        assertEquals(5f, area.top, 0.01f);
        assertEquals(182f, area.bottom, 0.01f);

        // Without bounds: the data's own range, smallest at the bottom, largest at the top.
        assertEquals(area.left, chart.x(10), 0.01f);
        assertEquals(area.right, chart.x(30), 0.01f);
        assertEquals(area.centerX(), chart.x(20), 0.01f);
        assertEquals(area.bottom, chart.y(1), 0.01f);
        assertEquals(area.top, chart.y(3), 0.01f);
        assertEquals(area.centerY(), chart.y(2), 0.01f);
        // Five labels over 1..3 step by (3 - 1) / 4 = 0.5, from the top down.
        assertArrayEquals(new String[]{"3", "2.5", "2", "1.5", "1"}, chart.yLabels());

        // Manual bounds (max, min; either order) replace the data's range.
        chart.setManualYAxisBounds(4, 0);
        assertEquals(area.centerY(), chart.y(2), 0.01f);
        // With bounds 0..4, the value 3 is three quarters of the way up, so it sits at bottom -
        // 0.75 * height.
        assertEquals(area.bottom - area.height() * 0.75f, chart.y(3), 0.01f);
        chart.setManualYAxisBounds(0, 4);
        assertEquals(area.centerY(), chart.y(2), 0.01f);
        chart.getGraphViewStyle().setNumVerticalLabels(3);
        // Three labels over 0..4 step by 2.
        assertArrayEquals(new String[]{"4", "2", "0"}, chart.yLabels());

        // The formatter words the labels; explicit horizontal labels are used as given.
        chart.setCustomLabelFormatter(new LabelFormatter() {
            @Override
            public String formatLabel(double value, boolean isValueX) {
                // X labels become "x" plus the truncated value. Y labels append "%" to Java's
                // double text, which gives "4.0%".
                return isValueX ? "x" + (int) value : value + "%";
            }
        });
        assertArrayEquals(new String[]{"4.0%", "2.0%", "0.0%"}, chart.yLabels());
        chart.getGraphViewStyle().setNumHorizontalLabels(3);
        // Three horizontal labels over 10..30 fall on 10, 20 and 30.
        assertArrayEquals(new String[]{"x10", "x20", "x30"}, chart.xLabels());
        chart.setHorizontalLabels(new String[]{"05/18", "05/19", "05/20"});
        assertArrayEquals(new String[]{"05/18", "05/19", "05/20"}, chart.xLabels());
    }

    @Test
    public void lineGraphKeepsItsLabelWidthAndShowsOnlyTheLastSeries() {
        ProbeGraph graph = new ProbeGraph(activity);
        assertEquals(20f, graph.area().left, 0.01f);
        graph.setSeries(new GraphViewSeries("", new GraphViewSeriesStyle(0xFFFA6241, 4), new GraphViewDataPoint[]{
                new GraphViewDataPoint(0, 100), new GraphViewDataPoint(1, 200)}));
        // setSeries replaces the earlier series rather than adding to it. The y scale therefore
        // spans only 5..9; had the 100..200 series stayed, 9 would not reach the top.
        graph.setSeries(new GraphViewSeries("", new GraphViewSeriesStyle(0xFFFA6241, 4), new GraphViewDataPoint[]{
                new GraphViewDataPoint(0, 5), new GraphViewDataPoint(1, 9)}));
        RectF area = graph.area();
        assertEquals(area.top, graph.y(9), 0.01f);
        assertEquals(area.bottom, graph.y(5), 0.01f);
    }
}
