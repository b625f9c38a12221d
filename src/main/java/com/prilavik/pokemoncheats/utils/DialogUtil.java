/*
 * Keeps one tracked dialog on a context that AndroidAnnotations injects. Each show method first
 * dismisses the dialog it tracked last, then builds and shows a new one and stores it in
 * currentDialog. The convenience overloads fill in defaults: no title, not cancelable, or an OK or
 * No button that only closes the current dialog. They all funnel into three full methods marked
 * @UiThread, which the generated subclass runs on the main thread; dismissCurrentDialog exposes
 * the same close step.
 */
package com.prilavik.pokemoncheats.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;

@EBean
public class DialogUtil {
    @RootContext
    protected Context context;

    /**
     * The last dialog shown; it is never reset after dismissal, so later close calls rely on
     * isShowing rather than on null.
     */
    private Dialog currentDialog;

    @UiThread
    public void showLoadingDialog(String title, String message, Boolean cancelable) {
        closeCurrentDialog();
        // The dialog is indeterminate, a spinner with no progress value, and cancelable decides
        // whether the user can back out of it.
        this.currentDialog = ProgressDialog.show(context, title, message, true, cancelable);
    }

    public void showLoadingDialog(int resMessage, Boolean cancelable) {
        // The resource is resolved on the calling thread; an unknown id throws
        // Resources.NotFoundException before any dialog work is posted.
        showLoadingDialog(null, context.getString(resMessage), cancelable);
    }

    public void showLoadingDialog(String message) {
        showLoadingDialog(null, message, false);
    }

    @UiThread
    public void showMessageDialog(String title, String message, DialogInterface.OnClickListener messageListener, boolean shouldCancelable) {
        closeCurrentDialog();

        AlertDialog defaultMessageDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(shouldCancelable)
                .create();

        // The button is added after create(); AlertDialog buttons dismiss the dialog after their
        // listener runs, so a null listener still closes it.
        defaultMessageDialog.setButton(Dialog.BUTTON_POSITIVE, "OK", messageListener);

        defaultMessageDialog.show();
        // Stored only after show(), so the next show or dismiss call can close this dialog.
        this.currentDialog = defaultMessageDialog;
    }

    public void showMessageDialog(String title, String message) {
        // Closes whatever dialog is current when clicked, which is this one unless another was
        // shown since.
        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                closeCurrentDialog();
            }
        };
        showMessageDialog(title, message, yesListener, false);
    }

    public void showMessageDialog(String message) {
        showMessageDialog(null, message);
    }

    public void showMessageDialog(String message, DialogInterface.OnClickListener messageListener) {
        showMessageDialog(null, message, messageListener, false);
    }

    public void showMessageDialog(String title, String message, DialogInterface.OnClickListener messageListener) {
        showMessageDialog(title, message, messageListener, false);
    }

    public void showMessageDialog(String message, DialogInterface.OnClickListener messageListener, boolean shouldCancelable) {
        showMessageDialog(null, message, messageListener, shouldCancelable);
    }

    @UiThread
    public void showConfirmDialog(String title, String message, String yesText, String noText, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        closeCurrentDialog();
        // Built not cancelable, so it leaves only through one of its two buttons or a later show
        // or dismiss call.
        AlertDialog confirmationDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .create();

        confirmationDialog.setButton(Dialog.BUTTON_POSITIVE, yesText, yesListener);
        confirmationDialog.setButton(Dialog.BUTTON_NEGATIVE, noText, noListener);

        confirmationDialog.show();
        this.currentDialog = confirmationDialog;
    }

    public void showConfirmDialog(String message, String yesText, String noText, DialogInterface.OnClickListener yes) {
        // The No button only closes the current dialog; callers supply behavior just for Yes.
        DialogInterface.OnClickListener defaultNoListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                closeCurrentDialog();
            }
        };

        showConfirmDialog(null, message, yesText, noText, yes, defaultNoListener);
    }

    @UiThread
    public void dismissCurrentDialog() {
        // Public entry for the private close step, which the show methods call directly because
        // they already run on the UI thread.
        closeCurrentDialog();
    }

    private void closeCurrentDialog() {
        // The reference is null before the first show, and the isShowing test skips a dialog the
        // user has already closed.
        if (this.currentDialog != null && this.currentDialog.isShowing()) {
            this.currentDialog.dismiss();
        }
    }
}
