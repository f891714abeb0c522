/*
 * Each instance keeps one keyboard view. ensureKeyboardView creates it on the first show and it is
 * reused after that. buildKeys rebuilds its keys whenever the type, shift or page changes. show
 * records the target EditText, makes the view visible and scrolls the field into view, and
 * hideKeyboard hides it. Every key click goes through keyClickListener, which either changes state
 * and rebuilds the keys or edits the target field. A registered listener hears KEYBOARD_SHOW,
 * KEYBOARD_INPUT after each edit, and KEYBOARD_HIDE. All of this touches views, so calls belong on
 * the UI thread.
 */
package com.prilator.view.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The app's own keyboard for password, ID card and card number fields. It is built in code and
 * added as the last child of the given root (a vertical LinearLayout holding the ScrollView), so
 * the content shrinks above it while it shows; the ScrollView then scrolls the field into view.
 * Keys type into the EditText passed to show, through its Editable, so the field's input filters
 * and watchers still apply.
 */
public class KeyboardUtil {

    /**
     * Digits and X.
     */
    public static final int INPUTTYPE_ID_CARD = 1;
    /**
     * Letters (with shift), a few symbols and a digit page.
     */
    public static final int INPUTTYPE_PASSWORD = 6;
    /**
     * Digits only.
     */
    public static final int INPUTTYPE_NUMBER = 10;

    /**
     * State codes passed to KeyBoardStateChange. INPUT is sent after every typing or delete key,
     * even when delete removed nothing.
     */
    public static final int KEYBOARD_SHOW = 1;
    public static final int KEYBOARD_INPUT = 2;
    public static final int KEYBOARD_HIDE = 3;

    /**
     * Tags stored on control keys. keyClickListener compares a key's tag with these, and any other
     * non-empty tag is typed as text. Plain keys carry their label as their tag, so a label equal
     * to one of these words would act as that control; none of the labels used here do.
     */
    private static final String KEY_DELETE = "delete";
    private static final String KEY_SHIFT = "shift";
    private static final String KEY_TO_DIGITS = "to_digits";
    private static final String KEY_TO_LETTERS = "to_letters";
    private static final String KEY_DONE = "done";

    /**
     * The case is applied when the keys are built, from upperCase.
     */
    private static final String[] LETTER_ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
    private static final String[] SYMBOLS = {"@", ".", "_", "-"};

    public interface KeyBoardStateChangeListener {
        void KeyBoardStateChange(int state, EditText editText);
    }

    /**
     * True while the keyboard is on screen.
     */
    public boolean isShow;

    private final Activity activity;
    private final ViewGroup rootView;
    private final ScrollView scrollView;

    /**
     * Both stay null until the first show runs ensureKeyboardView, which is why
     * setKeyboardInputType checks keysLayout.
     */
    private LinearLayout keyboardView;
    private LinearLayout keysLayout;
    /**
     * Set by each show and kept after hiding, so the HIDE notice carries the last field used.
     */
    private EditText editText;
    /**
     * Starts as password, so setting INPUTTYPE_PASSWORD before any other type returns early
     * without a reset.
     */
    private int inputType = INPUTTYPE_PASSWORD;
    /**
     * Used only by the password keyboard, and both are cleared whenever the type changes.
     */
    private boolean upperCase;
    private boolean digitPage;
    private KeyBoardStateChangeListener listener;

    public KeyboardUtil(Activity activity, ViewGroup rootView, ScrollView scrollView) {
        this.activity = activity;
        this.rootView = rootView;
        this.scrollView = scrollView;
    }

    public void setKeyBoardStateChangeListener(KeyBoardStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * One of the INPUTTYPE_ values; any other value gives the digit pad. Changing the type resets
     * shift and the password keyboard's digit page.
     */
    public void setKeyboardInputType(int inputType) {
        // The same type returns early, so shift and the digit page survive repeated touches on
        // fields of one type.
        if (this.inputType == inputType) {
            return;
        }
        this.inputType = inputType;
        upperCase = false;
        digitPage = false;
        // Before the first show there are no keys; ensureKeyboardView later builds them with the
        // stored type.
        if (keysLayout != null) {
            buildKeys();
        }
    }

    /**
     * Shows the keyboard for the field, hiding the system keyboard. The slide-in plays only when
     * animate is set and the keyboard was hidden.
     */
    public void show(EditText editText, boolean animate) {
        show(editText, animate, -1);
    }

    /**
     * As show(EditText, boolean); scrollTo is the ScrollView position to go to, or -1 to scroll
     * just enough for the field to be seen above the keyboard.
     */
    public void show(EditText editText, boolean animate, int scrollTo) {
        if (editText == null || rootView == null) {
            return;
        }
        this.editText = editText;
        // Repeats the touch listener's step, so a direct call to show also keeps the system
        // keyboard off this field.
        editText.setShowSoftInputOnFocus(false);
        hideSystemKeyBoard();
        // Focus gives the field a cursor, which input and delete read through getSelectionStart
        // and getSelectionEnd.
        if (!editText.hasFocus()) {
            editText.requestFocus();
        }
        ensureKeyboardView();

        // wasShown is taken before isShow is set, so animate only matters when coming from hidden.
        // clearAnimation stops a slide-out that is still running. Because isShow is already true
        // again, that slide-out's end callback will not hide the view.
        boolean wasShown = isShow;
        isShow = true;
        keyboardView.clearAnimation();
        keyboardView.setVisibility(View.VISIBLE);
        if (animate && !wasShown) {
            // Starts one full own height below its place (fromY 1, toY 0, relative to self) and
            // slides up over 200 ms.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(200);
            keyboardView.startAnimation(animation);
        }
        // Runs after the view becomes VISIBLE, because the ScrollView only shrinks on the next
        // layout, and scrollToField waits for that layout.
        scrollToField(scrollTo);
        if (listener != null) {
            listener.KeyBoardStateChange(KEYBOARD_SHOW, editText);
        }
    }

    public void hideKeyboardLayoutWithoutAnim() {
        hideKeyboard(false);
    }

    public void hideSystemKeyBoard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Uses the focused view's window token, falling back to the root's token when nothing has
        // focus.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        } else if (rootView != null) {
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }

    public void hideAllKeyBoard() {
        hideSystemKeyBoard();
        hideKeyboard(true);
    }

    private void hideKeyboard(boolean animate) {
        // Returns without notifying when the keyboard is already hidden or was never built.
        if (!isShow || keyboardView == null) {
            return;
        }
        // isShow drops at once, so a show during the slide-out can take over.
        isShow = false;
        keyboardView.clearAnimation();
        if (animate) {
            // The reverse of the slide-in: moves down by one own height.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            animation.setDuration(200);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A show during the 200 ms slide sets isShow back to true, and the view must
                    // then stay visible.
                    if (!isShow) {
                        keyboardView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            keyboardView.startAnimation(animation);
        } else {
            keyboardView.setVisibility(View.GONE);
        }
        // HIDE is sent when hiding starts, not when the slide ends.
        if (listener != null) {
            listener.KeyBoardStateChange(KEYBOARD_HIDE, editText);
        }
    }

    private void scrollToField(final int scrollTo) {
        if (scrollView == null) {
            return;
        }
        // When neither view is waiting for layout, sizes are current and the scroll happens now.
        // Otherwise it waits for the next global layout, after which the ScrollView has shrunk
        // above the keyboard.
        if (!scrollView.isLayoutRequested() && !keyboardView.isLayoutRequested()) {
            doScroll(scrollTo);
            return;
        }
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the scroll runs once, not on every later layout.
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                doScroll(scrollTo);
            }
        });
    }

    private void doScroll(int scrollTo) {
        // An explicit position wins, and the field's place is ignored.
        if (scrollTo >= 0) {
            scrollView.smoothScrollTo(0, scrollTo);
            return;
        }
        // A field outside the ScrollView cannot be brought into view by scrolling it.
        if (editText == null || !isDescendant(scrollView, editText)) {
            return;
        }
        Rect rect = new Rect();
        editText.getDrawingRect(rect);
        // Converts the field's own rect into the ScrollView's content coordinates, so it can be
        // compared with getScrollY.
        scrollView.offsetDescendantRectToMyCoords(editText, rect);
        int margin = dp(10);
        int top = scrollView.getScrollY();
        int bottom = top + scrollView.getHeight();
        // Example: scrollY 0, height 800, field bottom 900 and a 10 px margin scroll to 900 + 10 -
        // 800 = 110, leaving the bottom 10 px above the edge. A field above the top is placed 10
        // px below it, but never at a position under 0. A fully visible field causes no scroll.
        if (rect.bottom + margin > bottom) {
            scrollView.smoothScrollTo(0, rect.bottom + margin - scrollView.getHeight());
        } else if (rect.top - margin < top) {
            scrollView.smoothScrollTo(0, Math.max(0, rect.top - margin));
        }
    }

    private static boolean isDescendant(ViewGroup parent, View view) {
        Object p = view.getParent();
        // Climbs parents until reaching one that is not a View, such as the window root or null.
        while (p instanceof View) {
            if (p == parent) {
                return true;
            }
            p = ((View) p).getParent();
        }
        return false;
    }

    /**
     * Builds the keyboard once and adds it under the content; in a LinearLayout root a
     * match_parent ScrollView is turned into a weighted one so the keyboard gets its height.
     */
    private void ensureKeyboardView() {
        if (keyboardView != null) {
            return;
        }
        keyboardView = new LinearLayout(activity);
        keyboardView.setOrientation(LinearLayout.VERTICAL);
        keyboardView.setBackgroundColor(Color.parseColor("#D2D5DB"));
        // Clickable so taps in the gaps between keys stop at the keyboard instead of reaching
        // views under it.
        keyboardView.setClickable(true);
        // Starts GONE; show makes it visible.
        keyboardView.setVisibility(View.GONE);

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        topBar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView done = new TextView(activity);
        done.setText("完成");
        done.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        done.setTextColor(Color.parseColor("#FF7A22"));
        done.setGravity(Gravity.CENTER);
        done.setPadding(dp(15), 0, dp(15), 0);
        done.setTag(KEY_DONE);
        done.setOnClickListener(keyClickListener);
        topBar.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40)));
        keyboardView.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        keysLayout = new LinearLayout(activity);
        keysLayout.setOrientation(LinearLayout.VERTICAL);
        keysLayout.setPadding(dp(3), dp(3), dp(3), dp(3));
        keyboardView.addView(keysLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        buildKeys();

        if (rootView instanceof LinearLayout) {
            if (scrollView != null && scrollView.getParent() == rootView
                    && scrollView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                // Only a MATCH_PARENT height changes, to 0 with weight 1, so the ScrollView takes
                // whatever height the keyboard leaves. Any other height is kept as it is.
                if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    params.height = 0;
                    params.weight = 1;
                    scrollView.setLayoutParams(params);
                }
            }
            rootView.addView(keyboardView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (rootView instanceof FrameLayout) {
            // In a FrameLayout the keyboard overlays the bottom of the content instead of
            // shrinking it.
            rootView.addView(keyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        } else {
            // Other roots get plain params, and where the keyboard ends up depends on that root's
            // layout.
            rootView.addView(keyboardView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void buildKeys() {
        // Every rebuild recreates all rows and keys from scratch.
        keysLayout.removeAllViews();
        if (inputType == INPUTTYPE_PASSWORD && !digitPage) {
            LinearLayout first = newRow();
            for (char c : LETTER_ROWS[0].toCharArray()) {
                addKey(first, letter(c), null, 1);
            }
            LinearLayout second = newRow();
            // This row has 9 keys against 10 above, so side padding narrows it.
            second.setPadding(dp(16), 0, dp(16), 0);
            for (char c : LETTER_ROWS[1].toCharArray()) {
                addKey(second, letter(c), null, 1);
            }
            LinearLayout third = newRow();
            // Shift and delete weigh 1.5 each, so this row totals 1.5 + 7 + 1.5 = 10, matching the
            // first row.
            addKey(third, upperCase ? "小写" : "大写", KEY_SHIFT, 1.5f);
            for (char c : LETTER_ROWS[2].toCharArray()) {
                addKey(third, letter(c), null, 1);
            }
            addKey(third, "⌫", KEY_DELETE, 1.5f);
            LinearLayout fourth = newRow();
            addKey(fourth, "123", KEY_TO_DIGITS, 2);
            for (String symbol : SYMBOLS) {
                addKey(fourth, symbol, null, 1);
            }
            addKey(fourth, "完成", KEY_DONE, 2);
        } else {
            // Three rows where row * 3 + col gives 1 to 3, 4 to 6 and 7 to 9.
            for (int row = 0; row < 3; row++) {
                LinearLayout line = newRow();
                for (int col = 1; col <= 3; col++) {
                    addKey(line, String.valueOf(row * 3 + col), null, 1);
                }
            }
            LinearLayout last = newRow();
            // The bottom-left key depends on the type: ABC returns the password keyboard to
            // letters, X serves ID cards, and any other type gets a blank key that keeps 0
            // centred.
            if (inputType == INPUTTYPE_PASSWORD) {
                addKey(last, "ABC", KEY_TO_LETTERS, 1);
            } else if (inputType == INPUTTYPE_ID_CARD) {
                addKey(last, "X", null, 1);
            } else {
                // Disabled, and its empty tag would be ignored by keyClickListener anyway. The
                // state list draws it transparent.
                addKey(last, "", null, 1).setEnabled(false);
            }
            addKey(last, "0", null, 1);
            addKey(last, "⌫", KEY_DELETE, 1);
        }
    }

    private String letter(char c) {
        return String.valueOf(upperCase ? Character.toUpperCase(c) : c);
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        keysLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /**
     * A key without an action tag types its label.
     */
    private TextView addKey(LinearLayout row, String label, String action, float weight) {
        TextView key = new TextView(activity);
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, action == null ? 20 : 15);
        key.setTextColor(Color.parseColor("#333333"));
        // For plain keys the tag doubles as the text typed, and accessibility reads the same
        // label.
        key.setTag(action == null ? label : action);
        key.setContentDescription(action == null ? label : action);
        key.setBackground(keyBackground(action == null));
        key.setOnClickListener(keyClickListener);
        // Width 0 plus weight shares the row's width among the keys in proportion to their
        // weights.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(46), weight);
        params.setMargins(dp(3), dp(3), dp(3), dp(3));
        row.addView(key, params);
        return key;
    }

    private StateListDrawable keyBackground(boolean plain) {
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(dp(4));
        normal.setColor(plain ? Color.WHITE : Color.parseColor("#ADB3BC"));
        GradientDrawable pressed = new GradientDrawable();
        pressed.setCornerRadius(dp(4));
        pressed.setColor(Color.parseColor("#C7CBD1"));
        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable uses the first state that matches. Pressed therefore beats disabled,
        // and the empty state set, added last, covers everything else.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(Color.TRANSPARENT));
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    private final View.OnClickListener keyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag();
            if (KEY_DONE.equals(tag)) {
                hideKeyboard(true);
            } else if (KEY_SHIFT.equals(tag)) {
                upperCase = !upperCase;
                buildKeys();
            } else if (KEY_TO_DIGITS.equals(tag)) {
                digitPage = true;
                buildKeys();
            } else if (KEY_TO_LETTERS.equals(tag)) {
                digitPage = false;
                buildKeys();
            } else if (KEY_DELETE.equals(tag)) {
                delete();
            } else if (tag != null && tag.length() > 0) {
                input(tag);
            }
        }
    };

    private void input(String text) {
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // A negative selection means the field has no cursor, and the text then goes at the end.
        if (start < 0 || end < 0) {
            start = end = editable.length();
        }
        // Replaces the selected range in either direction, or inserts at the cursor. Example:
        // "abc" with the cursor at 1, typing X, gives "aXbc". Because the change goes through the
        // Editable, input filters can still change or reject it.
        editable.replace(Math.min(start, end), Math.max(start, end), text);
        notifyInput();
    }

    private void delete() {
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0 || end < 0) {
            start = end = editable.length();
        }
        // A selection is deleted whole; otherwise the character before the cursor is removed, and
        // at position 0 nothing is.
        if (start != end) {
            editable.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            editable.delete(start - 1, start);
        }
        notifyInput();
    }

    private void notifyInput() {
        if (listener != null) {
            listener.KeyBoardStateChange(KEYBOARD_INPUT, editText);
        }
    }

    /**
     * Same rounding as elsewhere: at density 3, dp(46) = (int)(138 + 0.5) = 138.
     */
    private int dp(float value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
