/*
 * Shows each tab's screen as a child activity of this ActivityGroup and moves that screen's window
 * into the subclass's container. onCreate calls initTabs after super.onCreate. registerTab looks
 * the buttons up by id, so the layout must already be set by the time initTabs runs. The subclass
 * decides which id and class to pass to launchActivity when a tab is checked.
 */
package com.prilator.android.tab;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;

/**
 * The earlier version's tab host: each tab is a radio button (registered in {@link #initTabs()}),
 * and the screen of the chosen tab runs as a child activity of this group (LocalActivityManager)
 * whose window is shown in {@link #getContainer()}. A tab's screen is created the first time it is
 * launched and kept (paused) while another tab shows; launching it again resumes that screen.
 */
public abstract class BaseTabActivity extends ActivityGroup implements CompoundButton.OnCheckedChangeListener {

    /** The view the chosen tab's screen is shown in. */
    protected abstract ViewGroup getContainer();

    /** Registers the tab buttons (see {@link #registerTab(int)}). */
    protected abstract void initTabs();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabs();
    }

    /** The radio button with this id becomes a tab: its checking is reported to onCheckedChanged. */
    protected void registerTab(int buttonId) {
        ((CompoundButton) findViewById(buttonId)).setOnCheckedChangeListener(this);
    }

    /** Shows the screen of this class under the id, starting it the first time. */
    protected void launchActivity(String id, Class<?> activityClass) {
        // The id picks out the child screen: launching again with the same id reaches the screen
        // already started, and a new id starts another one.
        Window window = getLocalActivityManager().startActivity(id, new Intent(this, activityClass));
        View view = window.getDecorView();
        ViewGroup container = getContainer();
        // The window is already in the container, so returning early avoids clearing the container
        // and adding the same view back.
        if (view.getParent() == container) {
            return;
        }
        // Only one tab's window is shown at a time, so the earlier one is taken out first.
        container.removeAllViews();
        // A view can have only one parent, and addView throws if the window is still attached
        // somewhere else, so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The tab's screen fills the whole container.
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
