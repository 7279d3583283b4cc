package renlaria.dame;

import static org.junit.Assert.assertTrue;

import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.function.BooleanSupplier;

/**
 * Helpers for the window tests: they drive the game window the way a user does, through its menu
 * items, buttons and mouse events on the board. Disposing a DameFrame ends the JVM (ende()), so the
 * tests only hide their windows.
 */
class FensterHilfe {

    /** Opens a game window as DameFrame.main does and waits until windowOpened made its dialogs. */
    static DameFrame starteFenster() {
        DameFrame f = new DameFrame();
        f.setVisible(true);
        warteBis("Dialoge des Fensters", () -> f.getOwnedWindows().length >= 3);
        return f;
    }

    /** Runs r on the event thread, where AWT delivers a user's input, and waits for it. */
    static void edt(Runnable r) {
        try {
            EventQueue.invokeAndWait(r);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw (RuntimeException) e.getCause();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void warteBis(String was, BooleanSupplier bedingung) {
        long ende = System.currentTimeMillis() + 30000;
        while (!bedingung.getAsBoolean()) {
            assertTrue("gewartet auf: " + was, System.currentTimeMillis() < ende);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The menu item of the frame's menu bar (submenus included) with this label. */
    static MenuItem menuItem(Frame f, String label) {
        MenuBar mb = f.getMenuBar();
        for (int i = 0; i < mb.getMenuCount(); i++) {
            MenuItem mi = suche(mb.getMenu(i), label);
            if (mi != null) return mi;
        }
        throw new AssertionError("kein Menuepunkt " + label);
    }

    private static MenuItem suche(Menu m, String label) {
        for (int i = 0; i < m.getItemCount(); i++) {
            MenuItem mi = m.getItem(i);
            if (label.equals(mi.getLabel())) return mi;
            MenuItem unten = mi instanceof Menu ? suche((Menu) mi, label) : null;
            if (unten != null) return unten;
        }
        return null;
    }

    static void waehle(Frame f, String label) {
        MenuItem mi = menuItem(f, label);
        edt(() -> mi.dispatchEvent(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getActionCommand())));
    }

    /** Checks or unchecks a checkbox menu item as a click on it does. */
    static void schalte(CheckboxMenuItem mi, boolean an) {
        mi.setState(an);
        edt(() -> mi.dispatchEvent(new ItemEvent(mi, ItemEvent.ITEM_STATE_CHANGED, mi, an ? ItemEvent.SELECTED : ItemEvent.DESELECTED)));
    }

    static void druecke(java.awt.Button b) {
        edt(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand())));
    }

    /** Presses b without waiting: for actions that open a modal box or wait for an opponent. */
    static void drueckeSpaeter(java.awt.Button b) {
        EventQueue.invokeLater(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand())));
    }

    static void waehleSpaeter(Frame f, String label) {
        MenuItem mi = menuItem(f, label);
        EventQueue.invokeLater(() -> mi.dispatchEvent(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getActionCommand())));
    }

    /** The showing window of this class owned by f (or any showing window for f == null). */
    static <T extends Window> T fenster(Window f, Class<T> klasse) {
        Window[] alle = f == null ? Window.getWindows() : f.getOwnedWindows();
        for (Window w : alle)
            if (klasse.isInstance(w) && w.isShowing()) return klasse.cast(w);
        return null;
    }

    /** The dialog of this class that f owns, shown or not (DameFrame makes its dialogs when it opens). */
    static <T extends Window> T dialog(Window f, Class<T> klasse) {
        for (Window w : f.getOwnedWindows())
            if (klasse.isInstance(w)) return klasse.cast(w);
        return null;
    }

    static <T extends Window> T warteAufFenster(Window f, Class<T> klasse) {
        warteBis(klasse.getSimpleName(), () -> fenster(f, klasse) != null);
        return fenster(f, klasse);
    }

    /** The component with this name inside c. */
    static Component komponente(Container c, String name) {
        for (Component k : c.getComponents()) {
            if (name.equals(k.getName())) return k;
            if (k instanceof Container) {
                Component t = komponente((Container) k, name);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Pixel of a field's centre in the small bitmap mode (21 pixel fields and border), white below. */
    static int px(int x) {
        return 21 + x * 21 + 10;
    }

    static int py(Spielbrett b, int y) {
        return 21 + (b.MaxY - y) * 21 + 10;
    }

    static void maus(Spielbrett b, int id, int x, int y) {
        edt(() -> b.dispatchEvent(new MouseEvent(b, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
    }

    /** Drags the stone on the first field over the others ({x, y} pairs) and drops it on the last. */
    static void ziehe(Spielbrett b, int[]... felder) {
        maus(b, MouseEvent.MOUSE_PRESSED, px(felder[0][0]), py(b, felder[0][1]));
        for (int i = 1; i < felder.length; i++)
            maus(b, MouseEvent.MOUSE_DRAGGED, px(felder[i][0]), py(b, felder[i][1]));
        int[] ziel = felder[felder.length - 1];
        maus(b, MouseEvent.MOUSE_RELEASED, px(ziel[0]), py(b, ziel[1]));
    }

    /** As ziehe, on a board that shows black below (fields mirrored through the centre). */
    static void zieheSchwarz(Spielbrett b, int[]... felder) {
        int[][] gespiegelt = new int[felder.length][];
        for (int i = 0; i < felder.length; i++)
            gespiegelt[i] = new int[] {b.MaxX - felder[i][0], b.MaxY - felder[i][1]};
        ziehe(b, gespiegelt);
    }

    /** Puts a stone on an empty board as the game keeps it: on the field and in its colour's list. */
    static Spielstein stein(Spielbrett b, int x, int y, boolean weiss, boolean dame) {
        Spielstein s = new Spielstein(x, y, weiss, b);
        s.setDame(dame || s.getDame());
        (weiss ? b.getWeisseFiguren() : b.getSchwarzeFiguren()).addElement(s);
        b.setzeSpielstein(s);
        return s;
    }

    /** An empty 8 x 8 board with the given player types, not started. */
    static Spielbrett leeresBrett(int weiss, int schwarz) {
        Spielbrett b = new Spielbrett();
        b.neuesSpiel(Spielbrett.LEERES_BRETT, weiss, 1, schwarz, 1, 7, 7, Spielbrett.VEKTOR, new AUPlayer(), null);
        return b;
    }
}
