/*
 * A serializable value holding board width, height and setup as boxed Integers, returned to remote
 * callers by getSettings.
 */
package renlaria.dame;

import java.io.Serializable;

public class GameSettings implements Serializable {

    public Integer Breite ;
    public Integer Hoehe ;
    public Integer Aufstellung ;

    public GameSettings(int dieBreite, int dieHoehe, int dieAufstellung)
    {
        Breite = new Integer(dieBreite);
        Hoehe  = new Integer(dieHoehe); 
        Aufstellung = new Integer(dieAufstellung);
    }
} // class GameSettings
