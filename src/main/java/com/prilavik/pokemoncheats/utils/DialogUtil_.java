/*
 * Generated subclass that supplies the context and moves the @UiThread methods onto the main
 * thread. getInstance_ builds a fresh instance on each call, and init_ copies context_ into the
 * inherited context field. Each overridden method posts the parent's body to a Handler on the main
 * looper. The inherited overloads reach these overrides through virtual dispatch, so they are
 * posted too. rebind swaps the context for dialogs built afterwards.
 */
package com.prilavik.pokemoncheats.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public final class DialogUtil_ extends DialogUtil {

    private Context context_;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread built this
     * instance.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private DialogUtil_(Context context) {
        context_ = context;
        init_();
    }

    public static DialogUtil_ getInstance_(Context context) {
        // No caching: each instance has its own currentDialog, so a dialog shown through one
        // instance cannot be dismissed through another.
        return new DialogUtil_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void showMessageDialog(final String title, final String message, final DialogInterface.OnClickListener messageListener, final boolean shouldCancelable) {
        // Always posted, even from the main thread, so the dialog appears on a later loop pass
        // rather than before this returns.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches DialogUtil's body; an unqualified call would
                // re-enter this override and post again endlessly.
                DialogUtil_.super.showMessageDialog(title, message, messageListener, shouldCancelable);
            }
        });
    }

    @Override
    public void dismissCurrentDialog() {
        // Posted to the same handler as the show calls, so a dismiss queued after a show runs
        // after it.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                DialogUtil_.super.dismissCurrentDialog();
            }
        });
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final String yesText, final String noText, final DialogInterface.OnClickListener yesListener, final DialogInterface.OnClickListener noListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                DialogUtil_.super.showConfirmDialog(title, message, yesText, noText, yesListener, noListener);
            }
        });
    }

    @Override
    public void showLoadingDialog(final String title, final String message, final Boolean cancelable) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                DialogUtil_.super.showLoadingDialog(title, message, cancelable);
            }
        });
    }
}
