/*
 * Opens problem 1 the way a user does: it launches the list, clicks the first button, takes the
 * started intent, stops the list and builds game from that intent. The tests then check the screen
 * text, the keypad, right and wrong answers, skipping with and without enough points, and the back
 * key. score(id) reads the shared score table by 1-based id, where ids 1 to 32 are problems and id
 * 40 holds the points.
 */
package prisavan.probleme.probleme.of.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static prisavan.probleme.probleme.of.math.MainActivityTest.icon;
import static prisavan.probleme.probleme.of.math.MainActivityTest.launch;
import static prisavan.probleme.probleme.of.math.MainActivityTest.press;
import static prisavan.probleme.probleme.of.math.MainActivityTest.row;
import static prisavan.probleme.probleme.of.math.MainActivityTest.started;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class gameTest {
    /**
     * Kept so a test can bring the list back to the front after the game finishes and check its
     * icons.
     */
    ActivityController<MainActivity> list;
    game g;

    @Before
    public void openFirstProblem() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        list = launch();
        row(list.get(), 0).findViewById(R.id.buttonList1).performClick();
        Intent open = started(list.get());
        // Pausing and stopping the list mirrors it going to the background when game opens, so the
        // later restart().start().resume() is a valid lifecycle step.
        list.pause().stop();
        g = Robolectric.buildActivity(game.class, open).setup().get();
    }

    String text(int id) {
        return ((TextView) g.findViewById(id)).getText().toString();
    }

    int score(int id) {
        // Subtracts 1 to turn the 1-based row id into a list index; score(40) gives the points.
        return g.db.getAllScore().get(id - 1);
    }

    void pressDialog(int id) {
        // Clicks a view inside the custom layout of the most recently shown dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void showsTitlePointsAndProblem() {
        assertEquals("1/32", text(R.id.titleView));
        assertEquals("10 نقطة ", text(R.id.point));
        assertTrue(text(R.id.textview1).startsWith("ثمن التذكرة هو 20 قطع نقدية"));
    }

    @Test
    public void keypadReplacesPlaceholderAppendsAndClears() {
        // The placeholder is replaced by the first digit and later digits are appended; clearing
        // brings the placeholder back.
        assertEquals("؟", text(R.id.insserView));
        press(g, "4");
        press(g, "0");
        assertEquals("40", text(R.id.insserView));
        press(g, "مسح");
        assertEquals("؟", text(R.id.insserView));
        press(g, "9");
        assertEquals("9", text(R.id.insserView));
    }

    @Test
    public void rightAnswerScoresOpensNextAndReturnsToList() {
        press(g, "3");
        press(g, "5");
        press(g, "تحقق");
        // A right answer of 35 adds 10 points (10 becomes 20), marks problem 1 as solved with 1
        // and unlocks problem 2 by changing -1 to 0.
        assertEquals(20, score(40));
        assertEquals(1, score(1));
        assertEquals(0, score(2));
        assertEquals("20 نقطة ", text(R.id.point));

        Dialog answer = ShadowDialog.getLatestDialog();
        assertEquals("الاجابة الصحيحة هي : 35", ((TextView) answer.findViewById(R.id.text_dialog)).getText().toString());
        // The skip button is hidden on the answer dialog; the close button finishes the game.
        assertEquals(View.GONE, answer.findViewById(R.id.skep).getVisibility());
        pressDialog(R.id.close);
        assertFalse(answer.isShowing());
        assertTrue(g.isFinishing());

        list.restart().start().resume();
        // Problem 1's score of 1 now shows the score5 icon, and problem 2 shows score0 where it
        // showed a key before.
        assertEquals(R.drawable.score5, icon(row(list.get(), 0), R.id.Sim1));
        assertEquals(R.drawable.score0, icon(row(list.get(), 0), R.id.Sim2));
    }

    @Test
    public void answerDialogReplayOpensStorePage() {
        press(g, "3");
        press(g, "5");
        press(g, "تحقق");
        pressDialog(R.id.replay);
        Intent store = started(g);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(MainActivityTest.STORE, store.getDataString());
    }

    @Test
    public void wrongOrEmptyAnswerShowsMessageAndScoresNothing() {
        // An empty answer is wrong. Typing a digit clears the message, and a wrong 7 shows it
        // again in red, with no change to points or unlocks.
        press(g, "تحقق");
        assertEquals("اجابة خاطئة حاول من جديد", text(R.id.falseInsser));

        press(g, "7");
        assertEquals("", text(R.id.falseInsser));
        press(g, "تحقق");
        assertEquals("اجابة خاطئة حاول من جديد", text(R.id.falseInsser));
        assertEquals(Color.RED, ((TextView) g.findViewById(R.id.insserView)).getCurrentTextColor());
        assertEquals(10, score(40));
        assertEquals(0, score(1));
        assertEquals(-1, score(2));
        assertFalse(g.isFinishing());
    }

    @Test
    public void skipTakesTenPointsOpensNextAndReturns() {
        press(g, "تخطي");
        // The replay button is hidden on the skip dialog. Skipping costs 10 points (10 becomes 0),
        // sets problem 1 to 0 and unlocks problem 2.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.replay).getVisibility());
        pressDialog(R.id.skep);
        assertEquals(0, score(40));
        assertEquals(0, score(1));
        assertEquals(0, score(2));
        assertTrue(g.isFinishing());
    }

    @Test
    public void skipUnderTenPointsIsRefusedAndCloseOnlyDismisses() {
        // Sets the points directly to 5, which is below the 10 that a skip costs.
        g.db.updateScore(5, 40);
        press(g, "تخطي");
        Dialog skip = ShadowDialog.getLatestDialog();
        // Closing the skip dialog only dismisses it; the game stays open.
        pressDialog(R.id.close);
        assertFalse(skip.isShowing());
        assertFalse(g.isFinishing());

        press(g, "تخطي");
        pressDialog(R.id.skep);
        // The skip is refused: a toast is shown, the points stay at 5 and problem 2 stays locked.
        assertEquals("لا تملك ما يكفي من النقاط", ShadowToast.getTextOfLatestToast());
        assertEquals(5, score(40));
        assertEquals(-1, score(2));
    }

    @Test
    public void backReturnsToList() {
        // The back key finishes the game, which returns the user to the list below it.
        g.onBackPressed();
        assertTrue(g.isFinishing());
    }
}
