/*
 * Stand-in for sun.audio.AudioStream, which JDK 17 no longer has (see README): reads a clip
 * from its stream; getData() gives the whole clip as AudioData.
 */
package sun.audio;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class AudioStream extends FilterInputStream {

    public AudioStream(InputStream in) throws IOException {
        super(in);
    }

    public AudioData getData() throws IOException {
        return new AudioData(readAllBytes());
    }
}
