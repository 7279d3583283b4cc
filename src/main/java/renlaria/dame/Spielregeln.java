package renlaria.dame;

import java.util.Vector;

/**
 * Move rules for one board. The colour true is white; white men move towards larger y, black men
 * towards smaller y.
 */
public class Spielregeln {

    /**
     * Result codes of probierHuepfer: blocked or off the board, plain step, capture possible, step
     * onto the promotion row.
     */
    private static int AUSSERHALB = -1;
    private static int ZIEHEN = 1;
    private static int HUEPFEN = 2;
    private static int DAME = 3;
    private Spielbrett Aufstellung;

    public Spielregeln(Spielbrett EineAufstellung) {
        Aufstellung = EineAufstellung;
    }

    public Spielregeln(Spielbrett EineAufstellung, Vector WeisseFiguren, Vector SchwarzeFiguren) {
        Aufstellung = EineAufstellung; // Spielbrett anlegen
    }

    /**
     * Checks one leg: it must be exactly diagonal, non-kings may not move backwards, and from the
     * second leg on it may not head back the way it came. altvon is null for the first leg.
     */
    private boolean diagonal(Spielfeld von, Spielfeld nach, Spielfeld altvon, boolean SteinFarbe, boolean Dame) {
        int difx = nach.x - von.x;    // Verschiebung in x-Richtung
        int dify = nach.y - von.y;    // Verschiebung in y-Richtung
        if (altvon != null) // Wenn bereits vorher gezogen wurde
        {
            int altdifx = altvon.x - von.x;       // Verschiebung in x-Richtung
            int altdify = altvon.y - von.y;       // Verschiebung in y-Richtung
            // altvon minus von points back along the last leg. After (2,2) to (4,4), a leg to
            // (2,2) has the same signs and fails; a leg to (6,6) passes.
            if (sgn(altdifx) == sgn(difx) && sgn(altdify) == sgn(dify)) // Wenn
            // wieder in die gleiche Richtung gesprungen wird
            {
                return false;
            }
        }
        if (Math.abs(difx) != Math.abs(dify)) // Wenn nicht gleich weit in x-Richtung
        // wie in y-Richtung gezogen wird
        {
            return false;
        }
        // & binds tighter than |, so this reads (black and upwards) or (white and downwards),
        // ignored for kings.
        if ((dify > 0 & !SteinFarbe | dify < 0 & SteinFarbe) & !Dame)
        // wenn keine Dame nach hinten zieht
        {
            return false;
        }
        return true;
    }

    /**
     * LetzterSpieler is the colour that just moved. The game ends when the opponent has no pieces
     * or none of its pieces not marked deleted has any step or capture.
     */
    public boolean istSpielende(boolean LetzterSpieler) {
        Vector GegnerSteine;
        if (LetzterSpieler) {
            GegnerSteine = Aufstellung.getSchwarzeFiguren();
        } else {
            GegnerSteine = Aufstellung.getWeisseFiguren();
        }
        int anzahl = Aufstellung.anzahlSpielsteine(!LetzterSpieler);
        if (anzahl == 0) {
            return true;
        }

        for (int i = 0; i < GegnerSteine.size(); i++) {
            Spielstein TempStein = (Spielstein) GegnerSteine.elementAt(i);
            if (!TempStein.getLoeschStatus()) // Wenn der Stein nicht geloescht ist
            {
                if (probiereAlleZuege(Aufstellung, TempStein, !LetzterSpieler, false, false) != null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A move is the list of visited squares, start first. The board is not changed while checking,
     * so the start square stays occupied and captured pieces stay in place for later legs. One
     * square gives true; an empty list throws.
     */
    public boolean istZugGueltig(Spielzug EinSpielzug) {
        int Farbe = -1;  // Farbe des Spielsteins
        Spielfeld von = (Spielfeld) EinSpielzug.elementAt(0); // Punkt, auf dem der Stein zur Zeit steht
        Spielfeld nach = null;  // Punkt, auf dem der Stein stehen soll
        Spielfeld altvon = null; // Punkt, auf dem der Stein vorher stand
        if (Aufstellung.istLeer(von)) {
            return false;
        } // Wenn Feld leer ist, ist Zug ungueltig

        Spielstein EinStein = Aufstellung.getSpielstein(von); // aktueller Stein
        if (EinStein.getFarbe()) {
            Farbe = 1;
        } // Weisse Steine springen nach oben =) Wenn moeglich.
        // Each pass checks the leg from element i to i + 1.
        for (int i = 0; i + 1 < EinSpielzug.size(); i++) // so lange, bis alle
        // Spielfelder durch sind
        {
            // From the second leg on the window slides, so diagonal can compare with the previous
            // leg.
            if (i > 0) // Ausser es ist der erste Wert
            {
                altvon = von; // Feld, auf dem bisher gestanden wurde
                von = nach;   // Feld, auf dem nun gestanden wird
            // erst ab dem ersten Sprung gueltig
            }
            nach = (Spielfeld) EinSpielzug.elementAt(i + 1); // Feld, auf dem der
            // Stein stehen
            // soll
            if (!Aufstellung.istLeer(nach)) // Wenn das Feld nicht leer ist, gib false zurueck
            {
                return false;
            }
            if (!diagonal(von, nach, altvon, EinStein.getFarbe(), EinStein.getDame())) // Ungueltig, wenn einer der Zuege vom
            // vorigen Spielzug abweicht.
            {
                return false;
            }
            // i and the list size let the check tell a first leg and a single-leg move apart.
            if (!richtigGehuepft(Aufstellung, von, nach, i, EinSpielzug.size(), EinStein.getFarbe(), EinStein.getDame())) // Ungueltig,
            // wenn
            // die
            // Zuege falsch sind
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the first reachable target for the piece, or null. With nurHuepfen only captures
     * count, and a capture returns the landing square behind the captured piece. LetzterSpieler is
     * the piece's own colour here.
     */
    private Spielfeld probiereAlleZuege(Spielbrett EinBrett, Spielstein EinStein, boolean LetzterSpieler, boolean nurHuepfen, boolean istDame) {
        int Farbfaktor;  // Farbe des Spielsteins
        if (LetzterSpieler) {
            Farbfaktor = 1;
        } else {
            Farbfaktor = -1;
        } // Weisse Steine springen nach oben.

        Spielfeld von = new Spielfeld(EinStein.pos);
        Spielfeld nach;

        // Runs -1 then 1; the increment inside skips 0.
        for (int linksrechts = -1; linksrechts < 2; linksrechts++) {
            if (linksrechts == 0) {
                linksrechts++;
            } // 0
            // ueberspringen

            if (EinStein.getDame()) {
                for (int vornehinten = -1; vornehinten < 2; vornehinten++) {
                    if (vornehinten == 0) {
                        vornehinten++;
                    } // 0 ueberspringen
                    // Kings scan outward along each diagonal; an AUSSERHALB result sets weite to
                    // MaxX to end that direction.
                    for (int weite = 1; weite < Aufstellung.MaxX; weite++) {
                        // vornehinten flips the colour's forward direction, so kings cover all
                        // four diagonals.
                        nach = new Spielfeld(von.x + linksrechts * weite, von.y + Farbfaktor * weite * vornehinten); // Nachfolgpunkt
                        int result = probierHuepfer(EinBrett, von, nach, linksrechts, vornehinten, Farbfaktor, LetzterSpieler); // Ergebnis des Tests
                        if (result == AUSSERHALB) {
                            weite = Aufstellung.MaxX;
                        } else if (result == HUEPFEN) {
                            // From (2,2) in direction (1,1) with a piece on (3,3), the landing
                            // square is (4,4).
                            nach.x += linksrechts;
                            nach.y += Farbfaktor * vornehinten;
                            return nach;
                        } else if (!nurHuepfen) {
                            return nach;
                        }
                    }
                }
            } else {
                // Men test only the two forward squares one step away.
                nach = new Spielfeld(von.x + linksrechts, von.y + Farbfaktor); // Nachfolgpunkt
                int result = probierHuepfer(EinBrett, von, nach, linksrechts, 1, Farbfaktor, LetzterSpieler); // Ergebnis des Tests
                if (result == DAME) {
                    istDame = true;
                }
                if (result == HUEPFEN) {
                    nach.x += linksrechts;
                    nach.y += Farbfaktor;
                    return nach;
                } else if ((result == ZIEHEN || result == DAME) && !nurHuepfen) {
                    return nach;
                }
            }
        }
        return null;
    }

    /**
     * Classifies tmpNach: an empty square gives ZIEHEN, or DAME on the far row for this direction;
     * an opponent piece with an empty square behind gives HUEPFEN; anything else, including any
     * exception from the board, gives AUSSERHALB. Works on a copy, so the caller's square is
     * unchanged.
     */
    private int probierHuepfer(Spielbrett EinBrett, Spielfeld von, Spielfeld tmpNach, int lr, int vh, int Farbf, boolean LetzterSpieler) {
        Spielfeld nach = new Spielfeld(tmpNach.x, tmpNach.y);

        if (nach.x >= 0 && nach.x <= Aufstellung.MaxX) {
            if (nach.y >= 0 && nach.y <= Aufstellung.MaxY) {
                try // Versuche
                {
                    if (EinBrett.istLeer(nach)) // Wenn das Feld leer ist
                    {
                        if (nach.y == 0 && Farbf == -1) {
                            return DAME;
                        }
                        if (nach.y == Aufstellung.MaxY && Farbf == 1) {
                            return DAME;
                        }
                        return ZIEHEN;
                    } else if (nach.x == 0 || nach.x == Aufstellung.MaxX) {
                        return AUSSERHALB;
                    } else if (nach.y == 0 || nach.y == Aufstellung.MaxY) {
                        return AUSSERHALB;
                    }

                    if (EinBrett.getSpielsteinFarbe(nach) != LetzterSpieler) // Wenn der Stein von einer anderen Farbe ist.
                    {
                        nach.x += lr; // x um eins aendern
                        nach.y += Farbf * vh; // y um eins aendern
                        if (EinBrett.istLeer(nach)) // Wenn das naechste Feld frei ist
                        {
                            return HUEPFEN;
                        }
                    }
                } // oder:
                catch (Exception e) // wenn ausserhalb
                {
                    return AUSSERHALB;
                }
                return AUSSERHALB;
            } // oder:
            else {
                return AUSSERHALB;
            }  // ausserhalb
        } // oder:
        else {
            return AUSSERHALB;
        }  // ausserhalb
    }

    /**
     * On the first leg, a step of one or any king leg is checked here; all other legs must jump
     * exactly two squares over an opponent piece, kings included.
     */
    private boolean richtigGehuepft(Spielbrett TBrett, Spielfeld von, Spielfeld nach, int i, int anzahlZuege, boolean SteinFarbe, boolean Dame) {
        int difx = nach.x - von.x;    // Verschiebung in x-Richtung
        int dify;

        // A plain step or an empty king slide is valid only as the whole move, i.e. exactly two
        // squares.
        if (i <= 0 && !(Math.abs(difx) > 1 & !Dame))    // Einfacher Schritt oder Zug einer Dame
        {
            if (Math.abs(difx) > 1) {
                Spielfeld tnach = new Spielfeld(von);                 // Steine springen nur einmal.

                dify = nach.y - von.y;
                // Both are plus or minus one; dify is nonzero because diagonal already required
                // equal distances.
                int sgnx = difx / Math.abs(difx);
                int sgny = dify / Math.abs(dify);

                for (int j = 0; j < Math.abs(difx); j++) {
                    tnach.x += sgnx;
                    tnach.y += sgny;
                    if (!TBrett.istLeer(tnach)) // Wenn das Feld nicht leer ist
                    {
                        // Only x is compared, since the leg is known to be diagonal; the piece hit
                        // must be the last one before the target.
                        if (tnach.x + sgnx != nach.x) {
                            return false;
                        }
                        if (TBrett.getSpielsteinFarbe(tnach) == SteinFarbe) {
                            return false;
                        }
                        return true;
                    }
                }
                if (anzahlZuege != 2) {
                    return false;
                } // Kein Sprung reicht nicht,
                return true;
            } // wenn allerdings nur ein Schritt gegangen wurde
            else if (anzahlZuege != 2) {
                return false;
            }
            return true;
        } else {
            Spielfeld dazwischen = new Spielfeld(0, 0);
            if (Math.abs(difx) != 2) {
                return false;
            }   // Zuege nur 2 weit weiter.
            // From (2,2) to (4,4) the jumped square is (3,3).
            dazwischen.x = von.x + difx / 2;            // Nur wenn
            dify = nach.y - von.y;            // 1. der Stein
            dazwischen.y = von.y + dify / 2;            // des Gegners existiert
            if (TBrett.istLeer(dazwischen)) {
                return false;
            }
            if (TBrett.getSpielsteinFarbe(dazwischen) == SteinFarbe) {
                return false;
            } // 2. wenn dieser in
            if ((dify > 0 & !SteinFarbe | dify < 0 & SteinFarbe) & !Dame) // 3.
                    // wenn
                    // er
                    // hinten
                    // steht
            {
                return false;
            } // 4. wenn keine Dame
            return true;
        }
    }

    public Vector Schlagzwang(boolean LetzterSpieler) {
        return Schlagzwang(LetzterSpieler, true);
    }

    /**
     * Here LetzterSpieler is the colour being checked. Returns null if no piece can capture; if
     * any king can capture only kings are returned, otherwise all capturing men.
     */
    public Vector Schlagzwang(boolean LetzterSpieler, boolean wirdDame) {
        Vector Zwangsteine = new Vector();
        Vector Figuren;
        if (LetzterSpieler) {
            Figuren = Aufstellung.getWeisseFiguren();
        } else {
            Figuren = Aufstellung.getSchwarzeFiguren();
        }
        for (int i = 0; i < Figuren.size(); i++) {
            Spielstein EinStein = (Spielstein) Figuren.elementAt(i);
            if (!EinStein.getLoeschStatus()) {
                if (probiereAlleZuege(Aufstellung, EinStein, LetzterSpieler, true, wirdDame) != null) {
                    // Element 0 tells which kind the list holds, because the list is cleared when
                    // the first king arrives.
                    if (Zwangsteine.size() == 0) {
                        Zwangsteine.addElement(EinStein);
                    } else if (EinStein.getDame()) {
                        if (!((Spielstein) Zwangsteine.elementAt(0)).getDame()) {
                            Zwangsteine.removeAllElements();
                        }
                        Zwangsteine.addElement(EinStein);
                    } else if (!((Spielstein) Zwangsteine.elementAt(0)).getDame()) {
                        Zwangsteine.addElement(EinStein);
                    }
                }
            }
        }
        if (Zwangsteine.size() == 0) {
            return null;
        }
        return Zwangsteine;
    }

    /**
     * True only for negative numbers, so 0 and positive values count as the same sign.
     */
    private boolean sgn(int Zahl) {
        return Zahl < 0;
    }
}
