/*
 * The constructor builds the whole overlay once: a dimmed root frame holding a bottom panel with a
 * button bar and three NumberPickers. show attaches the root to the activity's content view and
 * animates the panel in. dismiss animates it out and detaches it. setPicker, setCyclic and
 * setSelectOptions all refill the wheels from level 0, and wheel scrolls go through
 * onWheelSelected. Both paths end in fill, which clamps the shared indexes array. Call
 * setSelectOptions after setPicker, because a refill without items clamps every index to 0.
 */
package com.prilator.view.pickview;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.util.DensityUtils;
import com.prilator.view.pickview.listener.OnDismissListener;
import com.prilator.view.pickview.listener.OnItemSelectedListener;
import com.prilator.view.pickview.model.IPickerViewData;
import com.prilator.view.pickview.utils.PickerViewAnimateUtil;

import java.util.List;

/**
 * Up to three linked wheels (for example province, city, district) that slide up from the bottom
 * of the activity over a dimmed screen. "确定" reports the chosen indexes and closes; "取消" or a
 * tap on the dimmed part closes. Items show {@link IPickerViewData#getPickerViewText()}, or
 * toString() for other objects.
 */
public class OptionsPickerView {

    private final Activity activity;
    private final FrameLayout root;
    private final LinearLayout panel;
    private final NumberPicker[] wheels = new NumberPicker[3];
    /**
     * Current selection per level. fill keeps each value inside its wheel's range, and the confirm
     * button reports these values.
     */
    private final int[] indexes = new int[3];
    private final boolean[] cyclic = new boolean[3];

    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;
    private boolean linkage;
    /**
     * True only while the exit animation runs. In that time isShowing already returns false, and a
     * show in between clears the flag so the pending removal is skipped.
     */
    private boolean dismissing;

    private OnOptionsSelectListener onOptionsSelectListener;
    private OnDismissListener onDismissListener;

    public OptionsPickerView(Activity activity) {
        this.activity = activity;
        root = new FrameLayout(activity);
        // Half-transparent black that dims the whole content area.
        root.setBackgroundColor(0x80000000);
        // Being clickable, the root takes every tap outside the panel, dismisses, and keeps the
        // tap from reaching the views below.
        root.setClickable(true);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Taps on the panel are consumed here, so they do not fall through to the root's dismiss
        // listener.
        panel.setClickable(true);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_custom));
        TextView cancel = barButton("取消", R.color.text_dy_grey);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirm = barButton("确定", R.color.text_dy_main_orange);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionsSelectListener != null) {
                    // The listener is called before the closing animation starts.
                    onOptionsSelectListener.onOptionsSelect(indexes[0], indexes[1], indexes[2]);
                }
                dismiss();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // A zero-width weighted spacer pushes the confirm button to the right edge.
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        panel.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(activity, 44)));

        LinearLayout wheelRow = new LinearLayout(activity);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            final int level = i;
            NumberPicker wheel = new NumberPicker(activity);
            // Keeps the picker's inner views from taking focus, so a value cannot be typed in and
            // can only be scrolled.
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            final OnItemSelectedListener selected = new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    onWheelSelected(level, index);
                }
            };
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // The wheels' range always starts at 0, so the new value is directly the item
                    // index.
                    selected.onItemSelected(newVal);
                }
            });
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        panel.addView(wheelRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        root.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * With linkage, options2.get(i) holds the second-level items of first-level item i and
     * options3.get(i).get(j) the third-level items of its second-level item j. Without linkage the
     * wheels are independent and show options2.get(0) and options3.get(0).get(0). options2 and
     * options3 may be null for fewer wheels.
     */
    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3, boolean linkage) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.linkage = linkage;
        // Hidden wheels give up their share of the row's weight, so the visible ones widen.
        wheels[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        refreshWheels();
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
        refreshWheels();
    }

    /**
     * Indexes past the end of a level are moved to its last item.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        indexes[0] = option1;
        indexes[1] = option2;
        indexes[2] = option3;
        refreshWheels();
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        onOptionsSelectListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public boolean isShowing() {
        // Attached and not on its way out.
        return root.getParent() != null && !dismissing;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // When show comes during an exit animation, the root is still attached and is not added
        // again. Only the flag and the animation change.
        dismissing = false;
        if (root.getParent() == null) {
            // The overlay covers only the activity's content frame, not the window decor.
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(root, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        int anim = PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true);
        // -1 means there is no animation resource, and the panel simply appears.
        if (anim != -1) {
            panel.startAnimation(AnimationUtils.loadAnimation(activity, anim));
        }
    }

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        // Set before the animation starts, so a second dismiss call returns early.
        dismissing = true;
        int anim = PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, false);
        if (anim == -1) {
            removeRoot();
            return;
        }
        Animation out = AnimationUtils.loadAnimation(activity, anim);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The removal is posted to run after the animation callback. Checking dismissing
                // again there lets a show that happened in between cancel it.
                root.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dismissing) {
                            removeRoot();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        panel.startAnimation(out);
    }

    private void removeRoot() {
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        // The flag and the dismiss listener are handled the same way whether or not an exit
        // animation was played.
        dismissing = false;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    private void onWheelSelected(int level, int index) {
        indexes[level] = index;
        // Level 2 has nothing below it. For a higher level, the lower selections go back to 0 and
        // only the levels below are refilled. For example, moving wheel 0 to item 2 gives indexes
        // {2,0,0}, then wheel 1 is filled from options2.get(2) and wheel 2 from
        // options3.get(2).get(0).
        if (linkage && level < 2) {
            for (int i = level + 1; i < indexes.length; i++) {
                indexes[i] = 0;
            }
            refreshWheels(level + 1);
        }
    }

    private void refreshWheels() {
        refreshWheels(0);
    }

    /**
     * Refills the wheels from fromLevel on; the wheels above keep their items and indexes.
     */
    private void refreshWheels(int fromLevel) {
        // From level 0 the first wheel is refilled. Otherwise its stored index is reused to pick
        // the dependent lists.
        int first = fromLevel <= 0 ? fill(0, options1) : indexes[0];
        List<?> level2 = null;
        if (options2 != null && !options2.isEmpty()) {
            // With linkage, the index is clamped to the last list when options2 is shorter than
            // options1. Without linkage, list 0 is always used.
            level2 = options2.get(linkage ? Math.min(first, options2.size() - 1) : 0);
        }
        int second = fromLevel <= 1 ? fill(1, level2) : indexes[1];
        List<?> level3 = null;
        if (options3 != null && !options3.isEmpty()) {
            // byCity is picked by the first-level index and then indexed by the second-level
            // index, each clamped the same way.
            List<? extends List<?>> byCity = options3.get(linkage ? Math.min(first, options3.size() - 1) : 0);
            if (byCity != null && !byCity.isEmpty()) {
                level3 = byCity.get(linkage ? Math.min(second, byCity.size() - 1) : 0);
            }
        }
        // Wheel 2 is refilled on every call, even when only its parent list changed.
        fill(2, level3);
    }

    /**
     * Shows items on one wheel and returns its index, moved into the items' range. An empty level
     * shows one blank item.
     */
    private int fill(int level, List<?> items) {
        NumberPicker wheel = wheels[level];
        int count = items == null ? 0 : items.size();
        // At least one slot, so an empty or null level shows a single blank entry instead of an
        // empty range.
        String[] texts = new String[Math.max(count, 1)];
        // This blank matters only when there are no items. Otherwise the loop overwrites it.
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = textOf(items.get(i));
        }
        // Clamps the stored index. With 3 items an index of 5 becomes 2, and a negative index
        // becomes 0.
        int index = Math.max(0, Math.min(indexes[level], texts.length - 1));
        indexes[level] = index;
        // The old labels are cleared before the range changes, so NumberPicker never reads an
        // older, shorter label array with the new maximum.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(index);
        // Wrapping is applied after the values, once per refill, from the level's setCyclic flag.
        wheel.setWrapSelectorWheel(cyclic[level]);
        return index;
    }

    private static String textOf(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        // A null item shows as a blank entry.
        return item == null ? "" : item.toString();
    }

    /**
     * Bar buttons fill the bar's height, with 15 sp text and 15 dp of padding on the left and
     * right.
     */
    private TextView barButton(String text, int colorRes) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(ContextCompat.getColor(activity, colorRes));
        int padding = DensityUtils.dp2px(activity, 15);
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }
}
