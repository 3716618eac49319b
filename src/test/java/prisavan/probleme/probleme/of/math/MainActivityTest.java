/*
 * Drives MainActivity under Robolectric, started from the manifest's launcher intent. The tests
 * check the seeded score table, the two-problems-per-row list and its icons, the toast for a
 * locked problem, the game start for an open one, and the rate dialog's store link. The static
 * helpers for launching, building rows, reading icons, pressing buttons and taking started intents
 * are shared with gameTest through static imports. Each test begins from a new Robolectric
 * application, so the table is seeded again on every launch.
 */
package prisavan.probleme.probleme.of.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The store page that the rate dialog's positive button must open; gameTest checks that the
     * answer dialog's replay button opens the same link.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=prisavan.probleme.probleme.of.math";

    @Before
    public void knowTheSounds() {
        // Robolectric's MediaPlayer.create gives null until it is told about the media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Starts the app as the launcher does, from the manifest's launcher intent. */
    static ActivityController<MainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher entry stops pointing at MainActivity, so the tests
        // really start where a user would.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() runs the activity through create, start, resume and makes it visible, so its
        // views and list adapter exist on return.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    /** A list row as the list's adapter makes it: buttons for problems 2r+1 and 2r+2. */
    static View row(MainActivity main, int r) {
        ListView list = main.findViewById(R.id.ListView);
        // A null convertView makes the adapter build a new row on each call, so a row fetched
        // earlier does not reflect later changes. Callers fetch the row again after a change; row
        // 15, for example, holds problems 31 and 32.
        return list.getAdapter().getView(r, null, list);
    }

    static int icon(View row, int id) {
        // Gives the drawable resource id the row's ImageView was created from, so an icon can be
        // compared with R.drawable values.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Clicks the button that shows this word, as a user would. */
    static void press(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the word, regardless of case, so
        // the loop below needs an exact equals check; otherwise pressing "4" could hit a button
        // labelled "40".
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof Button && ((Button) v).getText().toString().equals(word)) {
                v.performClick();
                // Idling the main looper runs the work the click posted, such as showing a dialog
                // or updating text, before the test checks the result.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + word);
    }

    static Intent started(Activity activity) {
        // Takes the next intent off Robolectric's queue of started activities, or gives null if
        // none is queued, so each started activity can be read only once.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsFromLauncherAndListsProblems() {
        MainActivity main = launch().get();
        // Expected seed is 40 slots: problem 1 open with score 0, all other problems locked at -1,
        // and slot 40, the points slot that gameTest reads, holding 10.
        List<Integer> seeded = new ArrayList<>(Collections.nCopies(40, -1));
        seeded.set(0, 0);
        seeded.set(39, 10);
        assertEquals(seeded, main.db.getAllScore());

        ListView list = main.findViewById(R.id.ListView);
        // 16 rows with two problems each give the 32 problems; slot 40 of the table is not a list
        // entry.
        assertEquals(16, list.getAdapter().getCount());
        View first = row(main, 0), last = row(main, 15);
        assertEquals("مسالة \n1", ((Button) first.findViewById(R.id.buttonList1)).getText().toString());
        assertEquals("مسالة \n32", ((Button) last.findViewById(R.id.buttonList2)).getText().toString());
        assertEquals(R.drawable.score0, icon(first, R.id.Sim1));
        assertEquals(R.drawable.key, icon(first, R.id.Sim2));
        assertEquals(R.drawable.key, icon(last, R.id.Sim2));
    }

    @Test
    public void lockedProblemShowsToastAndOpenOneStartsGame() {
        MainActivity main = launch().get();
        View first = row(main, 0);

        // Problem 2 is still -1 (locked), so its click gives only a toast and no activity starts.
        first.findViewById(R.id.buttonList2).performClick();
        assertEquals("المرجو حل المسالة السابقة", ShadowToast.getTextOfLatestToast());
        assertNull(started(main));

        // A new row is built here because the earlier row object was already clicked. The
        // "position" extra is 0-based, so problem 1 sends 0.
        row(main, 0).findViewById(R.id.buttonList1).performClick();
        Intent open = started(main);
        assertEquals(game.class.getName(), open.getComponent().getClassName());
        assertEquals(0, open.getIntExtra("position", -1));
    }

    @Test
    public void rateDialogOpensStorePageOrCloses() {
        MainActivity main = launch().get();
        press(main, "تقييم التطبيق");
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog stays open after a back press, so it can only be closed with one of its
        // buttons.
        rate.onBackPressed();
        assertTrue(rate.isShowing());

        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = started(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());

        press(main, "تقييم التطبيق");
        rate = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog and starts nothing.
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rate.isShowing());
        assertNull(started(main));
    }
}
