package renlaria.dame;

import java.awt.Dimension;
import java.awt.Point;

/**
 * A board square as a Point. (-1, -1) marks an invalid square; the board size is static and shared
 * by all squares. It holds the largest column and row index, 7 on a board of eight fields.
 */
class Spielfeld extends Point {

    private static final int X_UNGUELTIG = -1;
    private static final int Y_UNGUELTIG = -1;
    private static Dimension brettGroesse = new Dimension(7, 7);

    public Spielfeld() {
        super(X_UNGUELTIG, Y_UNGUELTIG);
    }

    public Spielfeld(byte X, byte Y) {
        this((int) X, (int) Y);
    }

    /**
     * Coordinates below 0 or above the largest index make the square invalid instead of throwing.
     */
    public Spielfeld(int X, int Y) {
        super(X, Y);
        if (X < 0 || X > brettGroesse.width || Y < 0 || Y > brettGroesse.height) {
            setSpielfeldUngueltig();
        }
    }

    /**
     * Expects a letter for the column and a digit for the row, e.g. "c3" gives x 2, y 2. Longer
     * names give an invalid square; a one-character name throws from charAt.
     */
    public Spielfeld(String Name) {
        super(X_UNGUELTIG, Y_UNGUELTIG);
        if (Name.length() > 2) {
            setSpielfeldUngueltig();
        } else {
            // Buchstabe ab 'a' wird zur Spalte ab 0, Ziffer ab '1' zur Zeile ab 0
            x = Character.digit(Name.charAt(0), 18) - 10;
            y = Character.digit(Name.charAt(1), 10) - 1;
            if (x < 0 || y < 0 || x > brettGroesse.width || y > brettGroesse.height) {
                setSpielfeldUngueltig();
            }
        }
    }

    public Spielfeld(Spielfeld Feld) {
        this(Feld.x, Feld.y);
    }

    /**
     * A square counts as invalid as soon as either coordinate is -1.
     */
    public boolean istSpielfeldUngueltig() {
        if (x != X_UNGUELTIG && y != Y_UNGUELTIG) // Wenn Koordinaten nicht (-1|-1) entspricht
        {
            return false; // gib false zurueck.
        } else // Ansonsten
        {
            return true; // gib true zurueck.
        }
    }

    /**
     * Affects only squares created afterwards; existing squares are not rechecked.
     */
    public static void setGroesse(Dimension groesse) {
        brettGroesse = groesse;
    }

    public void setSpielfeldUngueltig() {
        x = X_UNGUELTIG;
        y = Y_UNGUELTIG;
    }
}
