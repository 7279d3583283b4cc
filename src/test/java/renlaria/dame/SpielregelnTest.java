package renlaria.dame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static renlaria.dame.FensterHilfe.leeresBrett;
import static renlaria.dame.FensterHilfe.stein;

import java.util.Vector;

import org.junit.Test;

/**
 * The rules the jobs rest on: steps, jumps, multi-jumps, capture duty, kings, game end, and the
 * computer's move choice.
 */
public class SpielregelnTest {

    static Spielzug zug(int... xy) {
        Spielzug z = new Spielzug();
        for (int i = 0; i < xy.length; i += 2)
            z.addSpielfeld(new Spielfeld(xy[i], xy[i + 1]));
        return z;
    }

    @Test
    public void schritteUndSpruenge() {
        Spielbrett b = leeresBrett(Spielbrett.MENSCH, Spielbrett.MENSCH);
        Spielregeln r = b.getSpielregeln();
        stein(b, 2, 2, true, false);
        stein(b, 4, 4, true, false);
        stein(b, 3, 5, false, false);
        stein(b, 1, 3, false, false);
        assertTrue(r.istZugGueltig(zug(2, 2, 3, 3)));       // forward step
        assertFalse(r.istZugGueltig(zug(2, 2, 1, 1)));      // a man does not step back
        assertFalse(r.istZugGueltig(zug(2, 2, 2, 3)));      // not diagonal
        assertFalse(r.istZugGueltig(zug(2, 2, 4, 4)));      // onto a stone
        assertFalse(r.istZugGueltig(zug(4, 4, 6, 6)));      // two fields without capture
        assertTrue(r.istZugGueltig(zug(2, 2, 0, 4)));       // jump over black (1,3)
        assertFalse(r.istZugGueltig(zug(2, 2, 4, 4, 6, 6))); // over own stone, then onto nothing
        assertTrue(r.istZugGueltig(zug(4, 4, 2, 6)));       // jump over black (3,5)
        assertFalse(r.istZugGueltig(zug(3, 5, 2, 6)));      // black steps down, not up
        assertTrue(r.istZugGueltig(zug(3, 5, 2, 4)));
        assertFalse(r.istZugGueltig(zug(5, 5, 6, 6)));      // no stone on the start field
    }

    @Test
    public void mehrfachsprung() {
        Spielbrett b = leeresBrett(Spielbrett.MENSCH, Spielbrett.MENSCH);
        Spielregeln r = b.getSpielregeln();
        stein(b, 2, 0, true, false);
        stein(b, 3, 1, false, false);
        stein(b, 3, 3, false, false);
        assertTrue(r.istZugGueltig(zug(2, 0, 4, 2, 2, 4)));
        assertFalse(r.istZugGueltig(zug(2, 0, 4, 2, 5, 3)));  // the second leg must jump too
        assertFalse(r.istZugGueltig(zug(2, 0, 4, 2, 2, 0)));  // not back the way it came
    }

    @Test
    public void schlagzwangNenntDieSteineDieSchlagenKoennen() {
        Spielbrett b = leeresBrett(Spielbrett.MENSCH, Spielbrett.MENSCH);
        Spielregeln r = b.getSpielregeln();
        Spielstein a = stein(b, 2, 2, true, false);
        stein(b, 1, 1, true, false);
        stein(b, 6, 2, true, false);
        stein(b, 3, 3, false, false);
        assertEquals(1, r.Schlagzwang(true).size());
        assertTrue(r.Schlagzwang(true).contains(a));
        assertNull(r.Schlagzwang(false));                     // black (3,3) has nothing to capture
        Spielstein dame = stein(b, 0, 6, true, true);
        stein(b, 1, 5, false, false);                         // the king (0,6) can capture (1,5)
        Vector zwang = r.Schlagzwang(true);
        assertEquals(1, zwang.size());                        // kings first: only the king counts
        assertTrue(zwang.contains(dame));
    }

    @Test
    public void dameZiehtUndSchlaegtWeit() {
        Spielbrett b = leeresBrett(Spielbrett.MENSCH, Spielbrett.MENSCH);
        Spielregeln r = b.getSpielregeln();
        assertTrue(stein(b, 1, 7, true, false).getDame());    // a man on the far row is a king
        stein(b, 6, 6, true, true);
        stein(b, 3, 3, false, false);
        assertTrue(r.istZugGueltig(zug(6, 6, 4, 4)));         // any distance
        assertTrue(r.istZugGueltig(zug(6, 6, 7, 7)));         // backwards too
        assertTrue(r.istZugGueltig(zug(6, 6, 2, 2)));         // over the black stone from afar
        assertFalse(r.istZugGueltig(zug(6, 6, 1, 1)));        // but land right behind it
    }

    @Test
    public void spielendeOhneSteineOderZuege() {
        Spielbrett b = leeresBrett(Spielbrett.MENSCH, Spielbrett.MENSCH);
        Spielregeln r = b.getSpielregeln();
        stein(b, 0, 0, true, false);
        stein(b, 2, 0, true, false);
        assertTrue(r.istSpielende(true));                     // black has no stone
        stein(b, 1, 1, false, false);
        assertTrue(r.istSpielende(true));                     // black (1,1) is blocked
        b.loescheSpielstein(b.getSpielstein(2, 0));
        assertFalse(r.istSpielende(true));                    // now it can step to (2,0)
        b.loescheSpielstein(b.getSpielstein(1, 1));
        b.setzeSpielstein(new Spielfeld(1, 1), false);        // put back by field and colour
        assertEquals(1, b.anzahlSpielsteine(false));
    }

    @Test
    public void computerZiehtGueltigUndSchlaegtWennEsMuss() {
        Spielbrett b = leeresBrett(Spielbrett.MENSCH, Spielbrett.COMPUTER);
        Spielregeln r = b.getSpielregeln();
        stein(b, 0, 2, true, false);
        stein(b, 4, 2, true, false);
        stein(b, 3, 3, false, false);
        stein(b, 3, 5, false, false);                         // white (4,2) takes both
        Computerspieler c = new Computerspieler(b);
        for (int level = 1; level <= 3; level++) {
            c.setMaxInstanz(level);
            Spielzug z = c.getZug(true);
            assertEquals(zug(4, 2, 2, 4, 4, 6), z);           // the double capture, not a step
            Spielzug s = c.getZug(false);
            assertTrue(r.istZugGueltig(s));
            assertTrue(b.getSpielstein(4, 2).getFarbe());     // the search leaves the board as it was
        }
        Spielbrett voll = leeresBrett(Spielbrett.COMPUTER, Spielbrett.COMPUTER);
        voll.neuesSpiel(Spielbrett.STANDARD_AUFSTELLUNG, 1, 1, 1, 1, 7, 7, Spielbrett.VEKTOR, new AUPlayer(), null);
        assertTrue(voll.getSpielregeln().istZugGueltig(new Computerspieler(voll).getZug(true)));
    }
}
