/*
 * Stand-in for sun.audio.AudioPlayer, which JDK 17 no longer has (see README): a plain
 * stand-in for the sound device, with no device behind it.
 */
package sun.audio;

import java.io.InputStream;

public class AudioPlayer {
    public static final AudioPlayer player = new AudioPlayer();

    public void stop(InputStream in) {
    }
}
