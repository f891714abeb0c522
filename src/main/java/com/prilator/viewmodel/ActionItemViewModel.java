/*
 * Holds bindable state for one list or bar item: title and subtitle text, checked, enabled and
 * visibility flags, and an optional click listener.
 */
package com.prilator.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.prilator.util.StringUtils;

public class ActionItemViewModel extends BaseViewModel {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableBoolean checked = new ObservableBoolean(false);
    public ObservableBoolean enabled = new ObservableBoolean(false);
    /**
     * Whether a top bar bound to this item shows its title and its right-hand text.
     */
    public ObservableBoolean titleVisible = new ObservableBoolean(true);
    public ObservableBoolean rightVisible = new ObservableBoolean(true);
    /**
     * A plain field rather than an observable, so replacing it after binding does not notify the
     * view.
     */
    private View.OnClickListener clickListener;

    public ActionItemViewModel(String title, String subtitle) {
        this.title.set(title);
        this.subtitle.set(subtitle);
        // enabled is worked out once, here, from whether the subtitle is numeric; setting subtitle
        // later does not update it.
        this.enabled.set(StringUtils.isNumeric(subtitle));
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
