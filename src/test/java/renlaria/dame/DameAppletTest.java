/*
 * Starts the applet as a host would: a stub answers only the gameServers parameter, then init,
 * start and a press on the applet's first component open a DameFrame. The server names are read
 * back from the choice in that frame's login dialog; "alpha, beta" must give the two items without
 * the space.
 */
package renlaria.dame;

import static org.junit.Assert.assertArrayEquals;
import static renlaria.dame.FensterHilfe.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Choice;
import java.net.URL;

import org.junit.Test;

/**
 * The applet in a host as examples/DameApplet.java plays it: stub, init, the start button.
 */
public class DameAppletTest {

    static DameFrame starte(String gameServers) {
        Dame applet = new Dame();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            // The bases are null, so nothing here depends on a URL.
            public URL getDocumentBase() { return null; }
            public URL getCodeBase() { return null; }
            public String getParameter(String name) { return name.equals("gameServers") ? gameServers : null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        applet.init();
        applet.start();
        // Component 0 is taken to be the start button.
        druecke((Button) applet.getComponent(0));
        DameFrame f = applet.einDameFrame;
        // Three owned windows mark that the frame has made its dialogs, so server() finds the
        // login dialog.
        warteBis("Fenster mit Dialogen", () -> f.isShowing() && f.getOwnedWindows().length >= 3);
        f.setVisible(false);
        return f;
    }

    static String[] server(DameFrame f) {
        // The dialog need not be showing; dialog() returns it anyway.
        Choice c = (Choice) komponente(dialog(f, LoginDialog.class), "serverChoice");
        String[] s = new String[c.getItemCount()];
        for (int i = 0; i < s.length; i++) s[i] = c.getItem(i);
        return s;
    }

    @Test
    public void startknopfOeffnetDasSpielMitDenServern() {
        assertArrayEquals(new String[] {"alpha", "beta"}, server(starte("alpha, beta")));
        // With no parameter the window still opens.
        starte(null);                                          // only printed: the window opens anyway
    }
}
