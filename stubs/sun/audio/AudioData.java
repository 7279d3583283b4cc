/*
 * Stand-in for sun.audio.AudioData, which JDK 17 no longer has (see README): the bytes of a
 * clip that AudioStream.getData() read.
 */
package sun.audio;

public class AudioData {
    byte[] buffer;

    AudioData(byte[] buffer) {
        this.buffer = buffer;
    }
}
