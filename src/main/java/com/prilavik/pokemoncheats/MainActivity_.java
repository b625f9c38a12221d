package com.prilavik.pokemoncheats;

import android.os.Bundle;
import android.view.View;

import com.prilavik.pokemoncheats.events.ChangeFragment;
import com.prilavik.pokemoncheats.events.PopFragmentEvent;
import com.squareup.otto.Subscribe;

/**
 * Written by hand as AndroidAnnotations would generate it: injections and @AfterInject before super.onCreate,
 * then the layout, the views, the click listeners. Otto reads @Subscribe only on the registered class itself,
 * so the subscribers are declared again here.
 */
public final class MainActivity_ extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChanged();
    }

    private void onViewChanged() {
        toolbar = findViewById(R.id.toolbar);
        share = findViewById(R.id.share);
        rate = findViewById(R.id.rate);
        mPlusOneButton = findViewById(R.id.plus_one_button);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShareClicked();
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRateClicked();
            }
        });
    }

    @Subscribe
    @Override
    public void changeFragment(ChangeFragment changeFragment) {
        super.changeFragment(changeFragment);
    }

    @Subscribe
    @Override
    public void popFragment(PopFragmentEvent e) {
        super.popFragment(e);
    }
}
