/*
 * Starts the game server in a child JVM from target/classes with a security policy, writes its
 * output to target/server.log and ends it after all tests. Login dialogs are offered a host in the
 * reserved .invalid domain, which cannot resolve, and localhost. manager() polls the RMI registry
 * until the manager is bound. Each test drives a DameFrame through its dialogs, uses the
 * DameManager, Client and Game stubs to play the other side, and logs its clients out at the end,
 * since the server is shared.
 */
package renlaria.dame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static renlaria.dame.FensterHilfe.*;

import java.awt.Button;
import java.awt.Choice;
import java.awt.EventQueue;
import java.awt.List;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.rmi.Naming;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Internet play against the game server, started as the README starts it, in a child JVM. The
 * windows log in through their login dialog; the other player is played through the real stubs.
 */
public class InternetTest {
    /**
     * With no port in the URL, lookup uses the registry's default port on this host.
     */
    static final String NAME = "rmi://localhost/com.Renlaria.NicandsDameInternetManager";
    static Process server;

    @BeforeClass
    public static void starteServer() throws Exception {
        // The same java as the running JVM; the policy path is relative to the working directory.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Djava.security.policy=server.policy", "-cp", "target/classes", "renlaria.dame.Server")
                .redirectErrorStream(true).redirectOutput(new File("target/server.log")).start();
        // Set before any window opens, so every login dialog lists these two servers.
        LoginDialog.setServers(new String[] {"nosuchhost.invalid", "localhost"});
    }

    @AfterClass
    public static void stoppeServer() {
        server.destroy();
    }

    static DameManager manager() {
        Object[] m = {null};
        // Lookups fail until the server binds; each failure asserts the process is alive, so a
        // crashed server fails at once, not after the wait.
        warteBis("Server", () -> {
            try {
                m[0] = Naming.lookup(NAME);
            } catch (Exception e) {
                assertTrue("Server laeuft", server.isAlive());
            }
            return m[0] != null;
        });
        return (DameManager) m[0];
    }

    /** Logs the window in through its login dialog; returns the box that answers. */
    static MessageBox login(DameFrame f, String server, String name) {
        waehle(f, "Login...");
        LoginDialog d = warteAufFenster(f, LoginDialog.class);
        ((Choice) komponente(d, "serverChoice")).select(server);
        ((TextField) komponente(d, "nameField")).setText(name);
        ((TextField) komponente(d, "eMailField")).setText(name + "@example.org");
        // Not waited for: the answer comes in a modal box, which would block an edt call.
        drueckeSpaeter((Button) komponente(d, "Button2"));
        return warteAufFenster(f, MessageBox.class);
    }

    static DameFrame angemeldet(String name) {
        // The server must be bound before the window logs in.
        manager();
        DameFrame f = starteFenster();
        druecke((Button) komponente(login(f, "localhost", name), "OKButton"));
        return f;
    }

    static void abmelden(DameFrame f) {
        // Logout shows a modal box, so the menu item is chosen without waiting.
        waehleSpaeter(f, "Logout");
        MessageBox tschuess = warteAufFenster(f, MessageBox.class);
        assertNull(fenster(null, PublicChatFrame.class));
        assertEquals(2, typWeiss(f).getItemCount());          // no Remote any more
        druecke((Button) komponente(tschuess, "OKButton"));
        f.setVisible(false);
    }

    /** The white player type choice of the window's New Game dialog. */
    static Choice typWeiss(DameFrame f) {
        return (Choice) komponente(dialog(f, NeuesSpielDialog.class), "TypWeiss");
    }

    static Client wartend(DameManager m, String name) throws Exception {
        // The first waiting client with this name, or null.
        for (Client c : m.getWaitingClients())
            if (c.getName().equals(name)) return c;
        return null;
    }

    @Test
    public void serverStartetUndBindetDenManager() throws Exception {
        // The manager arrives as the RMI stub class.
        assertTrue(manager() instanceof DameManagerImpl_Stub);
        assertTrue(server.isAlive());
    }

    @Test(timeout = 120000)
    public void loginZeigtFehlerOderWillkommenUndChat() throws Exception {
        manager();
        DameFrame f = starteFenster();
        // The unresolvable host gives a box titled "Login failed".
        MessageBox fehler = login(f, "nosuchhost.invalid", "Anna");
        assertEquals("Login failed", fehler.getTitle());
        druecke((Button) komponente(fehler, "OKButton"));
        MessageBox willkommen = login(f, "localhost", "Anna");
        assertEquals("Login", willkommen.getTitle());
        druecke((Button) komponente(willkommen, "OKButton"));
        // A successful login opens the public chat frame.
        warteAufFenster(null, PublicChatFrame.class);
        assertEquals("Remote", typWeiss(f).getItem(2));       // Remote is offered now
        // Login is disabled while the window is logged in.
        assertFalse(menuItem(f, "Login...").isEnabled());
        abmelden(f);
    }

    @Test(timeout = 120000)
    public void loginUndLebenszeichenUeberDieStubs() throws Exception {
        DameManager m = manager();
        // The stubs are called directly, with no window.
        Client c = m.login("Otto", "otto@example.org");
        assertEquals("Otto", c.getName());
        m.setAlive(c);
        m.logout(c);
    }

    @Test(timeout = 120000)
    public void chatZeileErreichtAlle() throws Exception {
        DameFrame f = angemeldet("Anna");
        DameManager m = manager();
        Client bert = m.login("Bert", "bert@example.org");
        PublicChatFrame chat = warteAufFenster(null, PublicChatFrame.class);
        TextField zeile = (TextField) komponente(chat, "ChatLine");
        zeile.setText("Hallo Bert");
        // Enter in the chat line arrives as an action event with an empty command.
        edt(() -> zeile.dispatchEvent(new ActionEvent(zeile, ActionEvent.ACTION_PERFORMED, "")));
        TextArea bereich = (TextArea) komponente(chat, "ChatArea");
        warteBis("eigene Zeile im Chat", () -> bereich.getText().contains("Anna: Hallo Bert\n"));
        String beiBert = "";
        // Polls the other client until the line arrives; only the test's timeout bounds it.
        while (!beiBert.contains("Anna: Hallo Bert\n"))
            beiBert += bert.getGlobalChatLine();
        m.transmitGlobalChatLine("Hallo Anna", bert);
        warteBis("Zeile von Bert", () -> bereich.getText().contains("Bert: Hallo Anna\n"));
        m.logout(bert);
        abmelden(f);
    }

    @Test(timeout = 120000)
    public void logoutEntferntDenSpielerUndBefreitDenGegner() throws Exception {
        DameManager m = manager();
        Client hans = m.login("Hans", "hans@example.org");
        Client ida = m.login("Ida", "ida@example.org");
        // White is set before the game is registered.
        hans.setFarbe(true);
        Game g = m.registerGame(new GameSettings(7, 7, 0), hans);
        Client jan = m.login("Jan", "jan@example.org");
        m.registerGame(new GameSettings(7, 7, 0), jan);
        m.logout(jan);                                       // a waiting player is gone
        assertNull(wartend(m, "Jan"));
        // Ida joins, so Hans now plays a running game.
        assertTrue(g.addClient(ida));
        m.logout(hans);                                      // a playing one: Ida is told and freed
        // After the opponent leaves, Ida is idle with no game, and a private line from Hans says
        // so.
        assertEquals(Client.STATUS_IDLE, ida.getStatus());
        assertNull(ida.getGame());
        assertTrue(ida.getPrivateChatLine(hans).contains("Hans has left"));
        m.logout(ida);
    }

    @Test(timeout = 120000)
    public void fensterBietetSpielAnUndZieht() throws Exception {
        DameFrame f = angemeldet("Dora");
        DameManager m = manager();
        waehle(f, "Neues Spiel");
        NeuesSpielDialog d = warteAufFenster(f, NeuesSpielDialog.class);
        ((Choice) komponente(d, "TypSchwarz")).select("Remote");
        ((Choice) komponente(d, "Grafik")).select("Bitmaps klein");
        // Offering a game shows a modal waiting box, so the press does not wait.
        drueckeSpaeter((Button) komponente(d, "OKButton"));
        MessageBox warten = warteAufFenster(f, MessageBox.class);
        // The server now lists Dora as waiting, with her game.
        Client dora = wartend(m, "Dora");
        Game g = dora.getGame();
        Client emil = m.login("Emil", "emil@example.org");
        drueckeSpaeter((Button) komponente(warten, "OKButton"));
        Thread.sleep(1000);                                  // the window waits for an opponent now
        // No board is shown while no opponent has joined.
        assertFalse(f.getSpielbrett().isShowing());
        // Emil joins as black through the stub.
        assertTrue(g.addClient(emil));
        Spielbrett b = f.getSpielbrett();
        warteBis("Spielbrett", () -> b.isShowing());
        ziehe(b, new int[] {2, 2}, new int[] {3, 3});
        assertEquals(SpielregelnTest.zug(2, 2, 3, 3), g.getZug(g.getClient(true)));   // as black's window fetches it
        g.setZug(SpielregelnTest.zug(5, 5, 4, 4), g.getClient(true));                 // as black's window sends it
        warteBis("Zug von Emil", () -> b.getSpielstein(4, 4) != null && b.getSpielstein(5, 5) == null);
        m.logout(emil);
        abmelden(f);
    }

    @Test(timeout = 120000)
    public void listeOhneEigenesAngebotUndKeinVergebenesSpiel() throws Exception {
        DameManager m = manager();
        DameFrame f = starteFenster();
        Client lena = m.login("Lena", "lena@example.org");
        lena.setFarbe(true);
        m.registerGame(new GameSettings(7, 7, 0), lena);     // our own offer, listed first
        Client max = m.login("Max", "max@example.org");
        // Width index 9 means 10 columns.
        Game g = m.registerGame(new GameSettings(9, 7, 0), max);
        // On the event thread without waiting, because login shows a modal box.
        EventQueue.invokeLater(() -> f.login(lena, m));        // as the login dialog hands over
        druecke((Button) komponente(warteAufFenster(f, MessageBox.class), "OKButton"));
        waehle(f, "Neues Spiel");
        NeuesSpielDialog d = warteAufFenster(f, NeuesSpielDialog.class);
        List liste = (List) komponente(d, "Clientlist");
        warteBis("Max in der Liste", () -> Arrays.asList(liste.getItems()).contains("Max"));
        // The window's own offer is left out of the list.
        assertFalse(Arrays.asList(liste.getItems()).contains("Lena"));
        int i = Arrays.asList(liste.getItems()).indexOf("Max");
        liste.select(i);
        // select() alone fires no listener, so the item event is sent as a click would.
        edt(() -> liste.dispatchEvent(new ItemEvent(liste, ItemEvent.ITEM_STATE_CHANGED, i, ItemEvent.SELECTED)));
        // The offer's settings fill the dialog: width index 9 shows "10".
        assertEquals("10", ((Choice) komponente(d, "Spielfeldbreite")).getSelectedItem());
        Client nina = m.login("Nina", "nina@example.org");
        assertTrue(g.addClient(nina));                       // Nina is quicker
        druecke((Button) komponente(d, "OKButton"));
        // The game was taken, so pressing OK starts nothing.
        assertFalse(f.getSpielbrett().isShowing());          // no game starts for us
        m.logout(max);
        m.logout(nina);
        abmelden(f);
    }

    @Test(timeout = 120000)
    public void fensterTrittSpielBeiUndZieht() throws Exception {
        DameFrame f = angemeldet("Fritz");
        DameManager m = manager();
        Client gerd = m.login("Gerd", "gerd@example.org");
        gerd.setFarbe(true);
        Game g = m.registerGame(new GameSettings(7, 7, 0), gerd);
        waehle(f, "Neues Spiel");
        NeuesSpielDialog d = warteAufFenster(f, NeuesSpielDialog.class);
        List liste = (List) komponente(d, "Clientlist");
        warteBis("Gerd in der Liste", () -> Arrays.asList(liste.getItems()).contains("Gerd"));
        int i = Arrays.asList(liste.getItems()).indexOf("Gerd");
        liste.select(i);
        edt(() -> liste.dispatchEvent(new ItemEvent(liste, ItemEvent.ITEM_STATE_CHANGED, i, ItemEvent.SELECTED)));
        // Joining white's offer makes white Remote, so this window plays black.
        assertEquals("Remote", ((Choice) komponente(d, "TypWeiss")).getSelectedItem());
        ((Choice) komponente(d, "Grafik")).select("Bitmaps klein");
        druecke((Button) komponente(d, "OKButton"));
        // The join happens inside the OK press, so the game is ready at once.
        assertTrue(g.isReady());
        Spielbrett b = f.getSpielbrett();
        g.setZug(SpielregelnTest.zug(2, 2, 3, 3), g.getClient(false));                // as white's window sends it
        warteBis("Zug von Gerd", () -> b.getSpielstein(3, 3) != null);
        // The board shows black below; zieheSchwarz mirrors the board coordinates to screen
        // positions.
        zieheSchwarz(b, new int[] {5, 5}, new int[] {4, 4});
        // Black's move reaches the game as the white client fetches it.
        assertEquals(SpielregelnTest.zug(5, 5, 4, 4), g.getZug(g.getClient(false)));  // as white's window fetches it
        m.logout(gerd);
        abmelden(f);
    }
}
