/*
 * Event pairing a position with a height, both fixed at construction, with getters and no setters.
 */
package com.prilator.eventbus;

public class ViewPagerHeightEvent {

    private int position;
    private int height;

    public ViewPagerHeightEvent(int position, int height) {
        this.position = position;
        this.height = height;
    }

    public int getPosition() {
        return position;
    }

    public int getHeight() {
        return height;
    }
}
