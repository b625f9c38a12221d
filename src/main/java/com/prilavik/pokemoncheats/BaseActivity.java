/*
 * Initializes the Facebook SDK and registers the activity on the shared event bus when it is
 * created, then unregisters it when it is destroyed, so subclasses receive bus events only while
 * alive. It also holds the currentFragment slot that subclasses use to track the visible fragment.
 */
package com.prilavik.pokemoncheats;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import com.facebook.FacebookSdk;
import com.prilavik.pokemoncheats.utils.BusUtil;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EActivity;

@EActivity
@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {
    protected Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        BusUtil.BUS.register(this);
    }

    @AfterInject
    protected void afterInject() { }

    @Override
    protected void onDestroy() {
        try {
            // Any exception from unregistering is ignored so that super.onDestroy still runs.
            BusUtil.BUS.unregister(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

}
