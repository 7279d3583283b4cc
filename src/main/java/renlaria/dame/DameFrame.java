/*
 * Main AWT window of a board game: it loads sounds and a title image, builds its menu bar, and
 * routes menu and window events to small connN handlers. Menus are built lazily by getters that
 * cache each item, so actionPerformed and itemStateChanged can match event sources by identity.
 * The About, new-game and login dialogs are created only when the window opens. The first
 * neuesSpiel call swaps the title image for the Spielbrett, and with a network Game it waits on
 * the frame's monitor until gegnerGefunden wakes it. login and logout keep the Client,
 * DameManager, signal sender and chat frame as shared state.
 */
package renlaria.dame;

import java.awt.BorderLayout;
import java.awt.CheckboxMenuItem;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class DameFrame  extends Frame  implements ActionListener, ItemListener, WindowListener{
	/**
	 * The About, login and new-game dialog fields stay null until windowOpened fills them, so
	 * their getters return null before the window is first shown.
	 */
	private AboutDialog ivjAboutFactory = null;
	private MenuItem ivjAboutMI = null;
	private AUPlayer ivjaudio1 = null;
	private Menu ivjBitmapsMenu = null;
	private CheckboxMenuItem ivjCMISound = null;
	private MenuBar ivjDameFrameMenuBar = null;
	private URL ivjDameURL = null;
	private Spielbrett ivjeinSpielbrett = null;
	private Menu ivjHelpMenu = null;
	private LoginDialog ivjLoginDialog = null;
	private MenuItem ivjMenuItem1 = null;
	private MenuItem ivjMenuItem2 = null;
	private MenuItem ivjMenuItem3 = null;
	private MenuItem ivjMenuItem4 = null;
	private MenuItem ivjMenuItem5 = null;
	private MenuItem ivjMenuItem6 = null;
	private MenuItem ivjMenuItem7 = null;
	private MenuItem ivjMenuItem8 = null;
	private MenuItem ivjMenuItem9 = null;
	private MenuItem ivjMILogin = null;
	private MenuItem ivjMILogout = null;
	private NeuesSpielDialog ivjneuesSpielDialog = null;
	private Menu ivjOptionenMenu = null;
	private CheckboxMenuItem ivjPauseMenuItem = null;
	private Menu ivjSpielMenu = null;
	private ImagePanel ivjTitelbild = null;
	/**
	 * Set only by the three-argument constructor; when it is null, every status-text update below
	 * is skipped.
	 */
	private Dame meinApplet;
	private Client meinClient;
	private DameManager meinManager;
	private AliveSignalSender meinSignalgeber;
	private Game meinGame;
	/**
	 * Groesse is the current frame size and GroesseOld the size at the last board repaint; the
	 * repaint overrides compare the two.
	 */
	private Dimension Groesse;
	private Dimension GroesseOld;
	/**
	 * False until the first neuesSpiel call, which then replaces the title image with the board
	 * exactly once.
	 */
	private boolean istBrettSichtbar;
	private PublicChatFrame ChatRoom;
	private AUPlayer Audio;
public DameFrame() {
	super();
	// The board is stored before initialize(), because initialize() ends in repaint(), which may
	// reach the board.
	seteinSpielbrett(new Spielbrett());
	initialize();
}
public DameFrame(final Spielbrett Brett) {
	super();
	seteinSpielbrett( Brett);
	initialize();
}
public DameFrame(final Spielbrett Brett, Dame einApplet) {
	super();
	seteinSpielbrett( Brett);
	// Assigned before initialize() so that the AUPlayer and the status lines set up there see the
	// applet.
	meinApplet = einApplet;
	System.out.println("This is an Applet!: "+einApplet);
	initialize();
}
/**
 * Each getter returns its cached item, so == against e.getSource() finds the menu item that fired;
 * a source matches at most one branch.
 */
public void actionPerformed( ActionEvent e )
{
	if( e.getSource() == getMenuItem3() ) // Beenden
		this.conn2( e );
	if( e.getSource() == getMenuItem4() ) // Vektor
		this.conn7( e );
	if( e.getSource() == getMenuItem6() ) // small
		this.conn8( e );
	if( e.getSource() == getMenuItem5() ) // medium
		this.conn9( e );
	if( e.getSource() == getMenuItem7() ) // big
		this.conn10( e );
	if( e.getSource() == getAboutMI() ) // about
		this.conn11( e );
	if( e.getSource() == getMenuItem1() ) // neues spiel
		this.conn15( e );
	if( e.getSource() == getMILogin() ) // Login
		this.conn21( e );
	if( e.getSource() == getMILogout() ) // Logout
		this.conn22( e );
}
/**
 * opens a bitmap rendered board (big)
 */
private void conn10(ActionEvent event)
{
	try {

		// The status field is fetched only inside an applet; as a standalone frame the text
		// updates are skipped.
		TextField status = null;
		if (meinApplet != null)
		  status = meinApplet.getStatusanzeige();

		if (meinApplet != null)
		  status.setText("Loading graphics for small resolution");
		// Switching to a bitmap mode and then calling pack() resizes the frame to the board's new
		// preferred size; resizing stays off because bitmaps have fixed sizes.
		getSpielbrett().setGrafikAusgabe( Spielbrett.PIXEL_LARGE );

		if (meinApplet != null)
		  status.setText("");

		pack();
		setResizable( false );

	} catch (java.lang.Throwable ivjExc) {handleException(ivjExc);}
}
/**
 * Opens about-dialog.
 */

private void conn11(ActionEvent event)
{
	try {

		// Before windowOpened this dialog is still null; the resulting exception goes to
		// handleException.
		getAboutFactory().show();
	} catch (java.lang.Throwable ivjExc) {handleException(ivjExc);}
}
/**
 * creates the about-dialog while opening the frame
 */
private AboutDialog conn12(WindowEvent event)
{
	AboutDialog objAboutDialog = null;
	try {

		objAboutDialog = new AboutDialog(this);
	} catch (java.lang.Throwable ivjExc) {handleException(ivjExc);}
	return objAboutDialog;
}
/**
 * shows new game dialog
 */
private void conn15(ActionEvent event)
{
	try {

		getneuesSpielDialog().show();
	} catch (java.lang.Throwable ivjExc) {handleException(ivjExc);}
}
private void conn16SetTarget() {
	/* Lokale Behandlung */
	try {
		// Copies the loaded Audio player into ivjaudio1 so the Sound checkbox toggles that same
		// player; it must run after initialize() creates Audio.
		this.setaudio1(getAudio());
	} catch (java.lang.Throwable ivjExc) {handleException(ivjExc);}
}
private void conn17(ItemEvent event)
{
	try {

		// The checkbox starts checked, so sound is on until it is first unchecked.
		getaudio1().setEnabled( getCMISound().getState() );
	} catch (java.lang.Throwable ivjExc) {handleException(ivjExc);}
}
/**
 * creates the login-dialog while opening the frame
 */
private LoginDialog conn19(WindowEvent event)
{
	LoginDialog objLoginDialog = null;
	try {

		objLoginDialog = new LoginDialog(this);
	} catch (java.lang.Throwable ivjExc) {handleException(ivjExc);}
	return objLoginDialog;
}
/**
 * closes the frame when the quit menu item is chosen.
 */
private void conn2(ActionEvent event)
{
	try {

		// dispose() later raises windowClosed, which runs conn4 and so ende().
		dispose();
	} catch (java.lang.Throwable ivjExc) {handleException(ivjExc);}
}
/**
 * opens login dialog
 */
private void conn21(ActionEvent event)
{
	try {

		// Still null before windowOpened, as with the other dialogs.
		getLoginDialog().show();
	} catch (java.lang.Throwable ivjExc) {handleException(ivjExc);}
}
/**
 * logs out from the server
 */
private void conn22(ActionEvent event)
{
	try {

		// The Logout item is enabled only after login(), so from the menu this runs only once
		// login has set the fields that logout() uses.
		logout();
	} catch (java.lang.Throwable ivjExc) {handleException(ivjExc);}
}
/**
 * creates the new-game-dialog while opening the frame
 */
private NeuesSpielDialog conn23(WindowEvent event)
{
	NeuesSpielDialog objNeuesSpielDialog = null;
	try {

		objNeuesSpielDialog = new NeuesSpielDialog(this);
	} catch (java.lang.Throwable ivjExc) {handleException(ivjExc);}
	return objNeuesSpielDialog;
}
/**
 * plays the startup sound
 */
private void conn3(WindowEvent event)
{
	try {

		// Runs on the first window-open event, before the dialogs are built.
		startFanfare();
	} catch (java.lang.Throwable ivjExc) {handleException(ivjExc);}
}
/**
 * exits the program when the frame has been closed
 */
private void conn4(WindowEvent event)
{
	try {

		// Reached from windowClosed, so closing the frame exits the program.
		ende();
	} catch (java.lang.Throwable ivjExc) {handleException(ivjExc);}
}
/**
 * pauses the game
 */
private void conn5(ItemEvent event)
{
	try {

		// The Pause item starts checked but disabled; neuesSpiel enables it and clears the check,
		// and then each toggle passes its state to the board.
		getSpielbrett().setPause( getPauseMenuItem().getState() );
	} catch (java.lang.Throwable ivjExc) {handleException(ivjExc);}
}
/**
 * opens a vector drawing-rendered board
 */
private void conn7(ActionEvent event)
{
	try {

		// Vector mode scales with the window, so resizing is turned back on after pack().
		getSpielbrett().setGrafikAusgabe( Spielbrett.VEKTOR );
		pack();
		setResizable( true );
	} catch (java.lang.Throwable ivjExc) {handleException(ivjExc);}
}
/**
 * opens a bitmap rendered board (small)
 */
private void conn8(ActionEvent event)
{
	try {

		TextField status = null;
		if (meinApplet != null)
		  status = meinApplet.getStatusanzeige();

		if (meinApplet != null)
		  status.setText("Loading graphics for small resolution");
		// Same steps as the large case, but with PIXEL_SMALL.
		getSpielbrett().setGrafikAusgabe( Spielbrett.PIXEL_SMALL );

		if (meinApplet != null)
		  status.setText("");

		pack();
		setResizable( false );

	} catch (java.lang.Throwable ivjExc) {handleException(ivjExc);}
}
/**
 * opens a bitmap rendered board (medium)
 */
private void conn9(ActionEvent event)
{
	try {

		TextField status = null;
		if (meinApplet != null)
		  status = meinApplet.getStatusanzeige();

		if (meinApplet != null)
		  status.setText("Loading graphics for small resolution");
		// Same steps as the large case, but with PIXEL_MEDIUM.
		getSpielbrett().setGrafikAusgabe( Spielbrett.PIXEL_MEDIUM );

		if (meinApplet != null)
		  status.setText("");

		pack();
		setResizable( false );
	} catch (java.lang.Throwable ivjExc) {handleException(ivjExc);}
}
/**
 * Beendet das Dame-Programm.
 */
private void ende() {
	// Ends the whole JVM with status 0, not just this window.
	System.exit(0);
}
/**
 * Wird aufgerufen wenn ein Gegner gefunden wurde.
 * Weckt den in neuesSpiel() wartenden Aufruf.
 */
public synchronized void gegnerGefunden() {
	
	// Must be synchronized because notify() needs the frame's monitor; it wakes the neuesSpiel
	// call that is blocked in wait() on that monitor.
	notify();
}
private AboutDialog getAboutFactory() {
	return ivjAboutFactory;
}
private MenuItem getAboutMI() {
	if (ivjAboutMI == null) {
		try {
			ivjAboutMI = new java.awt.MenuItem();
			ivjAboutMI.setName("MIAbout");
			ivjAboutMI.setActionCommand("About");
			// Labels come from the renlaria/dame/dame resource bundle; if a key is missing, the
			// exception is swallowed and the item is returned without a label.
			ivjAboutMI.setLabel(java.util.ResourceBundle.getBundle("renlaria/dame/dame").getString("MenuItemLabel_About"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAboutMI;
}
/**
 * Gets the audio property (AUPlayer) value.
 * @return The audio property value.
 */
public AUPlayer getAudio() {
	return Audio;
}
private AUPlayer getaudio1() {
	return ivjaudio1;
}
private Menu getBitmapsMenu() {
	if (ivjBitmapsMenu == null) {
		try {
			ivjBitmapsMenu = new java.awt.Menu();
			ivjBitmapsMenu.setName("BitmapsMenu");
			ivjBitmapsMenu.setLabel(java.util.ResourceBundle.getBundle("renlaria/dame/dame").getString("MenuItemLabel_Bitmaps"));
			ivjBitmapsMenu.add(getMenuItem6());
			ivjBitmapsMenu.add(getMenuItem5());
			ivjBitmapsMenu.add(getMenuItem7());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBitmapsMenu;
}
private CheckboxMenuItem getCMISound() {
	if (ivjCMISound == null) {
		try {
			ivjCMISound = new java.awt.CheckboxMenuItem();
			ivjCMISound.setName("CMISound");
			// MenuShortcut with false means no Shift modifier is needed.
			ivjCMISound.setShortcut(new MenuShortcut(KeyEvent.VK_S, false));
			ivjCMISound.setActionCommand("Sound");
			ivjCMISound.setLabel("Sound");
			ivjCMISound.setState(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCMISound;
}
private MenuBar getDameFrameMenuBar() {
	if (ivjDameFrameMenuBar == null) {
		try {
			ivjDameFrameMenuBar = new java.awt.MenuBar();
			// The Help menu is set as the bar's help menu and also added, after Spiel and
			// Optionen.
			ivjDameFrameMenuBar.setHelpMenu(getHelpMenu());
			ivjDameFrameMenuBar.add(getSpielMenu());
			ivjDameFrameMenuBar.add(getOptionenMenu());
			ivjDameFrameMenuBar.add(getHelpMenu());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDameFrameMenuBar;
}
private URL getDameURL() {
	return ivjDameURL;
}
private Spielbrett geteinSpielbrett() {
	return ivjeinSpielbrett;
}
public Game getGame() {
	return null;
}
private Menu getHelpMenu() {
	if (ivjHelpMenu == null) {
		try {
			ivjHelpMenu = new java.awt.Menu();
			ivjHelpMenu.setName("HelpMenu");
			ivjHelpMenu.setActionCommand("Help");
			ivjHelpMenu.setLabel(java.util.ResourceBundle.getBundle("renlaria/dame/dame").getString("MenuItemLabel_Help"));
			ivjHelpMenu.add(getAboutMI());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHelpMenu;
}
private LoginDialog getLoginDialog() {
	return ivjLoginDialog;
}
private MenuItem getMenuItem1() {
	if (ivjMenuItem1 == null) {
		try {
			ivjMenuItem1 = new java.awt.MenuItem();
			ivjMenuItem1.setShortcut(new MenuShortcut(KeyEvent.VK_N, false));
			ivjMenuItem1.setName("MenuNeu");
			ivjMenuItem1.setLabel(java.util.ResourceBundle.getBundle("renlaria/dame/dame").getString("MenuItemLabel_New"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMenuItem1;
}
private MenuItem getMenuItem2() {
	if (ivjMenuItem2 == null) {
		try {
			ivjMenuItem2 = new java.awt.MenuItem();
			// In AWT, a menu item labelled "-" is drawn as a separator; items 2, 8 and 9 serve
			// only as separators.
			ivjMenuItem2.setLabel("-");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMenuItem2;
}
private MenuItem getMenuItem3() {
	if (ivjMenuItem3 == null) {
		try {
			ivjMenuItem3 = new java.awt.MenuItem();
			ivjMenuItem3.setShortcut(new MenuShortcut(KeyEvent.VK_B, false));
			ivjMenuItem3.setName("MIBeenden");
			ivjMenuItem3.setLabel(java.util.ResourceBundle.getBundle("renlaria/dame/dame").getString("MenuItemLabel_Quit"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMenuItem3;
}
private MenuItem getMenuItem4() {
	if (ivjMenuItem4 == null) {
		try {
			ivjMenuItem4 = new java.awt.MenuItem();
			ivjMenuItem4.setShortcut(new MenuShortcut(KeyEvent.VK_V, false));
			ivjMenuItem4.setLabel(java.util.ResourceBundle.getBundle("renlaria/dame/dame").getString("MenuItemLabel_Vector"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMenuItem4;
}
private MenuItem getMenuItem5() {
	if (ivjMenuItem5 == null) {
		try {
			ivjMenuItem5 = new java.awt.MenuItem();
			ivjMenuItem5.setShortcut(new MenuShortcut(KeyEvent.VK_M, false));
			ivjMenuItem5.setLabel(java.util.ResourceBundle.getBundle("renlaria/dame/dame").getString("MenuItemLabel_medium"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMenuItem5;
}
private MenuItem getMenuItem6() {
	if (ivjMenuItem6 == null) {
		try {
			ivjMenuItem6 = new java.awt.MenuItem();
			ivjMenuItem6.setShortcut(new MenuShortcut(KeyEvent.VK_K, false));
			ivjMenuItem6.setLabel(java.util.ResourceBundle.getBundle("renlaria/dame/dame").getString("MenuItemLabel_small"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMenuItem6;
}
private MenuItem getMenuItem7() {
	if (ivjMenuItem7 == null) {
		try {
			ivjMenuItem7 = new java.awt.MenuItem();
			ivjMenuItem7.setShortcut(new MenuShortcut(KeyEvent.VK_G, false));
			ivjMenuItem7.setLabel(java.util.ResourceBundle.getBundle("renlaria/dame/dame").getString("MenuItemLabel_big"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMenuItem7;
}
private MenuItem getMenuItem8() {
	if (ivjMenuItem8 == null) {
		try {
			ivjMenuItem8 = new java.awt.MenuItem();
			ivjMenuItem8.setLabel("-");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMenuItem8;
}
private MenuItem getMenuItem9() {
	if (ivjMenuItem9 == null) {
		try {
			ivjMenuItem9 = new java.awt.MenuItem();
			ivjMenuItem9.setLabel("-");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMenuItem9;
}
private MenuItem getMILogin() {
	if (ivjMILogin == null) {
		try {
			ivjMILogin = new java.awt.MenuItem();
			ivjMILogin.setShortcut(new MenuShortcut(KeyEvent.VK_I, false));
			ivjMILogin.setActionCommand("Login...");
			ivjMILogin.setLabel(java.util.ResourceBundle.getBundle("renlaria/dame/dame").getString("MenuItemLabel_Login"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMILogin;
}
private MenuItem getMILogout() {
	if (ivjMILogout == null) {
		try {
			ivjMILogout = new java.awt.MenuItem();
			ivjMILogout.setShortcut(new MenuShortcut(KeyEvent.VK_O, false));
			// Disabled at start; login() enables it and logout() disables it again.
			ivjMILogout.setEnabled(false);
			ivjMILogout.setActionCommand("Logout");
			ivjMILogout.setLabel(java.util.ResourceBundle.getBundle("renlaria/dame/dame").getString("MenuItemLabel_Logout"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMILogout;
}
private NeuesSpielDialog getneuesSpielDialog() {
	return ivjneuesSpielDialog;
}
private Menu getOptionenMenu() {
	if (ivjOptionenMenu == null) {
		try {
			ivjOptionenMenu = new java.awt.Menu();
			ivjOptionenMenu.setName("OptionenMenu");
			ivjOptionenMenu.setActionCommand("Optionen");
			ivjOptionenMenu.setLabel(java.util.ResourceBundle.getBundle("renlaria/dame/dame").getString("MenuItemLabel_Options"));
			ivjOptionenMenu.add(getCMISound());
			ivjOptionenMenu.add(getMenuItem8());
			ivjOptionenMenu.add(getMenuItem4());
			ivjOptionenMenu.add(getBitmapsMenu());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOptionenMenu;
}
private CheckboxMenuItem getPauseMenuItem() {
	if (ivjPauseMenuItem == null) {
		try {
			ivjPauseMenuItem = new java.awt.CheckboxMenuItem();
			ivjPauseMenuItem.setShortcut(new MenuShortcut(KeyEvent.VK_P, false));
			ivjPauseMenuItem.setName("CheckMIPause");
			// Disabled and checked until the first game; neuesSpiel enables it and clears the
			// check.
			ivjPauseMenuItem.setEnabled(false);
			ivjPauseMenuItem.setLabel(java.util.ResourceBundle.getBundle("renlaria/dame/dame").getString("MenuItemLabel_Pause"));
			ivjPauseMenuItem.setState(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPauseMenuItem;
}
public Spielbrett getSpielbrett() {
	return ivjeinSpielbrett;
}
private Menu getSpielMenu() {
	if (ivjSpielMenu == null) {
		try {
			ivjSpielMenu = new java.awt.Menu();
			ivjSpielMenu.setName("SpielMenu");
			ivjSpielMenu.setLabel(java.util.ResourceBundle.getBundle("renlaria/dame/dame").getString("MenuItemLabel_Game"));
			ivjSpielMenu.add(getMenuItem1());
			ivjSpielMenu.add(getPauseMenuItem());
			ivjSpielMenu.add(getMenuItem9());
			ivjSpielMenu.add(getMILogin());
			ivjSpielMenu.add(getMILogout());
			ivjSpielMenu.add(getMenuItem2());
			ivjSpielMenu.add(getMenuItem3());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSpielMenu;
}
private ImagePanel getTitelbild() {
	return ivjTitelbild;
}
/**
 * Exceptions are silently ignored.
 */
private void handleException(Throwable exception) {
}
private void initConnections() {
	// Registering for this frame's own window events must happen before it is shown, or
	// windowOpened would not create the dialogs or play the fanfare.
	this.addWindowListener(this);
	getMenuItem3().addActionListener(this);
	getPauseMenuItem().addItemListener(this);
	getMenuItem4().addActionListener(this);
	getMenuItem6().addActionListener(this);
	getMenuItem5().addActionListener(this);
	getMenuItem7().addActionListener(this);
	getAboutMI().addActionListener(this);
	getMenuItem1().addActionListener(this);
	getCMISound().addItemListener(this);
	getMILogin().addActionListener(this);
	getMILogout().addActionListener(this);
	
	/* Lokale Behandlung */
	conn16SetTarget();
}
private void initialize() {
	System.out.println("DameFrame.initialize()");
	/* Bildschirm-Grafiken initialisieren */
	ivjTitelbild = new ImagePanel("gif/titel.gif");
	System.out.println("ImagePanel: "+ivjTitelbild);
	
	/* Audio laden */
	Audio = new AUPlayer(meinApplet);
	System.out.println("AudioPlayer: "+Audio);

	// Nur bei Applets
	TextField status = null;
  
	if (meinApplet != null)
	  status = meinApplet.getStatusanzeige();

	if (meinApplet != null)
	  status.setText("Loading fehler.au (1.874 bytes)");
	// Each clip is stored under the key given as the second argument; play() later uses those
	// keys, for example "Start" in startFanfare.
	Audio.ladeAU( "audio/fehler.au", "Fehler" );

	if (meinApplet != null)
	  status.setText("Loading applause.au (32.855 bytes)");
	Audio.ladeAU( "audio/applause.au", "Applaus" );

	if (meinApplet != null)
	  status.setText("Loading explosion.au (17.274 bytes)");
	Audio.ladeAU( "audio/explosion.au", "Explosion" );

	if (meinApplet != null)
	  status.setText("Loading startup.au (36.017 byter)");
	Audio.ladeAU( "audio/startup.au", "Start" );

	if (meinApplet != null)
	  status.setText("Loading boooo.au (11.988 bytes)");
	Audio.ladeAU( "audio/boooo.au", "Buh" );

	if (meinApplet != null)
	  status.setText("Loading boing.au (3.245 bytes)");
	Audio.ladeAU( "audio/boing.au", "Boing" );

	if (meinApplet != null)
	  status.setText("");


	System.out.println("und jetzt?");

	setName("DameFrame");
	setTitle(java.util.ResourceBundle.getBundle("renlaria/dame/dame").getString("Title_Frame"));
	setMenuBar(getDameFrameMenuBar());
	setLayout(new BorderLayout());
	// pack() below resets the frame to its preferred size, so this fixed size is replaced.
	setSize(348, 231);
	setResizable( false );
	add("Center", getTitelbild());
	initConnections();
	pack();
	
	// Fenster auf dem Bildschirm zentrieren
	GroesseOld = getSize();
	Toolkit TK = getToolkit();
	Dimension ScreenDim = TK.getScreenSize();
	
	// Centers the frame: with a 1024x768 screen and a 348x231 frame, x = (1024-348)/2 = 338 and y
	// = (768-231)/2 = 268, using integer division.
	setLocation( ( ScreenDim.width - GroesseOld.width ) / 2, ( ScreenDim.height - GroesseOld.height ) / 2 );
	// GroesseOld was just set to the current size, so the override below finds no change and does
	// not repaint the board.
	this.repaint();
}
public void itemStateChanged( ItemEvent e )
{
	if( e.getSource() == getPauseMenuItem() )
		this.conn5( e );
	if( e.getSource() == getCMISound() )
		this.conn17( e );

}
/**
 * Wird nach dem obligatorischen Login am Server durchgeführt.
 */
public void login(Client neuerClient, DameManager neuerManager )
{
	/* Den AliveSignal-Geber loslegen/einstellen */
	meinSignalgeber = new AliveSignalSender( neuerClient, neuerManager );
	// The signal sender is started with the new client and manager; logout() later stops it.
	meinSignalgeber.start();
	meinClient = neuerClient;
	meinManager = neuerManager;
	// Swapping the enabled states keeps Login and Logout mutually exclusive in the menu.
	getMILogin().setEnabled( false );
	getMILogout().setEnabled( true );
	
	// Willkommen-Meldung an User
	MessageBox mb = new MessageBox( java.util.ResourceBundle.getBundle("renlaria/dame/dame").getString("Title_Login"),
									java.util.ResourceBundle.getBundle("renlaria/dame/dame").getString("Message_Login"), MessageBox.OK, true, this);
	mb.show();
	
	// Public ChatRoom
	ChatRoom = new PublicChatFrame( "public chat", meinManager, meinClient );
	ChatRoom.show();
	
	// Internetdialog aktivieren
	getneuesSpielDialog().setDameManager( neuerManager, neuerClient );
}
/**
 * Meldet den Client beim Server ab.
 */
public void logout() {

	/* Den AliveSignal-Geber einstellen */
	
	try {
		// A RemoteException is ignored so that the local state below is still torn down when the
		// server cannot be reached.
		meinManager.logout( meinClient );
	} catch (RemoteException re){ };
	
	// This relies on login() having run; the fields are nulled here, so a second logout without a
	// new login would hit null.
	meinSignalgeber.stop();
	meinSignalgeber = null;
	meinClient = null;
	meinManager = null;
	
	ChatRoom.dispose(); ChatRoom = null;
	
	getMILogout().setEnabled( false );
	getMILogin().setEnabled( true );

	// Internetdialog deaktivieren
	getneuesSpielDialog().setDameManager( null, null );

	// Tschüßchen - Meldung an User
	MessageBox mb = new MessageBox( java.util.ResourceBundle.getBundle("renlaria/dame/dame").getString("Title_Logout"),
									java.util.ResourceBundle.getBundle("renlaria/dame/dame").getString("Message_Logout"), MessageBox.OK, true, this);
	mb.show();
	
	
}
/**
 * Führt einen Zug aus, der als String von Koordinaten übergeben wird.
 * Zum Bsp: c3 d4
 */
public void macheZug(String s) {
	// Space and comma both split tokens, so "c3 d4" and "c3,d4" give the two tokens c3 and d4. Each
	// becomes its own Spielfeld (letter for the column, digit for the row), in that order. An empty
	// string gives a move with no fields, which still goes to istZugGueltig().
	StringTokenizer st = new StringTokenizer(s," ,");
	Spielzug Zug = new Spielzug();
	while ( st.hasMoreTokens() ) {	
		Spielfeld Feld = new Spielfeld( st.nextToken() );
		Zug.addSpielfeld( Feld );
	}
	// The move is checked against the board's rules first; a rejected move changes nothing and
	// only prints a message.
	if ( this.getSpielbrett().getSpielregeln().istZugGueltig( Zug ) ) {
		System.out.println("Zug gültig");
		this.getSpielbrett().macheZug(Zug);
		System.out.println( Zug );
	} else {
		System.out.println("Zug ungültig");
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		DameFrame aDameFrame;
		aDameFrame = new DameFrame();
		try {
			/**
			 * Add a listener that closes the frame if it is closed
			 */
			Class aCloserClass = Class.forName("uvm.abt.edit.WindowCloser");
			Class[] parmTypes = { java.awt.Window.class };
			Object[] parms = { aDameFrame };
			Constructor aCtor = aCloserClass.getConstructor(parmTypes);
			aCtor.newInstance(parms);
		} catch (java.lang.Throwable exc) {
		};
		aDameFrame.setVisible(true);
	} catch (Throwable exception) {
		// Any other failure during startup only prints this line, and no window appears.
		System.err.println("Exception occurred in main() of java.awt.Frame");
	}
}
/**
 * Startet ein neues Spiel.
 * Ist InternetGame nicht null, wird gewartet bis das Spiel ready ist.
 * Blendet beim ersten Spiel das Titelbild weg und das Spielbrett ein.
 */
public synchronized void neuesSpiel(int Stellung, int SW, int LW, int SS, int LS, int breite, int hoehe, int Grafik, Game InternetGame) {
	
	// Synchronized so that wait() below can release and regain the frame's monitor.
	System.out.println("Internetgame: "+InternetGame);
	if ( InternetGame != null ) {
		try {
			System.out.println("Game ready: "+InternetGame.isReady());
			// Each pass starts a fresh AufGegnerWarter for this game and frame, then waits; after
			// gegnerGefunden() calls notify(), isReady() is checked again, so an early wake-up
			// just loops.
			while ( ! InternetGame.isReady() ){
				System.out.println("Spiel nicht ready");
				// Das Spiel ist immer noch nicht ready!
				// also lassen wir noch nen Thread warten
				// bis das Spiel ready ist
				// er wartet auf die Methode gegnerGefunden()
				AufGegnerWarter afg = new AufGegnerWarter( InternetGame, this );
				afg.start();
				try {
					wait();
				} catch (Exception e) {
					System.out.println(e);
				}
			}
			System.out.println("Das_Spiel_kann_beginnen!");
		} catch (RemoteException re) {
			System.out.println(re);
			// The game is not known to be ready, so none is started.
			return;
		}
	}
		
	/* Titelbild nur zu Begin beim ersten Spiel nötig */
	if ( ! istBrettSichtbar ) {
		istBrettSichtbar = true;
		remove( getTitelbild() );
		/* Startvoraussetzungen schaffen */
		getPauseMenuItem().setEnabled ( true );
		add("Center", getSpielbrett());
	}
	/* Sicherheitshalber noch nicht pausiert */
	getPauseMenuItem().setState( false );

	/* Fortschritt beim Laden des Spieles */
	
	TextField status = null;
  
	if (meinApplet != null)
	  status = meinApplet.getStatusanzeige();

	if (meinApplet != null)
	  status.setText("Initialising new game");

	/* Spielbrett initialisieren */
	getSpielbrett().neuesSpiel( Stellung, SW, LW, SS, LS, breite, hoehe, Grafik, Audio, InternetGame );

	if (meinApplet != null)
	  status.setText("");

	/* Größe nun festlegen */
	if(  ( Grafik != Spielbrett.VEKTOR ) ) {
		/* Sobald eine Grafikausgabe eingestellt wurde, darf die Fenstergröße nicht mehr veränderbar sein */
		setResizable( false );
	} else {
		/* Vektorgrafik: Fenstergröße bleibt veränderbar */
		setResizable( true );
	}
	getSpielbrett().repaint();
	// pack() after the board's repaint sizes the frame to the board's preferred size for the
	// chosen mode.
	pack();
		
	/* Spiel starten */
	getSpielbrett().spielStarten();
}
/**
 * Zeichnet das Spielbrett nur neu, wenn sich die Fenstergröße geändert hat.
 */
public void repaint() {
	// None of these overrides calls the superclass, so the frame itself is never repainted here;
	// only the board is, and only when the size changed. For example, GroesseOld 400x300 and now
	// 500x300 gives a width change, so the board repaints and 500x300 is stored.
	Groesse = getSize();
	if ( GroesseOld == null )
		GroesseOld = Groesse;
	// A width change always triggers, while a height change triggers only when a board exists;
	// grouping follows the inner parentheses.
	if (   ( Groesse.width != GroesseOld.width )
	    || ( ( Groesse.height != GroesseOld.height )
			&& ( this.getSpielbrett() != null )
		   ) ) {
		GroesseOld = Groesse;
		getSpielbrett().repaint();
	}
}
/**
 * Zeichnet das Spielbrett nur neu, wenn sich die Fenstergröße geändert hat.
 */
public void repaint(int x, int y, int width, int height) {
	Groesse = getSize();
	if ( GroesseOld == null )
		GroesseOld = Groesse;
	if (   ( Groesse.width != GroesseOld.width )
	    || ( ( Groesse.height != GroesseOld.height )
			&& ( this.getSpielbrett() != null )
		   ) ) {
		GroesseOld = Groesse;
		// Uses the board field directly; it is the same object that getSpielbrett() returns.
		ivjeinSpielbrett.repaint();
	}
}
/**
 * Zeichnet das Spielbrett nur neu, wenn sich die Fenstergröße geändert hat.
 */
public void repaint(long tm) {
	Groesse = getSize();
	if ( GroesseOld == null )
		GroesseOld = Groesse;
	if (   ( Groesse.width != GroesseOld.width )
	    || ( ( Groesse.height != GroesseOld.height )
			&& ( this.getSpielbrett() != null )
		   ) ) {
		GroesseOld = Groesse;
		getSpielbrett().repaint();
	}
}
/**
 * Zeichnet das Spielbrett nur neu, wenn sich die Fenstergröße geändert hat.
 */
public void repaint(long tm, int x, int y, int width, int height) {
	Groesse = getSize();
	if ( GroesseOld == null )
		GroesseOld = Groesse;
	if (   ( Groesse.width != GroesseOld.width )
	    || ( ( Groesse.height != GroesseOld.height )
			&& ( this.getSpielbrett() != null )
		   ) ) {
		GroesseOld = Groesse;
		// This variant passes the delay on to the board, whereas the other overrides call the
		// board's plain repaint().
		getSpielbrett().repaint(tm);
	}
}
private void setAboutFactory(AboutDialog newValue) {
	// Assigns only when the value differs; the setters below follow the same pattern.
	if (ivjAboutFactory != newValue) {
		try {
			ivjAboutFactory = newValue;
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	;
}
/**
 * Sets the audio1 property (AUPlayer) value.
 * @param newValue The new value for the property.
 */
private void setaudio1( AUPlayer newValue ) {
	if (ivjaudio1 != newValue) {
		try {
			ivjaudio1 = newValue;
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
}
private void setDameURL(URL newValue) {
	if (ivjDameURL != newValue) {
		try {
			ivjDameURL = newValue;
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	;
}
private void seteinSpielbrett( Spielbrett newValue) {
	if (ivjeinSpielbrett != newValue) {
		try {
			ivjeinSpielbrett = newValue;
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	;
}
private void setLoginDialog(LoginDialog newValue) {
	if (ivjLoginDialog != newValue) {
		try {
			ivjLoginDialog = newValue;
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	;
}
private void setneuesSpielDialog(NeuesSpielDialog newValue) {
	if (ivjneuesSpielDialog != newValue) {
		try {
			ivjneuesSpielDialog = newValue;
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	;
}
public void startFanfare() {
	// Plays the clip stored under "Start" in initialize(), then blocks the calling thread for one
	// second; from windowOpened this delays creation of the dialogs.
	Audio.play( "Start" );
	try {
		Thread.sleep(1000);
	} catch (Exception e){ }
}
public void windowActivated(WindowEvent e) {}
public void windowClosed(WindowEvent e) {
	// A close started with dispose() ends here and exits the JVM through conn4.
	if( e.getSource() == this ) // Behandelt das OnClose-forward
		this.conn4( e );
}
public void windowClosing(WindowEvent e) {
	// The window's close button only disposes the frame; the exit follows in windowClosed.
	if( e.getSource() == this ) // Behandelt das OnClose-forward
		this.conn0( e );
}
public void windowDeactivated(WindowEvent e) {}
public void windowDeiconified(WindowEvent e) {}
public void windowIconified(WindowEvent e) {}
public void windowOpened( WindowEvent e )
{
	// Order on opening: fanfare first, then the About, new-game and login dialogs are created and
	// stored; until this runs, those menu actions find null dialogs.
	if( e.getSource() == this ) // Behandelt das OnOpen-forward
		this.conn3( e );
	if( e.getSource() == this ) // Behandelt das OnOpen-forward
		this.setAboutFactory( this.conn12( e ) );
	if( e.getSource() == this ) // Behandelt das OnOpen-forward
		this.setneuesSpielDialog( this.conn23( e ) );
	if( e.getSource() == this ) // Behandelt das OnOpen-forward
		this.setLoginDialog( this.conn19( e ) );
}
private void conn0(WindowEvent event) {
	try {

		// Same effect as the Quit item: dispose now, then exit in windowClosed.
		dispose();
	} catch (java.lang.Throwable ivjExc) {handleException(ivjExc);}
}
}
