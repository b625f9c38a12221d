// Stand-in for Facebook's SDK (see FacebookSdk): the share dialog logs the content it would share.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

public class ShareDialog {
    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> contentType) {
        return true;
    }

    public void show(Object content) {
        Log.i("ShareDialog", "share " + content);
    }
}
