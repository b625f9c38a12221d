package com.prilavik.pokemoncheats;

import android.os.Bundle;

import com.prilavik.pokemoncheats.utils.DialogUtil_;

/**
 * Written by hand as AndroidAnnotations would generate it: the @Bean before super.onCreate, then the layout,
 * the WebView and @AfterViews.
 */
public final class BrowserActivity_ extends BrowserActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
    }

    private void init_(Bundle savedInstanceState) {
        dialogUtil = DialogUtil_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChanged();
    }

    private void onViewChanged() {
        webView = findViewById(R.id.webView);
        afterViews();
    }
}
