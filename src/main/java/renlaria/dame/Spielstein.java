/*
 * An AWT panel that shows one checkers piece and holds its colour, board square, king flag and
 * deleted flag. Spielregeln reads these through getFarbe, getDame, getLoeschStatus and pos when it
 * checks moves. A deleted piece stays in the colour vectors but is skipped there. setSpielfeld
 * crowns a piece when it reaches the far row for its colour, and paint draws either one of the
 * shared images or plain ovals.
 */
package renlaria.dame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;

class Spielstein extends Panel {

    public static final boolean SCHWARZ = false;
    public static final boolean WEISS = true;
    public static final Color COLOR_WEISS = new Color(255, 230, 150);
    public static final Color COLOR_SCHWARZ = new Color(210, 130, 60);
    public static final int prefDX = 40;
    public static final int prefDY = 40;
    public static final int minDX = 10;
    public static final int minDY = 10;
    private boolean farbe;
    public Spielfeld pos;
    private boolean istDame;
    private boolean istGeloescht;
    /**
     * Static, so one setImages call switches the drawing mode for every piece at once.
     */
    private static boolean istPixel = false;
    private static Image[] ISteine;
    private Spielbrett meinBrett;

    public Spielstein(int x, int y, boolean Farbe, Spielbrett Brett) {
        super();
        meinBrett = Brett;
        farbe = Farbe;
        // meinBrett and farbe must be set before this call, because the crowning check in
        // setSpielfeld reads both.
        setSpielfeld(new Spielfeld(x, y));

        istGeloescht = false;
    }

    public Spielstein(String Feld, boolean Farbe, Spielbrett Brett) {
        super();
        meinBrett = Brett;
        farbe = Farbe;
        setSpielfeld(new Spielfeld(Feld));

        istGeloescht = false;
    }

    public Spielstein(Spielfeld Pos, boolean Farbe, Spielbrett Brett) {
        super();
        meinBrett = Brett;
        farbe = Farbe;
        setSpielfeld(Pos);

        istGeloescht = false;
    }

    public boolean getDame() {
        return istDame;
    }

    public boolean getFarbe() {
        return farbe;
    }

    public boolean getLoeschStatus() {
        return istGeloescht;
    }

    public synchronized Dimension getMinimumSize() {
        return new Dimension(minDX, minDY);
    }

    public synchronized Dimension getPreferredSize() {
        return new Dimension(prefDX, prefDY);
    }

    public Spielfeld getSpielfeld() {
        return pos;
    }

    /**
     * These override Component's getX and getY, so they return the board column and row, not the
     * pixel position.
     */
    public int getX() {
        return pos.x;
    }

    public int getY() {
        return pos.y;
    }

    public void paint(Graphics g) {


        // The clip bounds give the size to draw at, so the piece scales with the area being
        // painted.
        Rectangle R = g.getClipBounds();
        if (istPixel) //Wenn die Spielsteine Pixel besitzen
        {
            // Index 0 is white, 1 a white king, 2 black and 3 a black king, so ISteine needs at
            // least four images.
            int Index = 0; // Nimm das erste Bild
            if (!farbe) {
                Index = 2;
            } // Schwarzes Bild
            if (istDame) {
                Index++;
            } // Dame

            g.drawImage(ISteine[Index], 0, 0, R.width, R.height, this); // Zeichne
        } else {
            // Two ovals of different shades leave a 2-pixel rim; a king also gets a 4x4 dot in the
            // middle.
            g.setColor(farbe ? COLOR_WEISS.darker() : COLOR_SCHWARZ.brighter());
            g.fillOval(0, 0, R.width, R.height);
            g.setColor(farbe ? COLOR_WEISS : COLOR_SCHWARZ);
            g.fillOval(2, 2, R.width - 4, R.height - 4);
            if (istDame) {
                g.setColor(farbe ? COLOR_WEISS.darker() : COLOR_SCHWARZ.brighter());
                g.fillOval(R.width / 2 - 2, R.height / 2 - 2, 4, 4);
            }
        }
    }

    public void setDame(boolean istDame) {
        this.istDame = istDame;
    }

    public static void setImages(Image[] Images) {
        // Passing null switches back to drawn ovals.
        if (Images == null) {
            istPixel = false;
        } // Wenn keine Bilder.
    // Standardausgabe (gemalt)
        else {
            istPixel = true;
            ISteine = Images;
        }

    }

    public void setLoeschStatus(boolean Status) {
        istGeloescht = Status;
    }

    public void setSpielfeld(Spielfeld Feld) {
        // Black is crowned on row 0 and white on row MaxY; this only ever sets the flag, and only
        // setDame can clear it.
        if (Feld.y == 0 && !farbe || Feld.y == meinBrett.MaxY && farbe) {
            istDame = true;
        }
        // Stored as a copy, so later changes to Feld do not move the piece; an out-of-range square
        // becomes (-1, -1).
        pos = new Spielfeld(Feld);
    }

    public String toString() {
        return "(" + pos.x + "/" + pos.y + "), " + (farbe ? "weiss" : "schwarze") + ", " + (istDame ? "" : "keine ") + "Dame" + (istGeloescht ? ", nicht" : ",") + " sichtbar.";

    }
}
