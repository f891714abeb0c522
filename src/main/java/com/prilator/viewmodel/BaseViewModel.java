/*
 * Abstract parent that gives every view model BaseObservable change notification.
 */
package com.prilator.viewmodel;

import android.databinding.BaseObservable;

public abstract class BaseViewModel extends BaseObservable {

    public BaseViewModel() {
    }
}
