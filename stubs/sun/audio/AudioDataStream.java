/*
 * Stand-in for sun.audio.AudioDataStream, which JDK 17 no longer has (see README): reads the
 * bytes of an AudioData back once.
 */
package sun.audio;

import java.io.ByteArrayInputStream;

public class AudioDataStream extends ByteArrayInputStream {

    public AudioDataStream(AudioData data) {
        super(data.buffer);
    }
}
