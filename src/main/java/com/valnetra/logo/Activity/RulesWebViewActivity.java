/*
 * Shows the bundled rules.html in a WebView with JavaScript turned on and a JavaScriptInterface
 * registered under the name "Android". Pressing back opens a new MainActivity on its Home tab and
 * finishes this screen.
 */
package com.valnetra.logo.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.valnetra.logo.Other.JavaScriptInterface;
import com.valnetra.logo.R;

public class RulesWebViewActivity extends AppCompatActivity {

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules_web_view);

        WebView webView = findViewById(R.id.webView);
        // Without JavaScript the page's button could not reach the Android interface.
        webView.getSettings().setJavaScriptEnabled(true);
        // rules.html's call button calls Android.callToUs()
        webView.addJavascriptInterface(new JavaScriptInterface(this), "Android");
        webView.loadUrl("file:///android_asset/rules.html");
    }

    /**
     * MainActivity finishes itself when it opens this page, so back starts it again on tab 0
     * rather than returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(RulesWebViewActivity.this, MainActivity.class);
        intent.putExtra("from", 0);
        startActivity(intent);
        finish();
    }
}
