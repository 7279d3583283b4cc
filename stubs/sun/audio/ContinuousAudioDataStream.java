/*
 * Stand-in for sun.audio.ContinuousAudioDataStream, which JDK 17 no longer has (see README):
 * reads the bytes of an AudioData over and over.
 */
package sun.audio;

public class ContinuousAudioDataStream extends AudioDataStream {

    public ContinuousAudioDataStream(AudioData data) {
        super(data);
    }

    public synchronized int read() {
        if (pos >= count) reset();
        return super.read();
    }

    public synchronized int read(byte[] b, int off, int len) {
        if (pos >= count) reset();
        return super.read(b, off, len);
    }
}
