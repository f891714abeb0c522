package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * userName is fixed at construction, so no change notification is ever needed.
 */
public class User extends BaseObservable {
    private String userName;

    public User(String userName) {
        this.userName = userName;
    }

    @Bindable
    public String getUserName() {
        return userName;
    }

}
