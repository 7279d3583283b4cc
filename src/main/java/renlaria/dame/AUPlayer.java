/*
 * Loads sound clips and plays them by a chosen key. ladeAU has to store a clip under a name in the
 * shared table before play can find it, and play only sounds while setEnabled has left sound on.
 * Loading looks on the class path first and, if the file is not there, asks the applet for it from
 * its code base.
 */
package renlaria.dame;

import java.applet.Applet;
import java.applet.AudioClip;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;

/**
 * Soundbibliothek
 */

public class AUPlayer {
 
  //die geladenen Audiodaten, nach Namen abgelegt
  private Hashtable Audiodaten = new Hashtable();
  /**
   * Starts true, so clips play until setEnabled(false) is called.
   */
  private boolean istSoundAn = true;

  private Applet parentApplet = null;
  
  public AUPlayer(){}

  public AUPlayer(Applet aParentApplet){
    this();
    parentApplet = aParentApplet;
  }
  
  public void ladeAU(String Datei, String Name){
    try{
      URL url = getClass().getResource(Datei);
      if (url!=null){
        URLConnection urlConn = url.openConnection();
        Object newObject = urlConn.getContent();
        // The cast throws ClassCastException when the content is not an AudioClip, so nothing is
        // put under Name; a later load under the same Name replaces the earlier clip.
        Audiodaten.put(Name, (AudioClip)newObject);
        System.out.println(Audiodaten);
      }
      else {
        // nicht im Klassenpfad: ueber das Applet von der Codebasis laden
        try {
          AudioClip ac = parentApplet.getAudioClip(parentApplet.getCodeBase(), Datei);
          Audiodaten.put(Name, ac);
        }
        catch ( Exception e) {
          // Any failure of the fallback load is printed here and leaves Name without a clip.
          System.out.println(e);
        }
      }
    }
    catch(ClassCastException cce){
      // The content was no clip, so nothing is stored under Name.
      System.err.println("Konnte "+Datei+" nicht als Klang laden!");
    }  
    catch(FileNotFoundException E){
      System.err.println("Konnte "+Datei+" nicht finden!");
      System.err.println(E.getMessage());
    }
    catch(IOException E){
      System.err.println("Konnte "+Datei+" nicht initialisieren!");
      System.err.println(E.getMessage());
    }
  }

  public void play(String Name) {
    if(istSoundAn) {
      // Unknown names give null and are ignored without a message.
      AudioClip ac = (AudioClip) Audiodaten.get(Name);
      if (ac != null) {
        ac.play();
      }
    }
  }

  public void stop(String Name) {
  }

  public void setEnabled(boolean b){
    istSoundAn = b;
  }
}
