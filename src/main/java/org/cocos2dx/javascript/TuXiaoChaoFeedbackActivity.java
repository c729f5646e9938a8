/*
 * Opens a WebView that POSTs the static parameters to the static URL, with the static title shown
 * above it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.nio.charset.StandardCharsets;

/**
 * The feedback page: shows the title and posts openParams, the user's parameters, to url.
 */
public class TuXiaoChaoFeedbackActivity extends Activity {
    /**
     * All three fields must be set before the activity starts. A null openParams throws in
     * onCreate.
     */
    public static String title;
    public static String url;
    public static String openParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(title);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.postUrl(url, openParams.getBytes(StandardCharsets.UTF_8));
    }
}
