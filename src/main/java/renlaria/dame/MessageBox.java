package renlaria.dame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

/**
 * MessageBox.
 * 
 * Eine Box zum melden der Meldungen und zum Entscheiden welche
 * moeglichkiten es gibt.
 */
class MessageBox extends java.awt.Dialog implements java.awt.event.ActionListener, java.awt.event.WindowListener {
	private java.awt.Button ivjAbbrechenButton = null;
	private java.awt.Button ivjFortfahrenButton = null;
	private java.awt.Button ivjIgnorierenButton = null;
	private java.awt.Button ivjJaButton = null;
	private java.awt.Label ivjLabel1 = null;
	private java.awt.Button ivjNeinButton = null;
	private java.awt.Button ivjOKButton = null;
	private java.awt.Panel ivjPanel1 = null;
	private java.awt.Button ivjWiederholenButton = null;
	/**
	 * Label text of the last pressed button. It is null until a button is pressed, and closing the
	 * window through the frame leaves it unchanged.
	 */
	private String ivjlastButton = null;

	// Typische Abfragekombinationen
	public static final int OK = 1;
	/**
	 * These values only select a button set in setButtons(int). Any other value leaves all seven
	 * buttons visible, because AWT buttons start visible and the switch has no default.
	 */
	public static final int OK_ABBRECHEN = 0;
	public static final int JA_NEIN = 2;
	public static final int ABBRECHEN_WIEDERHOLEN = 3;
	public static final int WIEDERHOLEN_IGNORIEREN_FORTFAHREN = 4;

public MessageBox(java.awt.Frame parent) 
{
	// This constructor sets no buttons, title or text. All seven buttons show and the size stays
	// at the 755 x 234 set in initialize.
	super(parent);
	initialize();
}
/**
 * Hier der Konstruktor fuer die MessageBox.
 * 
 * @param parent java.awt.Frame
 */
public MessageBox(String title, String message, int buttons, boolean modal, Frame parent)
{
	super(parent);
	initialize();										// erzeugen der Grundobjekte
	// Buttons are hidden before pack, because FlowLayout leaves invisible components out. That way
	// pack sizes the dialog only for the visible set.
	setButtons(buttons);								// erzeugen der moeglichen Buttons
	setTitle(title);									// Setzen des Titels
	getLabel1().setText(message);						// Setzen der anzuzeiegenden Meldung
	getLabel1().setSize(getLabel1().getPreferredSize());	// Setzen der ihrer optimalen Groesse
	setModal(modal);									// Setzen des modal flags
	// pack replaces the 755 x 234 size from initialize with what the message and the visible
	// buttons need. Centering has to come after it.
	pack();// Nun wird dus ganze in der Groesse angepasst
	
	// Nun wird das ganze Fenster noch an die Fensterkoordinaten angepasst.
	Dimension Groesse = getSize();
	Toolkit TK = getToolkit();
	Dimension ScreenDim = TK.getScreenSize();
	// For example, a packed size of 300 x 100 on a 1024 x 768 screen gives (362, 334).
	setLocation((ScreenDim.width - Groesse.width) / 2, (ScreenDim.height -  Groesse.height) / 2);

	System.out.println("MessageBox: " + title + ", " + message);
}
public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
	// Every button has two handlers. The first block disposes the dialog, the second records the
	// button's label. Both run, in that order, for one click.
	if (actionEvent.getSource() == getOKButton()) 
		conn1(actionEvent);
	if (actionEvent.getSource() == getAbbrechenButton()) 
		conn2(actionEvent);
	if (actionEvent.getSource() == getWiederholenButton()) 
		conn3(actionEvent);
	if (actionEvent.getSource() == getIgnorierenButton()) 
		conn4(actionEvent);
	if (actionEvent.getSource() == getFortfahrenButton()) 
		conn5(actionEvent);
	if (actionEvent.getSource() == getJaButton()) 
		conn6(actionEvent);
	if (actionEvent.getSource() == getNeinButton()) 
		conn7(actionEvent);
	if (actionEvent.getSource() == getOKButton()) 
		conn8(actionEvent);
	if (actionEvent.getSource() == getAbbrechenButton()) 
		conn10(actionEvent);
	if (actionEvent.getSource() == getWiederholenButton()) 
		conn11(actionEvent);
	if (actionEvent.getSource() == getIgnorierenButton()) 
		conn12(actionEvent);
	if (actionEvent.getSource() == getFortfahrenButton()) 
		conn13(actionEvent);
	if (actionEvent.getSource() == getJaButton()) 
		conn14(actionEvent);
	if (actionEvent.getSource() == getNeinButton()) 
		conn15(actionEvent);
}
/**
 * Connection
 *
 * windowClosing(java.awt.event.WindowEvent) --> MessageBox.dispose()V
 * 
 * @param e java.awt.event.WindowEvent
 */
private void conn0(WindowEvent e) 
{
	try 
		{ dispose(); } 						// der Dialog wird geschlossen und ist somit nicht mehr aktiv
	catch (Throwable ivjExc) 
		{ handleException(ivjExc); }
}
/**
 * Connection
 *
 * OKButton.action.actionPerformed(java.awt.event.ActionEvent) --> MessageBox.dispose()V
 * 
 * @param e java.awt.event.ActionEvent
 */
private void conn1(ActionEvent e) 
{
	try 
		{ dispose(); } 						// der Dialog wird geschlossen und ist somit nicht mehr aktiv
	catch (Throwable ivjExc) 
		{ handleException(ivjExc); }
}
/**
 * Connection
 *
 * AbbrechenButton.action.actionPerformed(java.awt.event.ActionEvent) --> MessageBox.setlastButton(Ljava.lang.String;)V
 * 
 * @param e java.awt.event.ActionEvent
 */
private void conn10(ActionEvent e) {
	try {
		// The result is the button's label text, so renaming a label changes what getResult
		// returns.
		setlastButton(getAbbrechenButton().getLabel());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Connection
 *
 * WiederholenButton.action.actionPerformed(java.awt.event.ActionEvent) --> MessageBox.setlastButton(Ljava.lang.String;)V
 * 
 * @param e java.awt.event.ActionEvent
 */
private void conn11(ActionEvent e) {
	try {
		setlastButton(getWiederholenButton().getLabel());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Connection
 *
 * IgnorierenButton.action.actionPerformed(java.awt.event.ActionEvent) --> MessageBox.setlastButton(Ljava.lang.String;)V
 * 
 * @param e java.awt.event.ActionEvent
 */
private void conn12(ActionEvent e) {
	try {
		setlastButton(getIgnorierenButton().getLabel());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Connection
 *
 * FortfahrenButton.action.actionPerformed(java.awt.event.ActionEvent) --> MessageBox.setlastButton(Ljava.lang.String;)V
 * 
 * @param e java.awt.event.ActionEvent
 */
private void conn13(ActionEvent e) {
	try {
		setlastButton(getFortfahrenButton().getLabel());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Connection
 *
 * JaButton.action.actionPerformed(java.awt.event.ActionEvent) --> MessageBox.setlastButton(Ljava.lang.String;)V
 * 
 * @param e java.awt.event.ActionEvent
 */
private void conn14(ActionEvent e) {
	try {
		setlastButton(getJaButton().getLabel());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Connection
 *
 * NeinButton.action.actionPerformed(java.awt.event.ActionEvent) --> MessageBox.setlastButton(Ljava.lang.String;)V
 * 
 * @param e java.awt.event.ActionEvent
 */
private void conn15(ActionEvent e) {
	try {
		setlastButton(getNeinButton().getLabel());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Connection
 *
 * AbbrechenButton.action.actionPerformed(java.awt.event.ActionEvent) --> MessageBox.dispose()V
 * 
 * @param e java.awt.event.ActionEvent
 */
private void conn2(ActionEvent e) {
	try {
		dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Connection
 *
 * WiederholenButton.action.actionPerformed(java.awt.event.ActionEvent) --> MessageBox.dispose()V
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
 * Connection
 *
 * IgnorierenButton.action.actionPerformed(java.awt.event.ActionEvent) --> MessageBox.dispose()V
 * 
 * @param e java.awt.event.ActionEvent
 */
private void conn4(ActionEvent e) {
	try {
		dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Connection
 *
 * FortfahrenButton.action.actionPerformed(java.awt.event.ActionEvent) --> MessageBox.dispose()V
 * 
 * @param e java.awt.event.ActionEvent
 */
private void conn5(ActionEvent e) {
	try {
		dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Connection
 *
 * JaButton.action.actionPerformed(java.awt.event.ActionEvent) --> MessageBox.dispose()V
 * 
 * @param e java.awt.event.ActionEvent
 */
private void conn6(ActionEvent e) {
	try {
		dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Connection
 *
 * NeinButton.action.actionPerformed(java.awt.event.ActionEvent) --> MessageBox.dispose()V
 * 
 * @param e java.awt.event.ActionEvent
 */
private void conn7(ActionEvent e) {
	try {
		dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Connection
 *
 * OKButton.action.actionPerformed(java.awt.event.ActionEvent) --> MessageBox.setlastButton(Ljava.lang.String;)V
 * 
 * @param e java.awt.event.ActionEvent
 */
private void conn8(ActionEvent e) {
	try {
		setlastButton(getOKButton().getLabel());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Abbruchbutton
 * 
 * Dient zum Abbruch der Operation.
 * 
 * @return java.awt.Button
 */
private java.awt.Button getAbbrechenButton() 
{
	if (ivjAbbrechenButton == null) {
		try {
			ivjAbbrechenButton = new java.awt.Button();
			ivjAbbrechenButton.setName("AbbrechenButton");
			ivjAbbrechenButton.setLabel("Abbrechen");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAbbrechenButton;
}
/**
 * Fortfahren button.
 * 
 * Dieser Button erlaubt es das Programm fortfahren zu lassen.
 * 
 * @return java.awt.Button
 */
private java.awt.Button getFortfahrenButton() 
{
	if (ivjFortfahrenButton == null) {
		try {
			ivjFortfahrenButton = new java.awt.Button();
			ivjFortfahrenButton.setName("FortfahrenButton");
			ivjFortfahrenButton.setLabel("Fortfahren");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFortfahrenButton;
}
/**
 * Ignorieren button.
 * 
 * Eventuelle Fehler werden ignoriert.
 * 
 * @return java.awt.Button
 */
private java.awt.Button getIgnorierenButton() 
{
	if (ivjIgnorierenButton == null) {
		try {
			ivjIgnorierenButton = new java.awt.Button();
			ivjIgnorierenButton.setName("IgnorierenButton");
			ivjIgnorierenButton.setLabel("Ignorieren");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjIgnorierenButton;
}
/**
 * Ja button
 * 
 * Dient zum Bestaetigen einer Anfrage.
 * 
 * @return java.awt.Button
 */
private java.awt.Button getJaButton() 
{
	if (ivjJaButton == null) {
		try {
			ivjJaButton = new java.awt.Button();
			ivjJaButton.setName("JaButton");
			ivjJaButton.setLabel("Ja");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJaButton;
}
/**
 * Label1
 * 
 * Dient zur Beschriftung der MessageBox.
 * 
 * @return java.awt.Label
 */
private java.awt.Label getLabel1() 
{
	if (ivjLabel1 == null) {
		try {
			ivjLabel1 = new java.awt.Label();
			ivjLabel1.setName("Label1");
			ivjLabel1.setAlignment(java.awt.Label.CENTER);
			ivjLabel1.setText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel1;
}
/**
 * lastButton.
 * 
 * Dieses Property bestimmt den Name des letzten Buttons der gedrueckt wird.
 * 
 * @return java.lang.String
 */
private String getlastButton() {
	return ivjlastButton;
}
/**
 * Nein button.
 * 
 * Dient zum Verneinen einer Anfrage.
 * 
 * @return java.awt.Button
 */
private java.awt.Button getNeinButton() 
{
	if (ivjNeinButton == null) {
		try {
			ivjNeinButton = new java.awt.Button();
			ivjNeinButton.setName("NeinButton");
			ivjNeinButton.setLabel("Nein");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNeinButton;
}
/**
 * Dieser Button dient zum schliessen der Fenster.
 * 
 * @return java.awt.Button
 */
private java.awt.Button getOKButton() 
{
	if (ivjOKButton == null) 
	{
		try 
		{
			ivjOKButton = new java.awt.Button();
			ivjOKButton.setName("OKButton");
			ivjOKButton.setLabel("OK");
		} 
		catch (java.lang.Throwable ivjExc) 
			{ handleException(ivjExc); }
	}
	return ivjOKButton;
}
/**
 * Dieses Panel wird als Container fuer alle Buttons genommen.
 * 
 * @return java.awt.Panel
 */
private java.awt.Panel getPanel1() 
{
	if (ivjPanel1 == null) 
	{
		try 
		{
			ivjPanel1 = new java.awt.Panel();
			ivjPanel1.setName("Panel1");
			ivjPanel1.setLayout(new java.awt.FlowLayout());
			// Add order is the left-to-right order of the visible buttons. It matches the
			// parameter order of setButtons(boolean...).
			ivjPanel1.add(getOKButton(), getOKButton().getName());
			ivjPanel1.add(getAbbrechenButton(), getAbbrechenButton().getName());
			ivjPanel1.add(getWiederholenButton(), getWiederholenButton().getName());
			ivjPanel1.add(getIgnorierenButton(), getIgnorierenButton().getName());
			ivjPanel1.add(getFortfahrenButton(), getFortfahrenButton().getName());
			ivjPanel1.add(getJaButton(), getJaButton().getName());
			ivjPanel1.add(getNeinButton(), getNeinButton().getName());
		} 
		catch (java.lang.Throwable ivjExc) 
			{ handleException(ivjExc); }
	}
	return ivjPanel1;
}
/**
 * Hier der Getter fuer das Ergebnis.
 * 
 * Hier wird der Wert von lastButton zurueckgegeben.
 * 
 * @return java.lang.String
 */
public String getResult() 
{
	// Null when the dialog was closed through the window frame or before any button was pressed.
	// Otherwise it holds the label of the last button, for example "Ja". Read it after a modal
	// show has returned.
	return getlastButton();
}
/**
 * Wiederholen button.
 * 
 * Dieser Button dient zur Wiederholung.
 * 
 * @return java.awt.Button
 */
private java.awt.Button getWiederholenButton() 
{
	if (ivjWiederholenButton == null) {
		try {
			ivjWiederholenButton = new java.awt.Button();
			ivjWiederholenButton.setName("WiederholenButton");
			ivjWiederholenButton.setLabel("Wiederholen");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjWiederholenButton;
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
	// hier werden die Actionlistner eingetragen, hier hoert nun die MessageBox zu
	addWindowListener(this);
	getOKButton().addActionListener(this);
	getAbbrechenButton().addActionListener(this);
	getWiederholenButton().addActionListener(this);
	getIgnorierenButton().addActionListener(this);
	getFortfahrenButton().addActionListener(this);
	getJaButton().addActionListener(this);
	getNeinButton().addActionListener(this);
}
/**
 * Hier wird das Gesammt-Layout eingetragen.
 */
private void initialize() 
{
	// Aussenrahmen
	setName("MessageBox");
	setLayout(new BorderLayout());
	// This size holds only for the one-argument constructor, because the full constructor calls
	// pack afterward.
	setSize(755, 234);

	// Hier die Buttons
	add("South", getPanel1());
	
	// Die Beschriftungsanzeige in der Mitte
	add("Center", getLabel1());
	// Listeners are attached once, to the cached buttons that Panel1 already holds.
	initConnections();
}
public static void main(java.lang.String[] args) 
{
	try 
	{
		MessageBox aMessageBox;
		aMessageBox = new MessageBox(new java.awt.Frame());

		aMessageBox.setModal(true);
		
		try {
			// Any failure while loading or constructing this class by reflection is ignored, and
			// the box is shown anyway.
			Class aCloserClass = Class.forName("uvm.abt.edit.WindowCloser");
			Class parmTypes[] = {
				java.awt.Window.class	}
				;
			Object parms[] = {aMessageBox}
				;
			java.lang.reflect.Constructor aCtor = aCloserClass.getConstructor(parmTypes);
			aCtor.newInstance(parms);
		} catch (Throwable exc) {}
		aMessageBox.setVisible(true);
	} 
	catch (Throwable exception) 
	{
		System.err.println("Exception occurred in main() of java.awt.Dialog");
	}
}
/**
 * Diese Methode setzt die Buttons entsprechend der Vorgabe auf Visible.
 * 
 * @param ButDef int
 */
public void setButtons(int ButDef)
{
	// OK_ABBRECHEN is 0 and OK is 1. For example, JA_NEIN shows only Ja and Nein, and
	// ABBRECHEN_WIEDERHOLEN shows Abbrechen and Wiederholen.
	switch (ButDef)
	{
		case OK: 							// genau ein OK-Button wird eingeplendet.
			setButtons(true, false, false, false, false, false, false);
	   		break;
						
		case OK_ABBRECHEN:					// sowohl der OK als auch der Abbrechen button
			setButtons(true, true, false, false, false, false, false);
			break;
				
		case JA_NEIN:						// soll eine Ja/Nein Abfrage darstellen
			setButtons(false, false, false, false, false, true, true);
			break;
				
		case ABBRECHEN_WIEDERHOLEN:			// Es koennen abgebrochen oder wiederholt werden
			setButtons(false, true, true, false, false, false, false);
			break;
				
		case WIEDERHOLEN_IGNORIEREN_FORTFAHREN:	// Es kann wiederholt werden, ignoriert oder sogar fortgefahren
			setButtons(false, false, true, true, true, false, false);
			break;
	}
}
/**
 * Setzen der verschiedenen Buttons auf Visible.
 * 
 * @param ok boolean
 * @param abbrechen boolean
 * @param wiederholen boolean
 * @param ignorieren boolean
 * @param fortfahren boolean
 * @param ja boolean
 * @param nein boolean
 */
public void setButtons(boolean ok, boolean abbrechen, boolean wiederholen, boolean ignorieren, boolean fortfahren, boolean ja, boolean nein) 
{
	// Only visibility changes. Hidden buttons keep their listeners.
	getOKButton().setVisible(ok);
	getAbbrechenButton().setVisible(abbrechen);
	getWiederholenButton().setVisible(wiederholen);
	getIgnorierenButton().setVisible(ignorieren);
	getFortfahrenButton().setVisible(fortfahren);
	getJaButton().setVisible(ja);
	getNeinButton().setVisible(nein);
}
/**
 * Setzen des zuletzt schalters.
 * 
 * @param newValue java.lang.String
 */
private void setlastButton(String newValue) 
{
	// Reference comparison, so passing the same label object again changes nothing.
	if (ivjlastButton != newValue) 
	{
		try 
		{
			ivjlastButton = newValue;
		} 
		catch (java.lang.Throwable ivjExc) 
			{ handleException(ivjExc); }
	}
}
public void windowActivated(java.awt.event.WindowEvent e) {
}
public void windowClosed(java.awt.event.WindowEvent e) {
}
public void windowClosing(java.awt.event.WindowEvent e) 
{
	// Closing through the frame disposes the dialog without setting lastButton.
	if (e.getSource() == this) 
		conn0(e);
}
public void windowDeactivated(java.awt.event.WindowEvent e) {
}
public void windowDeiconified(java.awt.event.WindowEvent e) {
}
public void windowIconified(java.awt.event.WindowEvent e) {
}
public void windowOpened(java.awt.event.WindowEvent e) {
}
}
