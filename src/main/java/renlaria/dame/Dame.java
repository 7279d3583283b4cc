/*
 * Applet front end that opens the checkers window. init places a start button and a read-only
 * status field and creates the board; a button press runs dameStarten, which builds the DameFrame
 * once, passes the space- or comma-separated gameServers parameter to LoginDialog and shows the
 * frame. main opens the same window outside a browser, optionally with one server name from the
 * command line. Setup exceptions go to handleException, which drops them.
 */
package renlaria.dame;

import java.awt.BorderLayout;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

public class Dame extends java.applet.Applet implements java.awt.event.ActionListener {

DameFrame einDameFrame;
Spielbrett einSpielbrett;
private java.awt.Button ivjStartDame = null;
private java.awt.TextField ivjStatusBar = null;
    public void actionPerformed(java.awt.event.ActionEvent e) {
	if(e.getSource() == getStartDame()) {
		conn0(e);
	    }
	}

    /**
     * Routes any Throwable from dameStarten to handleException instead of letting it reach the AWT
     * event thread.
     */
    private void conn0(java.awt.event.ActionEvent arg1) {
	try {
	    dameStarten();
	    } catch (java.lang.Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }

    /**
     * The frame is created before the gameServers parameter is read. A missing or malformed
     * parameter is therefore only printed, and the window still opens. A later press shows the
     * same frame again.
     */
    public void dameStarten() {	
	try {
	if(einDameFrame==null)
	    einDameFrame = new DameFrame(einSpielbrett,this);

	String servers = this.getParameter("gameServers");

	StringTokenizer aST = new StringTokenizer(servers," ,");
	String[] serverNames = new String[aST.countTokens()];

	for (int i=0; i<serverNames.length; i++){
		serverNames[i] = aST.nextToken();
	}	

	LoginDialog.setServers(serverNames);

	} catch (Exception e) {
	    System.out.println(e);
	}
	einDameFrame.setVisible(true);
    }

    public java.lang.String getAppletInfo() {
	return "Dame created using VisualAge for Java.";
    }
    /**
     * Created on first call, so init and initConnections work on the same button.
     */
    private java.awt.Button getStartDame() {
	if(ivjStartDame == null) {
	    try {
		ivjStartDame = new java.awt.Button();
		ivjStartDame.setName("StartDame");
		ivjStartDame.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		ivjStartDame.setActionCommand("StartDame");
		ivjStartDame.setLabel("Velmor's Dame starten!");
	    } catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	    }
	}
	return ivjStartDame;
    }

    public java.awt.TextField getStatusanzeige() {
	return getStatusBar();
    }

    private java.awt.TextField getStatusBar() {
	if(ivjStatusBar==null) {
	    try {
		ivjStatusBar = new TextField();
		ivjStatusBar.setName("StatusBar");
		ivjStatusBar.setText("Press Button to start Velmor's Dame");
	ivjStatusBar.setBackground(new java.awt.Color(255,255,210));
	ivjStatusBar.setForeground(new java.awt.Color(140,0,0));
		ivjStatusBar.setFont(new java.awt.Font("timesroman", java.awt.Font.ITALIC, 12));
		ivjStatusBar.setEditable(false);
	    } catch (java.lang.Throwable ivjExc) {	
		handleException(ivjExc);
	    }
	}
	return ivjStatusBar;
    }

	private void handleException(Throwable exception) {
	}

    public void init() {
	super.init();
	try { 
	    setName("Dame");
	    setLayout(new BorderLayout());
	    add("Center",getStartDame());
	    add("South", getStatusBar());

	    initConnections();
	    einSpielbrett = new Spielbrett();
	} catch (java.lang.Throwable ivjExc) {
	    handleException(ivjExc);
 	}
    System.out.println("CodeBase: "+getCodeBase());
    System.out.println("DocumentBase: "+getDocumentBase());

    }

    private void initConnections() {
	getStartDame().addActionListener(this);
    }
    

    public static void main(String args[]) {
	Spielbrett Brett = new Spielbrett();

	try {
	    String userDir = System.getProperty("user.dir");
	    userDir = "file:///"+userDir+"/";
	    userDir = userDir.replace('\\','/');

	    new URL(userDir);



	DameFrame Fenster = new DameFrame(Brett);
	// Only the first argument is used, as the single server name.
	if(args!=null && args.length>0 && args[0]!=null)
	    LoginDialog.setServers(new String[]{args[0]});
	Fenster.setVisible(true);
	} catch (MalformedURLException e) {
	    System.err.println("Konnte URL nicht erzeugen!");
	}
    }
    
    /**
     * Closes the game window when the applet is stopped.
     */
    public void stop() {
	if(einDameFrame!=null)
	einDameFrame.dispose();
    }
}
