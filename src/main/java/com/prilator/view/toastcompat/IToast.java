package com.prilator.view.toastcompat;

import android.view.View;

/**
 * Custom Toast View.
 * <p/>
 */
public interface IToast {

    // --------------------------------------------------------------------------------------------------
    // 方法
    // --------------------------------------------------------------------------------------------------

    /**
     * Set gravity of the Toast.
     *
     * @param gravity Can be Gravity.TOP | Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM
     * @param xOffset x-axis offset, unit is px.
     * @param yOffset y-axis offset, unit is px.
     */
    IToast setGravity(int gravity, int xOffset, int yOffset);

    /**
     * Set custom delay duration.
     *
     * @param durationMillis show time in millis, like 3000.
     */
    IToast setDuration(long durationMillis);

    /**
     * Set the view to show.
     *
     * @param customView such as image view.
     */
    IToast setView(View customView);

    /**
     * Set margins of the view.
     *
     * @param horizontalMargin width scale. Between 0 and 1.
     * @param verticalMargin   height scale. Between 0 and 1.
     */
    IToast setMargin(float horizontalMargin, float verticalMargin);

    /**
     * Set text of the Toast.
     *
     * @param msg String.
     */
    IToast setText(String msg);

    /**
     * Show the view for the specified duration.
     */
    void show();

    /**
     * Close the view if it's showing, or don't show it if it isn't showing yet.
     * You do not normally have to call this.
     */
    void cancel();
}
