package renlaria.dame;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

/**
 * ImagePanel - Hintergrundbildkomponente
 * Dient zum darstellen eines Bildes
 */
class ImagePanel extends Panel {
    Image Bild;
    String fieldName = "";
    /**
     * Default Konstruktor
     */
    ImagePanel() {
        super();
    }
    /**
     * Standard Konstruktor der das Bild direkt aus einer Datei einlesen laesst
     * @param Name Dateiname
     */
    public ImagePanel(String Name) {
        super();
        System.out.println("ImagePanel - load by Name: " + Name );
        load(Name);
    }
    /**
     * @return Dimension
     */
    public synchronized Dimension getMinimumSize() {
        return getPreferredSize();
    }
    /**
     * @return String
     */
    public String getName() {
        if (fieldName == null) {
            try {
                fieldName = new String();
            } catch (Throwable exception) {
                System.err.println("Exception creating name property.");
            }
        }
        return fieldName;
    }
    /**
     * @return Dimension
     */
    public synchronized Dimension getPreferredSize() {
        // Image sizes are -1 until known; load waits for the image, so these are its real
        // dimensions. Without an image, paint draws a 200 x 200 notice.
        if (Bild == null)
            return new Dimension(200, 200);
        return new Dimension(Bild.getWidth(null), Bild.getHeight(null));
    }
    /**
     * @return boolean
     */
    public boolean ImageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
        if (img == Bild) {
            // Bild ist vollstaendig oder teilweise geladen.
            if ((infoflags & (ALLBITS | SOMEBITS)) != 0)
                return true;
        }
        return false;
    }
    /**
     * Laedt ein Bild aus einer Datei
     * @param name Dateiname
     */
    public void load(String name) { 
        Bild=ImageLoader.getInstance().load(this.getClass(), name);
        // Blocks until the image is loaded so getPreferredSize can report its size.
        ImageLoader.getInstance().trackImage(this,Bild);
    }
    /**
     * Methode zum Darstellen der Komponente.
     */
    public void paint(Graphics g) {
        if (Bild == null) {
            // createImage returns null while the panel is not yet displayable; nothing is drawn
            // then and the next paint tries again.
            Bild = createImage(200, 200);
            if (Bild != null) {
                Graphics bg = Bild.getGraphics();
                bg.drawString("keine Datei angegeben", 10, 100);
            }
        }
        Dimension Groesse = getSize();
        // The image is stretched to the panel's current size rather than drawn at its own.
        g.drawImage(Bild, 0, 0, Groesse.width, Groesse.height, this);
    }
} //class ImagePanel
