package com.alrazo.android.atgmall;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.alrazo.android.atgmall.Util.SharedPreUtil;

/**
 * Web main screen: one WebView showing the "url" extra of a push launch, else the web address
 * kept in the preferences. Links open in the same WebView.
 */
public class NewMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);

        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, a tapped link would be handed to another app; with the default
        // one, pages keep loading in this WebView.
        webView.setWebViewClient(new WebViewClient());

        String url = getIntent().getStringExtra("url");
        // Only a missing extra falls back to the stored address. An empty "url" extra is loaded as
        // it stands.
        if (url == null){
            url = SharedPreUtil.getURLTerm(this);
        }
        webView.loadUrl(url);
    }
}
