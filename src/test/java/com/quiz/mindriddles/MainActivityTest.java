/*
 * Checks the activity under Robolectric: its riddle list, the answer dialog, sharing, exit on a
 * double back press, and when banner and interstitial ads are requested and shown. Each test gets
 * a freshly set-up activity, and time moves only through pass, which advances the main looper's
 * clock, so ad timing is asserted in whole seconds. The ad checks read the "Ads" log through ads,
 * whose prefix match lets "interstitial" count both requests and shown ads.
 */
package com.quiz.mindriddles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;
    RecyclerView list;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.recyclerV);
    }

    /**
     * Scrolls so the row gets a bound view holder; without the idle the holder would be null.
     */
    View row(int n) {
        list.scrollToPosition(n);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    /**
     * Taps row n's answer icon and returns the newest dialog's message, shaped as answer, blank
     * line, type in brackets.
     */
    String answer(int n) {
        row(n).findViewById(R.id.answerIV).performClick();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Advances the simulated clock, running the main-looper tasks due in that span.
     */
    void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** How many of the ads' log lines start with the given words. */
    int ads(String words) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (item.msg.startsWith(words)) count++;
        }
        return count;
    }

    @Test
    public void listShowsEveryRiddleInTheAssetFontOnCardsOfAllTwelveColours() {
        assertEquals(13, list.getAdapter().getItemCount());
        TextView first = row(0).findViewById(R.id.questionTV);
        assertEquals("What has keys but opens no doors?", first.getText().toString());
        assertNotEquals(Typeface.DEFAULT, first.getTypeface());
        assertEquals("What has one eye but cannot see?",
                ((TextView) row(12).findViewById(R.id.questionTV)).getText().toString());

        // Builds twelve fresh holders rather than bound rows; twelve distinct colours across
        // twelve new cards, one of them #a0db8e.
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            CardView card = (CardView) list.getAdapter().createViewHolder(list, 0).itemView;
            colours.add(card.getCardBackgroundColor().getDefaultColor());
        }
        assertEquals(12, colours.size());
        assertTrue(colours.contains(Color.parseColor("#a0db8e")));
    }

    @Test
    public void answerIconShowsThatRowsAnswerAndType() {
        assertEquals("The letter M\n\n(Word)", answer(7));
    }

    @Test
    public void cardIsSharedAsAnImageOnlyOnceStorageIsAllowed() {
        // Without the permission the tap requests storage access, and the only activity started is
        // that request, not a chooser.
        row(3).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once granted, the same tap starts a chooser whose inner intent sends a JPEG by a media
        // content URI.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(3).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image : ", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://media/"));
    }

    @Test
    public void secondBackWithinThreeSecondsExitsAndEachBackTriesAnInterstitial() {
        activity.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(1, ads("interstitial shown"));
        // Three seconds after the first press the next one counts as a new first press; the press
        // two seconds later exits, and the three presses show two interstitials in all.
        pass(3);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        pass(2);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(2, ads("interstitial shown"));
    }

    @Test
    public void interstitialsAreTriedEveryFortySecondsOnlyWhileTheAppIsInFront() {
        // Trace: at 0s one request, at 40s it is shown, at 80s the second request, at 120s the
        // second show, four lines in all; 200 stopped seconds add none, and the third request
        // comes 40 seconds after the resume.
        assertEquals(1, ads("interstitial"));
        pass(39);
        assertEquals(1, ads("interstitial"));
        pass(1);
        assertEquals(1, ads("interstitial shown"));
        pass(40);
        assertEquals(2, ads("interstitial requested"));
        pass(40);
        assertEquals(2, ads("interstitial shown"));

        controller.pause().stop();
        pass(200);
        assertEquals(4, ads("interstitial"));
        controller.restart().resume();
        pass(39);
        assertEquals(4, ads("interstitial"));
        pass(1);
        assertEquals(3, ads("interstitial requested"));
    }

    @Test
    public void bannerIsRequestedAtStartAndTwoSecondsAfterEachLoadOnlyWhileTheAppIsInFront() {
        // Counts rise to 1 at start, 2 by 3s and 3 by 5s; ten stopped seconds add none, and three
        // seconds after resume two more arrive, one at resume and one two seconds later.
        assertEquals(1, ads("banner"));
        pass(1);
        assertEquals(1, ads("banner"));
        pass(2);
        assertEquals(2, ads("banner"));
        pass(2);
        assertEquals(3, ads("banner"));

        controller.pause().stop();
        pass(10);
        assertEquals(3, ads("banner"));
        controller.restart().resume();
        pass(3);
        assertEquals(5, ads("banner"));
    }

    @Test
    public void deletedRowLeavesAndLaterTapsGiveTheirOwnRowsAnswer() {
        // Deleting row 0 shifts the rest up, so position 0 now answers with the former second
        // riddle and position 11 with the former last one.
        activity.adapter.delete(0);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("A towel\n\n(Object)", answer(0));
        assertEquals("A needle\n\n(Object)", answer(11));
    }
}
