/*
 * Checks the game window locally through one shared DameFrame f, opened before all tests and
 * hidden after them with an empty two-human board. Each test first starts its own position through
 * spiel(), which calls f.neuesSpiel on the event thread; stones are placed directly with stein(),
 * and moves arrive as mouse events at field centres of the small bitmap mode or as text through
 * macheZug. Tests needing a fresh window build one with Dame.main, starteFenster or the DameFrame
 * constructor.
 */
package renlaria.dame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static renlaria.dame.FensterHilfe.*;

import java.applet.AudioClip;
import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.MenuBar;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.security.Permission;
import java.util.HashSet;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The local jobs of the game window, driven through its menus, its dialogs and its board.
 */
public class DameFrameTest {
    static final int MENSCH = Spielbrett.MENSCH, COMPUTER = Spielbrett.COMPUTER;
    /**
     * Shared by every test, so no test may rely on the position a previous test left.
     */
    static DameFrame f;

    @BeforeClass
    public static void fenster() {
        f = starteFenster();
    }

    @AfterClass
    public static void verstecke() {
        // Leaves an empty board with two human players before the window is hidden.
        spiel(Spielbrett.LEERES_BRETT, MENSCH, MENSCH, Spielbrett.VEKTOR);
        f.setVisible(false);
    }

    /** A new 8 x 8 game as the New Game dialog starts it (level index 1 for computers). */
    static Spielbrett spiel(int aufstellung, int weiss, int schwarz, int grafik) {
        // The arguments 7, 7 are the highest field indexes, giving an 8 x 8 board; a width of 10
        // gives MaxX 9, as the dialog test shows.
        edt(() -> f.neuesSpiel(aufstellung, weiss, 1, schwarz, 1, 7, 7, grafik, null));
        return f.getSpielbrett();
    }

    static boolean weiss(Spielbrett b, int x, int y) {
        // An empty field gives false before its colour is asked.
        return b.getSpielstein(x, y) != null && b.getSpielsteinFarbe(x, y);
    }

    static boolean schwarz(Spielbrett b, int x, int y) {
        return b.getSpielstein(x, y) != null && !b.getSpielsteinFarbe(x, y);
    }

    static void klick(Spielbrett b, int x, int y) {
        // Press and release on one field with no drag between them, unlike ziehe.
        maus(b, MouseEvent.MOUSE_PRESSED, px(x), py(b, y));
        maus(b, MouseEvent.MOUSE_RELEASED, px(x), py(b, y));
    }

    @Test
    public void startZeigtTitelbildUndMenues() {
        // main opens a second window; it is found among all frames by excluding f.
        Dame.main(new String[] {"localhost"});
        DameFrame[] neu = {null};
        warteBis("Fenster von Dame.main", () -> {
            for (Frame w : Frame.getFrames())
                if (w instanceof DameFrame && w != f && w.isShowing()) neu[0] = (DameFrame) w;
            return neu[0] != null && neu[0].getOwnedWindows().length >= 3;
        });
        DameFrame d = neu[0];
        assertEquals("Velmor's Dame", d.getTitle());
        MenuBar mb = d.getMenuBar();
        assertEquals("Spiel", mb.getMenu(0).getLabel());
        assertEquals("Optionen", mb.getMenu(1).getLabel());
        assertEquals("Hilfe", mb.getMenu(2).getLabel());
        // The first component's preferred size is fixed at 348 by 231 pixels.
        assertEquals(new Dimension(348, 231), d.getComponent(0).getPreferredSize());
        d.setVisible(false);
    }

    @Test
    public void neuesSpielDialogStartetDasGewaehlteSpiel() {
        waehle(f, "Neues Spiel");
        NeuesSpielDialog d = warteAufFenster(f, NeuesSpielDialog.class);
        ((Choice) komponente(d, "TypSchwarz")).select("Mensch");
        ((Choice) komponente(d, "Spielfeldbreite")).select("10");
        ((Choice) komponente(d, "Spielfeldhoehe")).select("12");
        ((Choice) komponente(d, "Aufstellung")).select("modern");
        ((Choice) komponente(d, "Grafik")).select("Bitmaps klein");
        druecke((Button) komponente(d, "OKButton"));
        assertFalse(d.isShowing());
        Spielbrett b = f.getSpielbrett();
        assertTrue(b.isShowing());
        // MaxX and MaxY are highest indexes: width 10 gives 9, height 12 gives 11.
        assertEquals(9, b.MaxX);
        assertEquals(11, b.MaxY);
        assertEquals(15, b.anzahlSpielsteine(true));
        // A 21 pixel border on each side plus 21 per field: 42 + 210 = 252 wide, 42 + 252 = 294
        // high.
        assertEquals(new Dimension(2 * 21 + 10 * 21, 2 * 21 + 12 * 21), b.getPreferredSize());
    }

    @Test
    public void menschZiehtMitDerMaus() {
        Spielbrett b = spiel(Spielbrett.STANDARD_AUFSTELLUNG, MENSCH, MENSCH, Spielbrett.PIXEL_SMALL);
        // White moves first, so black's drag is refused.
        ziehe(b, new int[] {1, 5}, new int[] {2, 4});   // black is not to move
        assertTrue(schwarz(b, 1, 5));
        ziehe(b, new int[] {2, 2}, new int[] {4, 4});   // two fields without capture
        assertTrue(weiss(b, 2, 2));
        assertNull(b.getSpielstein(4, 4));
        ziehe(b, new int[] {2, 2}, new int[] {3, 3});
        assertTrue(weiss(b, 3, 3));
        assertNull(b.getSpielstein(2, 2));
        ziehe(b, new int[] {1, 5}, new int[] {2, 4});   // now black may
        assertTrue(schwarz(b, 2, 4));
    }

    @Test
    public void menschSchlaegtMehrfach() {
        Spielbrett b = spiel(Spielbrett.LEERES_BRETT, MENSCH, MENSCH, Spielbrett.PIXEL_SMALL);
        stein(b, 2, 0, true, false);
        stein(b, 3, 1, false, false);
        stein(b, 3, 3, false, false);
        // The extra black stone keeps black on the board after both captures, so the game does not
        // end.
        stein(b, 7, 7, false, false);
        // The drag passes over (4,2) and drops on (2,4): two jumps, taking (3,1) and then (3,3).
        ziehe(b, new int[] {2, 0}, new int[] {4, 2}, new int[] {2, 4});
        assertTrue(weiss(b, 2, 4));
        assertNull(b.getSpielstein(3, 1));
        assertNull(b.getSpielstein(3, 3));
        assertEquals(1, b.anzahlSpielsteine(false));
    }

    @Test
    public void computerAntwortetAufDenMenschen() {
        Spielbrett b = spiel(Spielbrett.STANDARD_AUFSTELLUNG, MENSCH, COMPUTER, Spielbrett.PIXEL_SMALL);
        ziehe(b, new int[] {2, 2}, new int[] {3, 3});
        String nachWeiss = b.toString();
        // The board's text form is compared, so any change counts as black's move.
        warteBis("Zug von Schwarz", () -> !b.toString().equals(nachWeiss));
        // Black's reply took none of its twelve stones.
        assertEquals(12, b.anzahlSpielsteine(false));
    }

    @Test
    public void computerGegenComputerSpieltZugUmZug() {
        Spielbrett b = spiel(Spielbrett.STANDARD_AUFSTELLUNG, COMPUTER, COMPUTER, Spielbrett.VEKTOR);
        Set<String> stellungen = new HashSet<>();
        // add returns false for a position already seen, so the wait ends only after more than
        // four distinct positions.
        warteBis("vier Zuege", () -> stellungen.add(b.toString()) && stellungen.size() > 4);
    }

    /** Position where white (2,2) must capture (3,3) but moves (6,2) instead. */
    static Spielbrett schlagzwangVerletzt(int schwarzTyp) {
        Spielbrett b = spiel(Spielbrett.LEERES_BRETT, MENSCH, schwarzTyp, Spielbrett.PIXEL_SMALL);
        stein(b, 2, 2, true, false);
        stein(b, 6, 2, true, false);
        stein(b, 3, 3, false, false);
        stein(b, 7, 7, false, false);
        // (2,2) could take (3,3) but white steps elsewhere, breaking the capture rule.
        ziehe(b, new int[] {6, 2}, new int[] {7, 3});
        assertTrue(weiss(b, 7, 3));
        return b;
    }

    @Test
    public void schlagzwangMenschNimmtMarkiertenStein() {
        Spielbrett b = schlagzwangVerletzt(MENSCH);
        assertTrue(weiss(b, 2, 2));
        // Only the stone that failed to capture can be taken.
        klick(b, 7, 3);                                 // not highlighted
        assertTrue(weiss(b, 7, 3));
        // A click on the offending stone removes it, leaving one white stone.
        klick(b, 2, 2);
        assertNull(b.getSpielstein(2, 2));
        assertEquals(1, b.anzahlSpielsteine(true));
        ziehe(b, new int[] {3, 3}, new int[] {2, 2});   // black moves on
        assertTrue(schwarz(b, 2, 2));
    }

    @Test
    public void schlagzwangComputerNimmtSelbst() {
        Spielbrett b = schlagzwangVerletzt(COMPUTER);
        // Against a computer black the offending stone is removed without a click.
        assertNull(b.getSpielstein(2, 2));
        assertTrue(weiss(b, 7, 3));
    }

    @Test
    public void schlagzwangComputerNimmtDenBestenStein() {
        Spielbrett b = spiel(Spielbrett.LEERES_BRETT, MENSCH, COMPUTER, Spielbrett.PIXEL_SMALL);
        stein(b, 4, 4, true, false);                    // could take (5,5), and (5,5) it
        stein(b, 0, 2, true, false);                    // could take (1,3)
        stein(b, 6, 2, true, false);
        stein(b, 5, 5, false, false);
        stein(b, 1, 3, false, false);
        ziehe(b, new int[] {6, 2}, new int[] {7, 3});
        assertNull(b.getSpielstein(0, 2));              // so black takes (0,2) and then (4,4)
    }

    @Test
    public void steinWirdDameUndZiehtWeit() {
        Spielbrett b = spiel(Spielbrett.LEERES_BRETT, MENSCH, MENSCH, Spielbrett.PIXEL_SMALL);
        stein(b, 6, 6, true, false);
        stein(b, 0, 6, false, false);
        stein(b, 4, 6, false, false);
        // Reaching the last row turns the stone into a Dame.
        ziehe(b, new int[] {6, 6}, new int[] {7, 7});
        assertTrue(b.getSpielstein(7, 7).getDame());
        // A black move in between gives white the turn again.
        ziehe(b, new int[] {0, 6}, new int[] {1, 5});
        ziehe(b, new int[] {7, 7}, new int[] {4, 4});   // along the diagonal
        assertTrue(weiss(b, 4, 4));
    }

    /** True once the board shows the result box ("Du hast gewonnen!" on light grey in vector mode). */
    static boolean ergebnisGezeigt(Spielbrett b) {
        // The board is painted into an off-screen image, so the check needs no visible window.
        BufferedImage bild = new BufferedImage(b.getWidth(), b.getHeight(), BufferedImage.TYPE_INT_RGB);
        b.paint(bild.getGraphics());
        for (int x = 0; x < bild.getWidth(); x++)
            if (bild.getRGB(x, bild.getHeight() / 2 - 10) == Color.lightGray.getRGB()) return true;
        return false;
    }

    @Test
    public void spielendeZeigtDasErgebnis() {
        // {x, y, weiss} stones; then white's last move: black has no stone, no move, or one stone left
        int[][][] stellungen = {
            {{2, 2, 1}, {3, 3, 0}},
            {{0, 0, 1}, {2, 0, 1}, {4, 2, 1}, {1, 1, 0}, {5, 3, 0}},
            {{2, 2, 1}, {3, 3, 0}, {7, 7, 0}}};
        // A letter gives the column and a digit the row, both from 1: "c3 e5" moves (2,2) to
        // (4,4), jumping (3,3); "e3 g5" jumps (5,3) from (4,2).
        String[] zuege = {"c3 e5", "e3 g5", "c3 e5"};
        for (int i = 0; i < zuege.length; i++) {
            // Vector graphics, because ergebnisGezeigt looks for the light grey of that mode.
            Spielbrett b = spiel(Spielbrett.LEERES_BRETT, MENSCH, COMPUTER, Spielbrett.VEKTOR);
            for (int[] st : stellungen[i])
                stein(b, st[0], st[1], st[2] == 1, false);
            assertFalse(ergebnisGezeigt(b));
            String zug = zuege[i];
            edt(() -> f.macheZug(zug));
            warteBis("Ergebnis nach " + zuege[i], () -> ergebnisGezeigt(b));
        }
    }

    @Test
    public void pauseHaeltDenComputerAn() throws Exception {
        Spielbrett b = spiel(Spielbrett.STANDARD_AUFSTELLUNG, COMPUTER, COMPUTER, Spielbrett.VEKTOR);
        // Found by label anywhere in the menu bar, submenus included.
        CheckboxMenuItem pause = (CheckboxMenuItem) menuItem(f, "Pause");
        schalte(pause, true);
        String stand = b.toString();
        // Two seconds with no change show that the computers stopped.
        Thread.sleep(2000);
        assertEquals(stand, b.toString());
        schalte(pause, false);
        warteBis("naechster Zug", () -> !b.toString().equals(stand));
    }

    @Test
    public void grafikWechseltWaehrendDesSpiels() {
        Spielbrett b = spiel(Spielbrett.STANDARD_AUFSTELLUNG, MENSCH, MENSCH, Spielbrett.PIXEL_MEDIUM);
        // 39 pixels per field for 8 fields and a border on each side: 10 * 39 = 390.
        assertEquals(new Dimension(10 * 39, 10 * 39), b.getPreferredSize());
        waehle(f, "klein");
        assertEquals(new Dimension(10 * 21, 10 * 21), b.getPreferredSize());
        waehle(f, "gross");
        assertEquals(new Dimension(10 * 69, 10 * 69), b.getPreferredSize());
        // The board was resized to the new preferred size, not just asked for it.
        assertEquals(b.getPreferredSize(), b.getSize());
        waehle(f, "Vektor");
        // In vector mode the preferred width is the current width rounded down to a multiple of 8,
        // e.g. 690 gives 688.
        assertEquals(b.getWidth() / 8 * 8, b.getPreferredSize().width);
        assertTrue(f.isResizable());
        ziehe(b, new int[] {2, 2}, new int[] {3, 3});   // the game goes on
    }

    @Test
    public void aboutOeffnetUndSchliesst() {
        waehle(f, "About");
        AboutDialog a = warteAufFenster(f, AboutDialog.class);
        druecke((Button) komponente(a, "OKButton"));
        assertFalse(a.isShowing());
        waehle(f, "About");
        // The hidden dialog is shown again, not a new one.
        assertTrue(a.isShowing());
        edt(() -> a.dispatchEvent(new WindowEvent(a, WindowEvent.WINDOW_CLOSING)));
        assertFalse(a.isShowing());
    }

    @Test
    public void macheZugAusText() {
        Spielbrett b = spiel(Spielbrett.STANDARD_AUFSTELLUNG, MENSCH, MENSCH, Spielbrett.VEKTOR);
        // The text move takes (2,2) to (3,3).
        edt(() -> f.macheZug("c3 d4"));
        assertTrue(weiss(b, 3, 3));
        assertNull(b.getSpielstein(2, 2));
        edt(() -> f.macheZug("d6,d5"));                             // not diagonal: refused
        assertTrue(schwarz(b, 3, 5));
        assertTrue(new Spielfeld("i3").istSpielfeldUngueltig());    // no column past h
        assertTrue(new Spielfeld("33").istSpielfeldUngueltig());    // a digit is no column
    }

    @Test
    public void soundSchalterSchaltetDenPlayer() {
        int[] gespielt = {0};
        AudioClip zaehler = new AudioClip() {
            public void play() { gespielt[0]++; }
            public void loop() {}
            public void stop() {}
        };
        // Every clip request returns the counter, so play() only counts.
        Dame applet = new Dame() {
            public URL getCodeBase() { return null; }
            public AudioClip getAudioClip(URL u, String n) { return zaehler; }
        };
        // This frame is built with its own board and never shown.
        DameFrame d = new DameFrame(new Spielbrett(), applet);
        // The clip is stored under the name "Zaehler", by which play finds it.
        d.getAudio().ladeAU("audio/zaehler.au", "Zaehler");
        CheckboxMenuItem sound = (CheckboxMenuItem) menuItem(d, "Sound");
        schalte(sound, false);
        d.getAudio().play("Zaehler");
        // With Sound off, play does not reach the clip.
        assertEquals(0, gespielt[0]);
        schalte(sound, true);
        d.getAudio().play("Zaehler");
        assertEquals(1, gespielt[0]);
    }

    @Test
    public void beendenUndSchliessenEndenDasProgramm() {
        Set<Integer> exits = new HashSet<>();
        // Every permission passes except exit, which records the status and throws, so System.exit
        // leaves the JVM running.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {}
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            waehle(starteFenster(), "Beenden");
            warteBis("exit nach Beenden", () -> exits.contains(0));
            // Cleared so the second case must record its own exit 0.
            exits.clear();
            DameFrame d = starteFenster();
            edt(() -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
            warteBis("exit nach Schliessen", () -> exits.contains(0));
        } finally {
            // Restored even when a wait fails.
            System.setSecurityManager(null);
        }
    }
}
