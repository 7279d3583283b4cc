/*
 * A move as an ordered list of squares: the first is the start and each later one is a landing
 * square, which istZugGueltig checks pair by pair.
 */
package renlaria.dame;

import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * The typed methods cast elements to Spielfeld, so storing any other object makes them throw
 * ClassCastException.
 */
class Spielzug extends Vector {

    public Spielzug() {
        super(8);
    }

    public Spielzug(int C) {
        super(C);
    }

    public Spielzug(int C, int CInc) {
        super(C, CInc);
    }

    public Spielzug(Spielfeld Von, Spielfeld Nach) {
        super(8);
        addSpielfeld(Von);
        addSpielfeld(Nach);
    }

    /**
     * This overloads Vector.addElement(Object) rather than replacing it.
     */
    public void addElement(Spielfeld Feld) {
        super.addElement(Feld);
    }

    public void addSpielfeld(Spielfeld Feld) {
        super.addElement(Feld);
    }

    public Spielfeld firstSpielfeld() throws NoSuchElementException {
        return (Spielfeld) super.firstElement();
    }

    public void insertSpielfeldAt(Spielfeld Feld, int Pos) throws ArrayIndexOutOfBoundsException {
        super.insertElementAt(Feld, Pos);
    }

    public Spielfeld lastSpielfeld() throws NoSuchElementException {
        return (Spielfeld) super.lastElement();
    }

    public void setElementAt(Spielfeld Feld, int Pos) throws ArrayIndexOutOfBoundsException {
        super.setElementAt(Feld, Pos);
    }

    public void setSpielfeldAt(Spielfeld Feld, int Pos) throws ArrayIndexOutOfBoundsException {
        super.setElementAt(Feld, Pos);
    }

    public Spielfeld spielfeldAt(int Pos) throws ArrayIndexOutOfBoundsException {
        return (Spielfeld) super.elementAt(Pos);
    }
}
