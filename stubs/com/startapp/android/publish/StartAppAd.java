// Stand-in for StartApp's ads, which no registry here serves: it shows no ad.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void onBackPressed(Context context) {
        Log.i("StartApp", "back pressed, no ad shown");
    }
}
