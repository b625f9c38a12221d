// Stand-in for the Pushbots push service, which no registry here serves: it only logs.
package com.pushbots.push;

import android.content.Context;
import android.util.Log;

public class Pushbots {
    private static final Pushbots INSTANCE = new Pushbots();

    public static Pushbots sharedInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Log.i("Pushbots", "init " + context.getPackageName());
    }
}
