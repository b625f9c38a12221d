// Stand-in for Facebook's SDK, whose real start-up calls Facebook's servers, out of reach here: it does nothing.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
