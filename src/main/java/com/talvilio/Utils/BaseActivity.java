/*
 * Lets each server-calling screen cover a request with a loader, report a failure in a modal
 * dialog and check connectivity first. A screen calls showLoader just before enqueueing and
 * hideLoader first in both callbacks. The single loader dialog is built lazily for each activity
 * and is then only shown and dismissed, so its state lives in dialogLoader for the activity's
 * lifetime.
 */
package com.talvilio.Utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talvilio.R;

/**
 * Superclass of the screens that call the server: a loader, an error dialog and a connectivity
 * check. The loader is the same non-cancelable progressdialog the event fragments build for
 * themselves.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until the first showLoader; calling hideLoader before then does nothing.
     */
    private AlertDialog dialogLoader;

    /**
     * Does nothing while the loader is already showing, so back-to-back requests share one.
     */
    public void showLoader() {
        if (dialogLoader == null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            alertDialogBuilder.setView(dialogView);
            dialogLoader = alertDialogBuilder.create();
            // A transparent window background leaves only the inflated layout visible, without the
            // dialog's default frame.
            dialogLoader.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside taps cannot close it, so only hideLoader removes it.
            dialogLoader.setCancelable(false);
        }
        if (!dialogLoader.isShowing()) {
            dialogLoader.show();
        }
    }

    public void hideLoader() {
        if (dialogLoader != null && dialogLoader.isShowing()) {
            dialogLoader.dismiss();
        }
    }

    /**
     * message may be null (a failure's getMessage()); the dialog then shows no text.
     */
    public void showDailogForError(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Error");
        builder.setMessage(message);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // Every call builds a new dialog, so two errors in a row stack two dialogs.
        builder.create().show();
    }

    public boolean isInternetConneted() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and so false; a network that exists but is not yet
        // connected also gives false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
