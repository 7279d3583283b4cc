/*
 * Keeps six fixed sound files, loaded together from one base URL into in-memory audio data with
 * the sun.audio classes and indexed by the public constants. ladeAudio must run before play or
 * stop, because it creates the arrays they read. For each slot, istInitOK records whether its file
 * loaded, so one missing file disables only that sound.
 */
package renlaria.dame;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import sun.audio.AudioData;
import sun.audio.AudioDataStream;
import sun.audio.AudioPlayer;
import sun.audio.AudioStream;
import sun.audio.ContinuousAudioDataStream;

/**
 * Soundbibliothek
 */

class Audio {
  public static final int FEHLER = 0;
  public static final int APPLAUS = 1;
  public static final int BOO = 2;
  public static final int EXPLOSION = 3;
  public static final int START = 4;
  public static final int PIEP = 5;
  
  /**
   * Indexed by the constants FEHLER through PIEP, so each constant picks its file path.
   */
  private static String NAME[] = new String[6];
  private static InputStream[] In;
  private static AudioStream[] As;
  private static AudioData[] Ad;
  private static AudioDataStream[] ADs;
  private static ContinuousAudioDataStream CAd[];

  private final static int Anzahl = 6;
  private static boolean[] istInitOK;
  
  static {
    NAME[FEHLER] = "audio/fehler.au";
    NAME[APPLAUS] = "audio/applause.au";
    NAME[BOO] = "audio/boooo.au";
    NAME[EXPLOSION] = "audio/explosion.au";
    NAME[START] = "audio/startup.au";
    NAME[PIEP] = "audio/boing.au";
  }

  public Audio() {
  }

  public static void ladeAudio(URL DP) {
    istInitOK = new boolean[Anzahl];
    In = new InputStream[Anzahl];
    As = new AudioStream[Anzahl];
    Ad = new AudioData[Anzahl];
    ADs = new AudioDataStream[Anzahl];
    CAd = new ContinuousAudioDataStream[Anzahl];

    for (int i = 0; i < Anzahl; i++) {
      try {
        URL tempURL;

        // The base text is joined directly with the relative path, with no URL resolution, so DP
        // must end with a slash.
        tempURL = new URL(DP+NAME[i]);

        In[i] = tempURL.openStream();
        As[i] = new AudioStream(In[i]);
        // getData reads the whole clip into memory, which lets the input stream be closed at once
        // and lets the one-shot and looping streams share the same data.
        Ad[i] = As[i].getData();
        In[i].close();
        ADs[i] = new AudioDataStream(Ad[i]);
        CAd[i] = new ContinuousAudioDataStream(Ad[i]);

        istInitOK[i] = true;
      }
      catch(FileNotFoundException E){
        System.err.println("Konnte "+NAME[i]+" nicht finden!");
        System.err.println(E.getMessage());
        istInitOK[i] = false;
      }
      catch(IOException E){
        System.err.println("Konnte "+NAME[i]+" nicht initialisieren!");
        System.err.println(E.getMessage());
        istInitOK[i] = false;
      }
    }
  }

  public static void play(int Nummer) {
    if(istInitOK[Nummer]) {
    }
  }

  public static void stop(int Nummer) {
    // Nummer must lie between 0 and 5, or the array access throws ArrayIndexOutOfBoundsException.
    if(istInitOK[Nummer]) {
      AudioPlayer.player.stop(As[Nummer]);
    }
  }
}
