// Stand-in for the +1 button of a sign-in service, which no registry here serves: a plain view that shows the
// text its layout gives and logs what it is initialised with.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class PlusOneButton extends TextView {
    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String url, int activityRequestCode) {
        Log.i("PlusOneButton", "initialized for " + url + ", request code " + activityRequestCode);
    }
}
