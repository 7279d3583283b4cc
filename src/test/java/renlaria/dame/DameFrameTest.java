package renlaria.dame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.MenuBar;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * The local jobs of the game window, driven through its menus and its board.
 */
public class DameFrameTest {

    @Test
    public void startZeigtTitelbildUndMenues() {
        Dame.main(new String[] {"localhost"});
        DameFrame f = FensterHilfe.warteAufFenster(null, DameFrame.class);
        FensterHilfe.warteBis("Dialoge", () -> f.getOwnedWindows().length >= 3);
        assertEquals("Velmor's Dame", f.getTitle());
        MenuBar mb = f.getMenuBar();
        assertEquals("Spiel", mb.getMenu(0).getLabel());
        assertEquals("Optionen", mb.getMenu(1).getLabel());
        assertEquals("Hilfe", mb.getMenu(2).getLabel());
        assertEquals(new Dimension(348, 231), f.getComponent(0).getPreferredSize());
        f.setVisible(false);
    }

    @Test
    public void computerGegenComputerSpieltZugUmZug() {
        DameFrame f = FensterHilfe.starteFenster();
        // as NeuesSpielDialog calls it: classic set-up, computer (level index 1) on both sides, 8 x 8, vector
        f.neuesSpiel(1, Spielbrett.COMPUTER, 1, Spielbrett.COMPUTER, 1, 7, 7, Spielbrett.VEKTOR, null);
        Set<String> stellungen = new HashSet<>();
        FensterHilfe.warteBis("vier Zuege", () -> stellungen.add(f.getSpielbrett().toString()) && stellungen.size() > 4);
        f.getSpielbrett().setPause(true);
        f.setVisible(false);
    }
}
