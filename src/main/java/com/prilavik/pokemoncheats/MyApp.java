/*
 * Enables multidex, starts Crashlytics and Firebase, logs an app-open event and builds two
 * Retrofit adapters over one OkHttp client with 5-second connect, read and write timeouts. getApi2
 * and getApi3 each create a RestService for the second or third API root and store it in the
 * shared api field, so that field holds whichever service was created last. Both getters depend on
 * onCreate having built their adapter first.
 */
package com.prilavik.pokemoncheats;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.firebase.client.Firebase;
import com.google.gson.Gson;
import com.prilavik.pokemoncheats.utils.LenientGsonConverter;
import com.squareup.okhttp.OkHttpClient;

import io.fabric.sdk.android.Fabric;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class MyApp extends MultiDexApplication {

    /**
     * Refers to this application instance; getContext returns it.
     */
    public Context ctx = this;

    public Context getContext() {
        return ctx;
    }

    public static RestService api;

    public static final String API_KEY = "";

    public static RestAdapter restAdapter;
    public static RestAdapter restAdapter2;
    public static RestAdapter restAdapter3;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        Firebase.setAndroidContext(this);
        // A single client serves both adapters, so these timeouts apply to every request either
        // one makes.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(5000, TimeUnit.MILLISECONDS);
        okHttpClient.setReadTimeout(5000, TimeUnit.MILLISECONDS);
        okHttpClient.setWriteTimeout(5000, TimeUnit.MILLISECONDS);
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("App Opened")
                .putContentType("Open"));
        restAdapter2 = new RestAdapter.Builder()
                .setEndpoint(getString(R.string.api_root2))
                .setConverter(new LenientGsonConverter(new Gson()))
                .setClient(new OkClient(okHttpClient))
                .build();
        restAdapter3 = new RestAdapter.Builder()
                .setEndpoint(getString(R.string.api_root3))
                .setConverter(new LenientGsonConverter(new Gson()))
                .setClient(new OkClient(okHttpClient))
                .build();
    }

    public static RestService getApi3() {
        // Creates a fresh proxy on every call and overwrites api with it.
        api = restAdapter3.create(RestService.class);
        return api;
    }

    public static RestService getApi2() {
        api = restAdapter2.create(RestService.class);
        return api;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex must be installed before the base context is attached so that classes in
        // secondary dex files can be loaded.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }

}
