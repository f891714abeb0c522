// Stand-in for the payment SDK (billing, not served): the agreement page, a WebView built in code.
package com.zenbevio.secure.ui;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class AgreementLayout extends FrameLayout {

    public AgreementLayout(Context context) {
        super(context);
        WebView webView = new WebView(context);
        webView.setId(Res.Ids.agreementWebView);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
