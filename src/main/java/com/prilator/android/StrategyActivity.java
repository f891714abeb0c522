/*
 * Shows one article in a WebView, fetched by the articleId given in the launching intent. onCreate
 * builds the progress dialog and configures the WebView before loadArticle starts, because the
 * request shows that dialog at once and its success handler renders into the WebView.
 * renderArticle places the fetched title, update time and body between header and footer HTML read
 * from the app's assets.
 */
package com.prilator.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.api.ArticleUrls;
import com.prilator.model.Strategy;
import com.prilator.util.AppUtils;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

public class StrategyActivity extends BaseActivity {

    private WebView webView;
    Context context = this;
    Strategy strategy;
    /**
     * Stays 0 when the intent has no articleId extra.
     */
    private int articleId = 0;
    ProgressDialog progressDialog = null;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            default:
                break;
            }
        }
    };

    /**
     * Reads an asset into a buffer sized from available() with a single read, and decodes it as
     * UTF-8. Any failure is printed and yields an empty string, so a missing header or footer only
     * drops that part of the page.
     */
    private String readAsset(String filename) {
        String res = "";
        try {
            InputStream in = getResources().getAssets().open(filename);
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            res = EncodingUtils.getString(buffer, "utf-8");
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    private void loadArticle() {
        progressDialog.show();
        FinalHttp http = new FinalHttp();
        // The article request is sent with a null signature, and no token is read for it.
        AppUtils.applySignature(http, null);
        http.get(ArticleUrls.articleUrl(articleId),
                new AjaxCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The dialog is dismissed before parsing, so a body that fails to parse
                        // leaves the page blank with no message.
                        progressDialog.dismiss();
                        try {
                            strategy = new Strategy(new JSONObject(data.toString()));
                            renderArticle();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onLoading(long count, long current) {
                    }
                    // On failure the dialog closes and a short load-failed toast is shown.
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        progressDialog.dismiss();
                        Toast toast = Toast.makeText(context, "加载失败",
                                Toast.LENGTH_SHORT);
                        toast.show();
                    };
                });
    }

    final void renderArticle() {
        try {
            // The title is HTML-escaped, but the content is inserted as is, so its markup renders.
            // The literal markup here closes an h1 and opens the article div between the two asset
            // parts.
            String str = readAsset("note_header.html")
                    + TextUtils.htmlEncode(String.valueOf(strategy.getTitle()))
                    + "</h1><div class=\"aside\"> <span>创建时间："
                    + AppUtils.formatDate("yyyy-MM-dd HH:mm", strategy.getUpdateTime())
                    + "</span> </div><hr/>" + "<div class=\"article\">"
                    + strategy.getContent() + readAsset("note_footer.html");
            // No base URL is given, and the text is declared UTF-8, matching how the assets were
            // decoded.
            webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
        } catch (Exception e) {
        }
    }

    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A plain WebViewClient keeps clicked links loading inside this WebView instead of passing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setSupportMultipleWindows(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.strategy_layout);

        // The dialog is created before loadArticle, which shows it immediately.
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.setMessage("加载中，请稍候...");
        this.articleId = getIntent().getIntExtra("articleId", 0);

        findViewById(R.id.back_btn).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        this.webView = (WebView) findViewById(R.id.webview);
        configureWebView();
        loadArticle();
    }
}
