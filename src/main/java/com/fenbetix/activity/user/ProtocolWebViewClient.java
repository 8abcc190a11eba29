package com.fenbetix.activity.user;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens links of the agreement page in the same WebView instead of a browser.
 */
class ProtocolWebViewClient extends WebViewClient {
    final Protocol protocol;

    ProtocolWebViewClient(Protocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true marks the URL as handled here, so the loadUrl above keeps it in this
        // view.
        view.loadUrl(url);
        return true;
    }
}
