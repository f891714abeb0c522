/*
 * Holds the views shared by the web status layouts: a top bar binding, a loading image and its
 * container, a MultipleStatusView, a pull-to-refresh frame, a content container, two plain views
 * and a WebView. It maps nothing itself. Each subclass resolves the views and passes them in, and
 * because the fields are final they are fixed once the constructor returns.
 */
package com.prilator.android.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prilator.view.MultipleStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class BaseStatusBinding extends ViewDataBinding {
    
    // views
    public final LinearLayout loadingLayout;
    public final ImageView loadingImage;
    public final MultipleStatusView statusView;
    public final RelativeLayout contentLayout;
    public final PtrFrameLayout refreshLayout;
    public final View statusBar;
    public final View statusBarView;
    public final IncludeTopBarBinding topBar;
    public final WebView webView;

    protected BaseStatusBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , IncludeTopBarBinding topBar0
            , ImageView loadingImage0
            , View statusBar0
            , LinearLayout loadingLayout0
            , MultipleStatusView statusView0
            , PtrFrameLayout refreshLayout0
            , RelativeLayout contentLayout0
            , View statusBarView0
            , WebView webView0
            ) {
        // localFieldCount comes from the subclass and sets how many observed fields the base class
        // tracks.
        super(bindingComponent, root, localFieldCount);
        this.topBar = topBar0;
        this.loadingImage = loadingImage0;
        this.statusBar = statusBar0;
        this.loadingLayout = loadingLayout0;
        this.statusView = statusView0;
        this.refreshLayout = refreshLayout0;
        this.contentLayout = contentLayout0;
        this.statusBarView = statusBarView0;
        this.webView = webView0;
    }
}
