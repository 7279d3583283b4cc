/*
 * Runs the main method of three dialogs, each on its own thread, then finds the showing dialog of
 * that class among all windows and sends it a window-closing event on the event thread. A dialog
 * whose close does not end its main makes the wait fail.
 */
package renlaria.dame;

import static renlaria.dame.FensterHilfe.edt;
import static renlaria.dame.FensterHilfe.warteAufFenster;
import static renlaria.dame.FensterHilfe.warteBis;

import java.awt.Dialog;
import java.awt.event.WindowEvent;

import org.junit.Test;

/**
 * Each dialog's own main opens its dialog; closing it ends main.
 */
public class DialogMainTest {

    static void oeffnet(Runnable main, Class<? extends Dialog> klasse) {
        Thread t = new Thread(main);                     // the dialog is modal: main waits for it
        t.start();
        // A null owner searches every window, since main's dialog has no DameFrame.
        Dialog d = warteAufFenster(null, klasse);
        edt(() -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
        // Polls every 50 ms for at most 30 s.
        warteBis("Ende von main", () -> !t.isAlive());
    }

    @Test
    public void dialogeOeffnenSichAusIhremMain() {
        oeffnet(() -> LoginDialog.main(new String[0]), LoginDialog.class);
        oeffnet(() -> NeuesSpielDialog.main(new String[0]), NeuesSpielDialog.class);
        oeffnet(() -> MessageBox.main(new String[0]), MessageBox.class);
    }
}
