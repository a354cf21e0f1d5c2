package com.valnetra.logo.Other;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

/**
 * Static helpers that show a toast, a snackbar with or without an action, and alert dialogs with
 * one or two buttons. None of them keeps a reference to what it shows.
 */
public class AppAlerts {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSnackBar(View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    public static void showSnackBarWithAction(View view, String message, String action, View.OnClickListener onClickListener) {
        // LENGTH_INDEFINITE keeps the bar on screen until the action is tapped or the bar is
        // dismissed, unlike the timed bar in showSnackBar.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(action, onClickListener);
        snackbar.show();
    }

    public static void showAlertMessage(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null listener on OK means the button only dismisses the dialog.
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .create()
                .show();
    }

    public static void showAlertWithAction(Context context, String title, String message,
                                           String positiveButton, String negativeButton,
                                           DialogInterface.OnClickListener onClickListener, boolean cancelable) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton, onClickListener);

        // The flag only decides whether a negative button appears, and that button's null listener
        // just dismisses. setCancelable is never called, so the back button still cancels the
        // dialog.
        if (cancelable)
            builder.setNegativeButton(negativeButton, null);

        builder.create()
                .show();
    }

}
