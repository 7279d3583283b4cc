/*
 * A modeless dialog owned by the given frame shows the program's name in a centred label above an
 * OK button. The constructor builds the parts through lazy getters, makes the dialog its own
 * action and window listener, packs it and places it near the parent. OK and closing the window
 * both only call setVisible(false), so the same instance can be shown again.
 */
package renlaria.dame;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

/**
 * About-Dialog: zeigt den Namen des Programms. OK und das Schliessen des Fensters
 * verstecken ihn nur, das Menue kann ihn wieder zeigen.
 */
class AboutDialog extends java.awt.Dialog implements java.awt.event.ActionListener, java.awt.event.WindowListener {
	/**
	 * Each stays null until its getter first runs; later calls get the same component.
	 */
	private java.awt.Label ivjLabel1 = null;
	private java.awt.Button ivjOKButton = null;
	private java.awt.Panel ivjButtonBar = null;

public AboutDialog(java.awt.Frame parent)
{
	super(parent);
	initialize();
}
public void actionPerformed(ActionEvent e)
{
	if (e.getSource() == getOKButton())
		conn1(e);
}
/**
 * windowClosing(java.awt.event.WindowEvent) --> AboutDialog.setVisible(false)
 */
private void conn0(WindowEvent e)
{
	try
		{ setVisible(false); }
	catch (Throwable ivjExc)
		{ handleException(ivjExc); }
}
/**
 * OKButton.action.actionPerformed(java.awt.event.ActionEvent) --> AboutDialog.setVisible(false)
 */
private void conn1(ActionEvent e)
{
	try
		{ setVisible(false); }
	catch (Throwable ivjExc)
		{ handleException(ivjExc); }
}
private java.awt.Panel getButtonBar()
{
	if (ivjButtonBar == null) {
		try {
			ivjButtonBar = new java.awt.Panel();
			ivjButtonBar.setName("ButtonBar");
			ivjButtonBar.setLayout(new java.awt.FlowLayout());
			ivjButtonBar.add(getOKButton(), getOKButton().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonBar;
}
private java.awt.Label getLabel1()
{
	if (ivjLabel1 == null) {
		try {
			ivjLabel1 = new java.awt.Label();
			ivjLabel1.setName("Label1");
			ivjLabel1.setAlignment(java.awt.Label.CENTER);
			ivjLabel1.setText("Velmor's Dame");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel1;
}
private java.awt.Button getOKButton()
{
	if (ivjOKButton == null) {
		try {
			ivjOKButton = new java.awt.Button();
			ivjOKButton.setName("OKButton");
			ivjOKButton.setLabel("OK");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOKButton;
}
/**
 * The body is empty, so a caught Throwable stops here and the caller carries on; a getter then
 * returns whatever its field holds.
 */
private void handleException(java.lang.Throwable exception) {}
private void initConnections()
{
	addWindowListener(this);
	getOKButton().addActionListener(this);
}
private void initialize()
{
	setName("AboutDialog");
	setLayout(new BorderLayout());
	setTitle("About");
	add("Center", getLabel1());
	add("South", getButtonBar());
	initConnections();
	pack();
	// Runs after pack() and reads the constructor's frame through getParent(): a parent at (100,
	// 50) puts the dialog at (110, 60).
	setLocation(getParent().getLocation().x + 10, getParent().getLocation().y + 10);
}
/**
 * These window events need no action; the interface requires the methods.
 */
public void windowActivated(WindowEvent e) {}
public void windowClosed(WindowEvent e) {}
public void windowClosing(WindowEvent e)
{
	if (e.getSource() == this)
		conn0(e);
}
public void windowDeactivated(WindowEvent e) {}
public void windowDeiconified(WindowEvent e) {}
public void windowIconified(WindowEvent e) {}
public void windowOpened(WindowEvent e) {}
}
