package renlaria.dame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.UnknownHostException;

/**
 * Dialogbox die zum einloggen auf einem bestimmten Server auffordert.
 */
class LoginDialog extends java.awt.Dialog implements java.awt.event.ActionListener, java.awt.event.WindowListener {
	private java.awt.Button ivjButton1 = null;
	private java.awt.Button ivjButton2 = null;
	private java.awt.Panel ivjButtonBar = null;
	private java.awt.TextField ivjeMailField = null;
	private java.awt.Label ivjLabel1 = null;
	private java.awt.Label ivjLabel2 = null;
	private java.awt.Label ivjLabel3 = null;
	private java.awt.TextField ivjnameField = null;
	private java.awt.Panel ivjPanel2 = null;
	private java.awt.GridLayout ivjPanel2GridLayout = null;
	private java.awt.Panel ivjPanel5 = null;
	private java.awt.GridLayout ivjPanel5GridLayout = null;
	private java.awt.Choice ivjserverChoice = null;
	
	// Hier die Werte fuer das Ergebnis
	private DameFrame 	myParent;
	/**
	 * Set only by login(). It stays null unless the server returned a client for the entered name
	 * and e-mail.
	 */
	private Client 		neuerClient;

	// Liste mit allen bekannten Servern
	private static String[] servers;

/**
 * Konstruktor fuer diesen Dialog, das Elternfenster muss ein DameFrame sein.
 *
 * @param parent java.awt.Frame
 */
public LoginDialog(java.awt.Frame parent) 
{
	super(parent);
	initialize();
	// The cast throws ClassCastException for any parent that is not a DameFrame. This guarantees
	// that myParent is set when login() hands over the new client.
	myParent = (DameFrame) parent;
}
/**
 * Standard Konstruktor fuer diesen Dialog, es ist darauf zu achten das
 * das Elternfenster der Dame Fensterhandler ist.
 * 
 * @param parent java.awt.Frame
 */
public LoginDialog(java.awt.Frame parent, String title)
{
	super(parent, title);
	initialize();
	myParent = (DameFrame) parent;
}
/**
 * Standard Konstruktor fuer diesen Dialog, hier wird nun das ganze modal gemacht
 * 
 * @param parent java.awt.Frame
 */
public LoginDialog(java.awt.Frame parent, String title, boolean modal)
{
	super(parent, title, modal);
	initialize();
	myParent = (DameFrame) parent;
}
/**
 * Konstruktor fuer diesen Dialog mit modal flag.
 *
 * @param parent java.awt.Frame
 */
public LoginDialog(java.awt.Frame parent, boolean modal) 
{
	super(parent, modal);
	initialize();
	myParent = (DameFrame) parent;
}
/**
 * setServers
 * 
 * Funktion zum setzen der bekannten Server
 */
public static void setServers(String[] servers) 
{
	// The array is read only when a dialog builds its server choice, so it has to be set before
	// the dialog is constructed. Later changes do not reach a dialog that already exists. With
	// null, the loop throws inside getserverChoice, handleException drops the exception and the
	// choice stays empty.
	LoginDialog.servers = servers;
}
/**
 * actionPerformed
 * 
 * In dieser Methode wird auf das selektieren aller Button im Dialog
 * reagiert.  
 * 
 * @param e java.awt.event.ActionEvent
 */
public void actionPerformed(ActionEvent e) 
{
	// Separate ifs, not else, because the Login button runs two handlers and their order matters.
	if (e.getSource() == getButton1()) 
		conn1(e);
	// The dialog is disposed first and login() runs after, so any message box from a failed login
	// appears once the login dialog is gone.
	if (e.getSource() == getButton2()) 
		conn3(e);
	if (e.getSource() == getButton2()) 
		conn2(e);
}
/**
 * Connection
 *
 * windowClosing(java.awt.event.WindowEvent) --> LoginDialog.dispose()V
 * 
 * @param e java.awt.event.WindowEvent
 */
private void conn0(WindowEvent e) 
{
	try 
		{ dispose(); } 
	catch (Throwable ivjExc) 
		{ handleException(ivjExc); }
}
/**
 * Connection
 *
 * Button1.action.actionPerformed(java.awt.event.ActionEvent) --> LoginDialog.dispose()V
 * 
 * @param e java.awt.event.ActionEvent
 */
private void conn1(ActionEvent e) {
	try {
		dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Connection
 *
 * Button2.action.actionPerformed(java.awt.event.ActionEvent) --> LoginDialog.login()V
 * 
 * @param e java.awt.event.ActionEvent
 */
private void conn2(ActionEvent e) 
{
	try 
	{
		login();
	} 
	catch (Throwable ivjExc) 
		{ handleException(ivjExc); }
}
/**
 * Connection
 *
 * Button2.action.actionPerformed(java.awt.event.ActionEvent) --> LoginDialog.dispose()V
 * 
 * @param e java.awt.event.ActionEvent
 */
private void conn3(ActionEvent e) {
	try {
		dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Abbruchbutton
 * 
 * Dieser Button dient zum Abbrechen des Logins.
 * 
 * @return java.awt.Button
 */
private java.awt.Button getButton1() 
{
	if (ivjButton1 == null) {
		try {
			ivjButton1 = new java.awt.Button();
			ivjButton1.setName("Button1");
			ivjButton1.setLabel("Abbrechen");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButton1;
}
/**
 * Loginbutton
 * 
 * Dient zum Einloggen auf dem Server.
 * 
 * @return java.awt.Button
 */
private java.awt.Button getButton2() 
{
	if (ivjButton2 == null) {
		try {
			ivjButton2 = new java.awt.Button();
			ivjButton2.setName("Button2");
			ivjButton2.setLabel("Login");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButton2;
}
/**
 * Buttonzeile.
 * 
 * Diese Panel enthaelt alle Button die im Fenster dargestellt werden.
 * 
 * @return java.awt.Panel
 */
private java.awt.Panel getButtonBar() 
{
	if (ivjButtonBar == null) {
		try {
			ivjButtonBar = new java.awt.Panel();
			ivjButtonBar.setName("ButtonBar");
			ivjButtonBar.setLayout(new java.awt.FlowLayout());
			// Add order is the left-to-right button order: Abbrechen, then Login.
			ivjButtonBar.add(getButton1(), getButton1().getName());
			ivjButtonBar.add(getButton2(), getButton2().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonBar;
}
/**
 * Textfeld e-Mail.
 * 
 * Enthaelt die abzuschickende e-Mailadresse.
 * 
 * @return java.awt.TextField
 */
private java.awt.TextField geteMailField() 
{
	if (ivjeMailField == null) {
		try {
			ivjeMailField = new java.awt.TextField();
			ivjeMailField.setName("eMailField");
			ivjeMailField.setColumns(30);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjeMailField;
}
/**
 * Beschriftung neben Textfeld Name.
 * 
 * Festgelegter String.
 * 
 * @return java.awt.Label
 */
private java.awt.Label getLabel1() 
{
	if (ivjLabel1 == null) {
		try {
			ivjLabel1 = new java.awt.Label();
			ivjLabel1.setName("Label1");
			ivjLabel1.setText("Name:");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel1;
}
/**
 * Beschriftung neben Textfeld e-Mail.
 * 
 * Festgelegter String.
 * 
 * @return java.awt.Label
 */
private java.awt.Label getLabel2() 
{
	if (ivjLabel2 == null) {
		try {
			ivjLabel2 = new java.awt.Label();
			ivjLabel2.setName("Label2");
			ivjLabel2.setText("e-Mail:");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel2;
}
/**
 * Beschriftung neben Textfeld Server.
 * 
 * Festgelegter String.
 * 
 * @return java.awt.Label
 */
private java.awt.Label getLabel3() 
{
	if (ivjLabel3 == null) {
		try {
			ivjLabel3 = new java.awt.Label();
			ivjLabel3.setName("Label3");
			ivjLabel3.setText("Server:");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel3;
}
/**
 * Textfeld Name.
 * 
 * Enthaelt den abzuschickenden Namen.
 * 
 * @return java.awt.TextField
 */
private java.awt.TextField getnameField() 
{
	if (ivjnameField == null) {
		try {
			ivjnameField = new java.awt.TextField();
			ivjnameField.setName("nameField");
			ivjnameField.setColumns(30);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjnameField;
}
/**
 * Panel2.
 * 
 * Dient zum anordnen im GridLayout der Textfelder und der Serverauswahl.
 * 
 * @return java.awt.Panel
 */
private java.awt.Panel getPanel2() 
{
	if (ivjPanel2 == null) {
		try {
			ivjPanel2 = new java.awt.Panel();
			ivjPanel2.setName("Panel2");
			// Add order is the row order. It has to match the label order in getPanel5 so each
			// label sits beside its field.
			ivjPanel2.setLayout(getPanel2GridLayout());
			ivjPanel2.add(getnameField(), getnameField().getName());
			ivjPanel2.add(geteMailField(), geteMailField().getName());
			ivjPanel2.add(getserverChoice(), getserverChoice().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanel2;
}
/**
 * Layoutmanager Panel2.
 * 
 * In diesem werden die Sachen wieder Zeilenweise angeordet.
 * 
 * @return java.awt.GridLayout
 */
private java.awt.GridLayout getPanel2GridLayout() 
{
	java.awt.GridLayout ivjPanel2GridLayout = null;
	try {
		// Zero rows means any number of rows in one column, so three components give three rows. A
		// new layout object is made on each call.
		ivjPanel2GridLayout = new java.awt.GridLayout(0, 1);
		ivjPanel2GridLayout.setVgap(10);
		ivjPanel2GridLayout.setHgap(10);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	};
	return ivjPanel2GridLayout;
}
/**
 * Panel5.
 * 
 * Dient zum anordnen im Gridlayout der einzelnen Beschriftungen.
 * 
 * @return java.awt.Panel
 */
private java.awt.Panel getPanel5() 
{
	if (ivjPanel5 == null) {
		try {
			ivjPanel5 = new java.awt.Panel();
			ivjPanel5.setName("Panel5");
			// Same grid settings as Panel2 (one column, gap 10), so the label rows line up with
			// the field rows.
			ivjPanel5.setLayout(getPanel5GridLayout());
			ivjPanel5.add(getLabel1(), getLabel1().getName());
			ivjPanel5.add(getLabel2(), getLabel2().getName());
			ivjPanel5.add(getLabel3(), getLabel3().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanel5;
}
/**
 * Layoutmanager Panel5.
 * 
 * In diesem Panel werden die Beschriftungen Zeilenweise angeordnet.
 * 
 * @return java.awt.GridLayout
 */
private java.awt.GridLayout getPanel5GridLayout() 
{
	java.awt.GridLayout ivjPanel5GridLayout = null;
	try 
	{
		ivjPanel5GridLayout = new java.awt.GridLayout(0, 1);
		ivjPanel5GridLayout.setVgap(10);
		ivjPanel5GridLayout.setHgap(10);
	} 
	catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	};
	return ivjPanel5GridLayout;
}
/**
 * Auswahlmenu fuer Server.
 * 
 * Dieses Menu wird bei der Erzeugung des Dialogs mit den verfuegbaren
 * Servern gefuellt.
 * 
 * @return java.awt.Choice
 */
private java.awt.Choice getserverChoice() 
{
	// Items are added once, when the choice is first built, in the order of the servers array.
	if (ivjserverChoice == null) {
		try {
			ivjserverChoice = new java.awt.Choice();
			ivjserverChoice.setName("serverChoice");

			/* Server eintragen */
			for (int i=0; i < servers.length; i++)
				ivjserverChoice.addItem(servers[i]);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjserverChoice;
}
/**
 * handleException
 *
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {}
/**
 * initConnections
 */
private void initConnections() 
{
	// hier wird nun geregelt auf wen das Fenster reagiert.
	addWindowListener(this);
	getButton1().addActionListener(this);
	getButton2().addActionListener(this);
}
/**
 * initialize
 * 
 * initialisiert den Dialog, richtet die verschiedenen Views ein
 */
private void initialize() 
{
	// Dieser Dialog heisst dann also wieder LoginDialog
	setName("LoginDialog");
	setLayout(new BorderLayout());
	// Centering below reads getSize, so the size has to be set first. For example, on a 1024 x 768
	// screen the 466 x 168 dialog lands at (279, 300).
	setSize(466, 168);
	setTitle("Login");

	// Die komplette BottonsBar wird unten angeordnet
	add("South", getButtonBar());
	add("Center", getPanel2());
	add("West", getPanel5());
	// Listeners go onto the same cached buttons that getButtonBar already placed.
	initConnections();

	// Dialog auf dem Bildschirm zentrieren
	Dimension Groesse = getSize();
	Toolkit TK = getToolkit();
	Dimension ScreenDim = TK.getScreenSize();
	setLocation((ScreenDim.width - Groesse.width) / 2, (ScreenDim.height -  Groesse.height) / 2);
}
/**
 * Loginmethode
 * 
 * Holt den Inhalt der Textfelder und versuch den anderen Server
 * zu erreichen und dort erfolgreich zu loggen.
 */
private void 
login()
{
	// Cleared first so a failed attempt never leaves a client from an earlier one.
	neuerClient = null;
	MessageBox msgbox = null;
	
	try
	{
		// Verbindung aufbauen
		String name = "rmi://" + getserverChoice().getSelectedItem() 
		    + "/com.Renlaria.NicandsDameInternetManager";

		// The URL holds the selected server item. With an empty choice that item is null and the
		// text null ends up in the URL.
		System.out.println("try to connect to " + name);
			
		// Throws NotBoundException when nothing is bound under that name. Each failure caught
		// below becomes a modal message box.
		DameManager einManager = (DameManager) Naming.lookup(name);

		// Manager gefunden, kann losgehen
		if (einManager != null)
		{
			// Manager gefunden, jetzt client einloggen
			neuerClient = einManager.login(getnameField().getText(), geteMailField().getText());

			// A null client shows no message and does not call the parent. The dialog has already
			// been disposed at this point.
			if (neuerClient != null)	// Einloggen erfolgreich
			{
				// Nun das Fenster informieren das es weitergeht, Manager uebergeben
				// einManager wird benoetigt, um den Manager fuer das Object zu
	            // speichern.
				myParent.login(neuerClient, einManager);
			}
		}
	}
	catch (UnknownHostException uhe)
	{
		// java.rmi.UnknownHostException is a RemoteException, so this catch must stay ahead of the
		// general RemoteException one.
		msgbox = new MessageBox("Login failed", "Cannot find Host!", MessageBox.OK, true, myParent);
	}
	catch (NotBoundException nbe)
	{
		msgbox = new MessageBox("Login failed", "Server is not ready!", MessageBox.OK, true, myParent);
	}
	catch (MalformedURLException murle)
	{
		msgbox = new MessageBox("Login failed", "Malformed Url!", MessageBox.OK, true, myParent);
	}
	catch (RemoteException re)
	{
		msgbox = new MessageBox("Login failed", "General Remote Exception!", MessageBox.OK, true, myParent);
	}

	// msgbox is set only in a catch, so a successful or refused login shows nothing. The box is
	// modal, so show blocks until it is closed.
	if (msgbox != null)
		msgbox.show();
}
public static void main(java.lang.String[] args) 
{
	try 
	{
		LoginDialog aLoginDialog;
		aLoginDialog = new LoginDialog(new DameFrame());
		aLoginDialog.setModal(true);

		

		try {
			// Any failure while loading or constructing this class by reflection is ignored, and
			// the dialog is shown anyway.
			Class aCloserClass = Class.forName("uvm.abt.edit.WindowCloser");
			Class parmTypes[] = {
				java.awt.Window.class	}
				;
			Object parms[] = {aLoginDialog}
				;
			java.lang.reflect.Constructor aCtor = aCloserClass.getConstructor(parmTypes);
			aCtor.newInstance(parms);
		} catch (Throwable exc) {}


		aLoginDialog.setVisible(true);
	} 
	catch (Throwable exception) 
	{
		System.err.println("Exception occurred in main() of java.awt.Dialog");
	}
}
/**
 * windowActivated
 *
 * @param e java.awt.event.WindowEvent
 */
public void 
windowActivated(WindowEvent e) 
{
}
/**
 * windowClosed
 *
 * @param e java.awt.event.WindowEvent
 */
public void 
windowClosed(WindowEvent e) 
{
}
/**
 * windowClosing
 *
 * @param e java.awt.event.WindowEvent
 */
public void 
windowClosing(WindowEvent e) 
{
	// Closing through the window frame only disposes the dialog. No login is tried.
	if (e.getSource() == this) 
		conn0(e);
}
/**
 * windowDeactivated
 *
 * @param e java.awt.event.WindowEvent
 */
public void 
windowDeactivated(WindowEvent e) 
{
}
/**
 * windowDeiconified
 *
 * @param e java.awt.event.WindowEvent
 */
public void 
windowDeiconified(WindowEvent e) 
{
}
/**
 * windowIconified
 *
 * @param e java.awt.event.WindowEvent
 */
public void 
windowIconified(WindowEvent e) 
{
}
/**
 * windowOpened
 *
 * @param e java.awt.event.WindowEvent
 */
public void 
windowOpened(WindowEvent e) 
{
}
}
