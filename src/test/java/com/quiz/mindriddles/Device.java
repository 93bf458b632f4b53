/*
 * Runs as a program rather than a suite: main hands the class to JUnit so Robolectric's runner
 * builds the Android environment, and the single test drives the app from typed commands. After
 * every command, show compares the newest dialog, toast, started intents, ad log length and
 * finishing state with fields holding what it printed last, so each change prints once.
 */
package com.quiz.mindriddles;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The start command's phone and its user: starts MainActivity under Robolectric, prints its rows,
 * then takes one command a line from standard input (answer N, share N, allow, back, home, open,
 * wait S) and prints what the screen and the log show after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {

    /**
     * Runs the test in this process, prints the trace of each failure, and exits with 0 on success
     * or 1 otherwise.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Device.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric's main thread never ends by itself.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    ActivityController<MainActivity> controller;
    MainActivity activity;
    /**
     * Last dialog seen by show; compared by identity, so a dialog is printed only when a newer one
     * appears.
     */
    Dialog dialog;
    Toast toast;
    /**
     * How many "Ads" log lines are printed so far; with 3 printed and 5 logged, show prints items
     * 3 and 4 and leaves this at 5.
     */
    int logs;
    boolean finished;

    @Test
    public void run() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerV);
        // Rows are printed by adapter index, which is the N that answer and share take.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            System.out.println(i + ": " + ((TextView) row(i).findViewById(R.id.questionTV)).getText());
        }
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            // A blank line splits to one empty word and falls to the default, which prints the
            // command list.
            String[] words = line.trim().split("\\s+");
            // A missing or non-numeric N, or a row with no view holder, throws; the exception is
            // printed and the loop goes on.
            try {
                switch (words[0]) {
                    case "answer": row(Integer.parseInt(words[1])).findViewById(R.id.answerIV).performClick(); break;
                    case "share": row(Integer.parseInt(words[1])).performClick(); break;
                    case "allow": shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE); break;
                    case "back":
                        if (dialog != null && dialog.isShowing()) {
                            dialog.onBackPressed();
                            System.out.println("dialog closed");
                        } else {
                            activity.onBackPressed();
                        }
                        break;
                    case "home": controller.pause().stop(); break;
                    case "open": controller.restart().resume(); break;
                    // Runs main-looper tasks due within S seconds of the simulated clock, e.g.
                    // wait 40 fires anything posted for up to 40 seconds later.
                    case "wait": shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(words[1]))); break;
                    default: System.out.println("commands: answer N, share N, allow, back, home, open, wait S");
                }
            } catch (RuntimeException e) {
                System.out.println(e);
            }
            show();
        }
    }

    /** Scrolls row n onto the screen and returns its card. */
    View row(int n) {
        RecyclerView list = activity.findViewById(R.id.recyclerV);
        // Scrolling only asks for layout; idling runs it so the holder exists, else
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(n);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    /** Prints what has changed on the screen and in the ads' log. */
    void show() {
        // Idling first lets work posted to the main looper, such as ad loads, run before the state
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowDialog.getLatestDialog() != dialog && (dialog = ShadowDialog.getLatestDialog()).isShowing()) {
            System.out.println("dialog: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        }
        if (ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Drains the queue of started activities; a chooser carries the send intent in
        // EXTRA_INTENT, and any other intent is printed with its requested permission names.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            Intent send = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("started: " + intent.getAction() + (send == null
                    ? " " + Arrays.toString(intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                    : " \"" + intent.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\" " + send.getAction() + " "
                    + send.getType() + " " + send.getParcelableExtra(Intent.EXTRA_STREAM)));
        }
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("Ads");
        for (; logs < items.size(); logs++) {
            System.out.println("log: " + items.get(logs).msg);
        }
        if (activity.isFinishing() && !finished) {
            finished = true;
            System.out.println("finished");
        }
    }
}
