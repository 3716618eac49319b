/*
 * Checks that once sound(context) has prepared its player, soundPlay() plays from the button-sound
 * raw resource. The media-info provider must be set first, or Robolectric cannot create the
 * player.
 */
package prisavan.probleme.probleme.of.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
    @Test
    public void playsTheButtonSound() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Sound sound = new Sound();
        sound.sound(RuntimeEnvironment.getApplication());
        sound.soundPlay();
        assertEquals(R.raw.buttonsound, shadowOf(sound.mp).getSourceResId());
        assertTrue(sound.mp.isPlaying());
    }
}
