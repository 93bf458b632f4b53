/*
 * Shows a message-only dialog, with no title or buttons, on the given context.
 */
package com.quiz.mindriddles;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class Alerter {

    public static void AlertPlease(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .show();
    }
}
