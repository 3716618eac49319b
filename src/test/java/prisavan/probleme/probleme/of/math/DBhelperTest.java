/*
 * Checks, against a fresh Robolectric application, that the score table starts empty and keeps
 * scores in insertion order. It also checks that updateScore(value, id) rewrites the row with that
 * 1-based id and returns how many rows it changed.
 */
package prisavan.probleme.probleme.of.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DBhelperTest {
    @Test
    public void addsUpdatesAndReadsScores() {
        DBhelper db = new DBhelper(RuntimeEnvironment.getApplication());
        assertEquals(0, db.getScoreCount());
        db.addScore(0);
        db.addScore(-1);
        db.addScore(10);
        assertEquals(1, db.updateScore(1, 2));
        // Only three rows exist, so id 4 matches nothing and no row changes. Row 2 keeps the value
        // 1 it got above, which the next line expects.
        assertEquals(0, db.updateScore(1, 4));
        assertEquals(Arrays.asList(0, 1, 10), db.getAllScore());
        assertEquals(3, db.getScoreCount());
    }
}
