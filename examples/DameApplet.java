/*
 * Example: the host's part for the Dame applet, since JDK 17 has no applet viewer. An AppletStub
 * answers the parameter gameServers from the command line, code and document base are the working
 * directory; a Frame holds the applet, then init() and start(). Closing the frame ends the program.
 *
 * From the project directory, after the build:
 *   java -cp target/classes examples/DameApplet.java "localhost, otherhost"
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;

@SuppressWarnings("removal")
public class DameApplet {
    public static void main(String[] args) throws Exception {
        URL basis = new File("").getAbsoluteFile().toURI().toURL();
        renlaria.dame.Dame applet = new renlaria.dame.Dame();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return basis; }
            public URL getCodeBase() { return basis; }
            public String getParameter(String name) {
                return name.equals("gameServers") && args.length > 0 ? args[0] : null;
            }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        Frame host = new Frame("Dame");
        host.add(applet);
        host.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { System.exit(0); }
        });
        applet.init();
        applet.start();
        host.setSize(300, 120);
        host.setVisible(true);
    }
}
