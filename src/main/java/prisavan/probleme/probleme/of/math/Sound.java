/*
 * Wraps a button-sound player; sound must be called before soundPlay, which otherwise finds mp
 * null.
 */
package prisavan.probleme.probleme.of.math;

import android.content.Context;
import android.media.MediaPlayer;

public class Sound {
    MediaPlayer mp;
    public void sound(Context c)
    {
        mp = MediaPlayer.create(c, R.raw.buttonsound);
    }
    public void soundPlay()
    {
        mp.start();
    }
}
