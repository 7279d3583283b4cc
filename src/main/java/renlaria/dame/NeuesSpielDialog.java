/*
 * Dialog in which the user sets up a new checkers game: player type and computer strength for
 * white and black, graphics type, starting setup, board width and height, and, once a DameManager
 * is set, a list of waiting network opponents. The getters build the components, initialize lays
 * them out and registers the dialog as the listener for its own buttons, type choices, list and
 * window. While the dialog is visible and a manager is set, a thread started by show polls the
 * manager every 30 seconds and rebuilds the list together with the parallel arrays waitingClients,
 * availableGames and opponentColors. Selecting a list entry locks the settings to that offer. OK
 * hides the dialog, then neuesSpiel joins or registers a network game when a side is Remote and
 * hands all settings to the parent DameFrame.
 */
package renlaria.dame;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Constructor;
import java.rmi.RemoteException;
import java.util.ResourceBundle;

/**
 * The dialog is its own action, item and window listener, and the Runnable for the polling thread,
 * so each handler first checks the event source.
 */
class NeuesSpielDialog extends Dialog implements ActionListener, ItemListener, WindowListener, Runnable {
	private Button AbbruchButton;
	private Choice Aufstellung;
	private GameSettings[] availableGames;
	private Panel Buttons;
	private Choice GrafikTyp;
	private Button ivjAbbruchButton = null;
	private Choice ivjAufstellung = null;
	private Panel ivjButtonPanel = null;
	private List ivjClientlist = null;
	private Choice ivjGrafiktyp = null;
	private Panel ivjInternetPanel = null;
	private Panel ivjKonfigurationsPanel = null;
	private BorderLayout ivjKonfigurationsPanelBorderLayout = null;
	private Label ivjLabel1 = null;
	private Label ivjLabel2 = null;
	private Label ivjLabel3 = null;
	private Label ivjLabel4 = null;
	private Label ivjLabel5 = null;
	private Label ivjLabel6 = null;
	private Label ivjLabel7 = null;
	private Label ivjLabel8 = null;
	private Label ivjLabel9 = null;
	private Choice ivjLevelSchwarz = null;
	private Choice ivjLevelWeiss = null;
	private Button ivjOKButton = null;
	private Panel ivjPanel3 = null;
	private GridLayout ivjPanel3GridLayout = null;
	private Panel ivjPanel4 = null;
	private GridLayout ivjPanel4GridLayout = null;
	private Panel ivjSpieleinstellungenPanel = null;
	private GridLayout ivjSpieleinstellungenPanelGridLayout = null;
	private Panel ivjSpielerPanel = null;
	private GridLayout ivjSpielerPanelGridLayout = null;
	private Choice ivjSpielfeldbreite = null;
	private Choice ivjSpielfeldhoehe = null;
	private Choice ivjTypSchwarz = null;
	private Choice ivjTypWeiss = null;
	/**
	 * Index that clientlistUpdated saw selected last; it is deselected when a second row gets
	 * selected, so at most one offer stays chosen.
	 */
	private int lastSelectedClient;
	private Choice LevelSchwarz;
	private Choice LevelWeiss;
	private Panel Maske;
	/**
	 * Polling thread created by each show and stopped in dispose.
	 */
	private Thread me;
	private Client meinClient;
	private DameManager meinDameManager;
	private Frame myParent;
	private Button OKButton;
	/**
	 * Parallel to the list rows: the colour flag of each waiting client, where true puts that
	 * opponent on the white side, so white is shown as Remote and we play black.
	 */
	private boolean[] opponentColors;
	private Panel Spieler;
	private Choice SpielerSchwarz;
	private Choice SpielerWeiss;
	/**
	 * Array returned by the manager, compacted in place by run so that index z matches list row z;
	 * entries past the row count are leftovers.
	 */
	private Client[] waitingClients;

	/**
	 * The parent must not be null, because initialize places the dialog relative to it, and
	 * neuesSpiel later casts it to DameFrame.
	 */
	public NeuesSpielDialog(Frame parent) {
		super(parent);
		initialize();
	}
	/**
	 * OK runs two handlers in this order: the dialog is hidden first, which also ends the polling
	 * loop at its next check, and only then is the game started.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == getAbbruchButton()) {
			conn1(e);
		}
		if (e.getSource() == getOKButton()) {
			conn2(e);
		}
		if (e.getSource() == getOKButton()) {
			conn3(e);
		}
	}
	/**
	 * The list is in multiple mode, so clicking a second row adds to the selection. Example: row 1
	 * is selected and row 3 is clicked; the indexes are {1, 3}, row 1 is deselected and row 3
	 * becomes the offer shown.
	 */
	public void clientlistUpdated() {
		if (getClientlist().getSelectedIndexes().length > 1)
			getClientlist().deselect(lastSelectedClient); //nur ein Spiel auswählbar

		// AWT List gives -1 unless exactly one row is selected, so -1 here means no offer is
		// chosen.
		int i = getClientlist().getSelectedIndex();
		lastSelectedClient = i;
		// With no offer, every setting is enabled again and reset to the defaults.
		if (i < 0) {
			//Es wird nix angezeigt
			getTypWeiss().setEnabled(true);
			getTypWeiss().select(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Human"));
			getTypSchwarz().setEnabled(true);
			getTypSchwarz().select(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Computer"));
			getSpielfeldbreite().setEnabled(true);
			getSpielfeldbreite().select("8");
			getSpielfeldhoehe().setEnabled(true);
			getSpielfeldhoehe().select(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_8"));
			getAufstellung().setEnabled(true);
			getAufstellung().select(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_classic"));
		} else {
			//Angebot anzeigen
			getTypWeiss().select(
					(opponentColors[i] ? ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Remote") : ResourceBundle.getBundle(
							"renlaria/dame/dame").getString("Player_Human")));
			getTypWeiss().setEnabled(false);
			getTypSchwarz().select(
					(!opponentColors[i] ? ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Remote") : ResourceBundle.getBundle(
							"renlaria/dame/dame").getString("Player_Human")));
			getTypSchwarz().setEnabled(false);
			// Offers store sizes one below the item labels, and neuesSpiel subtracts one again;
			// for example a stored Breite of 7 selects "8".
			getSpielfeldbreite().select(new Integer(availableGames[i].Breite.intValue() + 1).toString());
			getSpielfeldbreite().setEnabled(false);
			getSpielfeldhoehe().select(new Integer(availableGames[i].Hoehe.intValue() + 1).toString());
			getSpielfeldhoehe().setEnabled(false);
			// The setup is stored as a choice index, so it is selected by position rather than by
			// text.
			getAufstellung().select(availableGames[i].Aufstellung.intValue());
			getAufstellung().setEnabled(false);
		}
		// Choice.select fires no ItemEvent, so the level choices and the locks between the two
		// sides are refreshed by hand.
		typWeissUpdated();
		typSchwarzUpdated();
	}
	/**
	 * Each connN wrapper passes any Throwable to handleException, whose body is empty, so such
	 * failures end without any notice.
	 */
	private void conn0(WindowEvent e) {
		try {
			this.dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void conn1(ActionEvent e) {
		try {
			this.setVisible(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void conn2(ActionEvent e) {
		try {
			this.setVisible(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void conn3(ActionEvent e) {
		try {
			this.neuesSpiel();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void conn4(ItemEvent e) {
		try {
			this.typWeissUpdated();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void conn5(ItemEvent e) {
		try {
			this.typSchwarzUpdated();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void conn6(ItemEvent e) {
		try {
			this.clientlistUpdated();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Stops the polling thread before the window is released; without this it could keep calling
	 * the manager and the list of a disposed dialog.
	 */
	public void dispose() {
		if (me != null) {
			me.stop();
		}
		super.dispose();
	}
	/**
	 * Getters create each component lazily on first call and return the same instance afterwards.
	 */
	private Button getAbbruchButton() {
		if (ivjAbbruchButton == null) {
			try {
				ivjAbbruchButton = new Button();
				ivjAbbruchButton.setName("AbbruchButton");
				ivjAbbruchButton.setFont(new Font("timesroman", Font.ITALIC, 14));
				ivjAbbruchButton.setBackground(java.awt.SystemColor.control);
				// The action command is set but never read; actionPerformed compares event
				// sources.
				ivjAbbruchButton.setActionCommand(ResourceBundle.getBundle("renlaria/dame/dame").getString("Command_Cancel"));
				ivjAbbruchButton.setLabel(ResourceBundle.getBundle("renlaria/dame/dame").getString("Command_Cancel"));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAbbruchButton;
	}

	private Choice getAufstellung() {
		if (ivjAufstellung == null) {
			try {
				ivjAufstellung = new Choice();
				ivjAufstellung.setName(ResourceBundle.getBundle("renlaria/dame/dame").getString("ChoiceLabel_Setup"));
				ivjAufstellung.setFont(new Font("timesroman", Font.PLAIN, 12));
				ivjAufstellung.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_classic"));
				ivjAufstellung.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_modern"));
				ivjAufstellung.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_random"));
				ivjAufstellung.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_interlaced"));
				ivjAufstellung.select(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_classic"));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAufstellung;
	}

	private Panel getButtonPanel() {
		if (ivjButtonPanel == null) {
			try {
				ivjButtonPanel = new Panel();
				ivjButtonPanel.setName("ButtonPanel");
				ivjButtonPanel.setLayout(new FlowLayout());
				ivjButtonPanel.setBackground(new java.awt.Color(0, 0, 93));
				// The name passed as constraint is ignored by FlowLayout; OK comes first, then
				// Cancel.
				ivjButtonPanel.add(getOKButton(), getOKButton().getName());
				ivjButtonPanel.add(getAbbruchButton(), getAbbruchButton().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonPanel;
	}

	private List getClientlist() {
		if (ivjClientlist == null) {
			try {
				ivjClientlist = new List();
				ivjClientlist.setName("Clientlist");
				ivjClientlist.setEnabled(false);
				// Disabled until setDameManager enables it; multiple mode is narrowed to one
				// selection by clientlistUpdated.
				ivjClientlist.setMultipleMode(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjClientlist;
	}
	private Choice getGrafiktyp() {
		if (ivjGrafiktyp == null) {
			try {
				ivjGrafiktyp = new Choice();
				ivjGrafiktyp.setName(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_GfxType"));
				ivjGrafiktyp.setFont(new Font("timesroman", Font.PLAIN, 12));
				ivjGrafiktyp.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_Vector"));
				ivjGrafiktyp.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_GifSmall"));
				ivjGrafiktyp.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_GifMedium"));
				ivjGrafiktyp.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_GifBig"));
				// Items keep the order vector, small, medium, big; neuesSpiel passes the selected
				// index 0 to 3.
				ivjGrafiktyp.select(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_GifMedium"));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjGrafiktyp;
	}
	private Panel getInternetPanel() {
		if (ivjInternetPanel == null) {
			try {
				ivjInternetPanel = new Panel();
				ivjInternetPanel.setName("InternetPanel");
				ivjInternetPanel.setLayout(new BorderLayout());
				ivjInternetPanel.setBackground(new java.awt.Color(204, 215, 204));
				ivjInternetPanel.setEnabled(true);
				// The field is already set, so this inner getInternetPanel call returns the panel
				// being built instead of recursing further.
				getInternetPanel().add("Center", getClientlist());
				getInternetPanel().add("North", getLabel9());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInternetPanel;
	}
	private Panel getKonfigurationsPanel() {
		if (ivjKonfigurationsPanel == null) {
			try {
				ivjKonfigurationsPanel = new Panel();
				ivjKonfigurationsPanel.setName("KonfigurationsPanel");
				ivjKonfigurationsPanel.setLayout(getKonfigurationsPanelBorderLayout());
				ivjKonfigurationsPanel.setEnabled(true);
				// Players go in the centre and the settings grid below them.
				getKonfigurationsPanel().add("Center", getSpielerPanel());
				getKonfigurationsPanel().add("South", getSpieleinstellungenPanel());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjKonfigurationsPanel;
	}

	/**
	 * Unlike the component getters, this one makes a fresh layout on every call; the local
	 * variable shadows the field of the same name.
	 */
	private BorderLayout getKonfigurationsPanelBorderLayout() {
		BorderLayout ivjKonfigurationsPanelBorderLayout = null;
		try {
			ivjKonfigurationsPanelBorderLayout = new BorderLayout();
			ivjKonfigurationsPanelBorderLayout.setVgap(0);
			ivjKonfigurationsPanelBorderLayout.setHgap(0);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjKonfigurationsPanelBorderLayout;
	}

	private Label getLabel1() {
		if (ivjLabel1 == null) {
			try {
				ivjLabel1 = new Label();
				ivjLabel1.setName("Label1");
				ivjLabel1.setAlignment(Label.LEFT);
				ivjLabel1.setFont(new Font("timesroman", Font.PLAIN, 12));
				ivjLabel1.setText(ResourceBundle.getBundle("renlaria/dame/dame").getString("Label_PlayerType"));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel1;
	}
	private Label getLabel2() {
		if (ivjLabel2 == null) {
			try {
				ivjLabel2 = new Label();
				ivjLabel2.setName("Label2");
				ivjLabel2.setAlignment(Label.LEFT);
				ivjLabel2.setFont(new Font("timesroman", Font.PLAIN, 12));
				ivjLabel2.setText(ResourceBundle.getBundle("renlaria/dame/dame").getString("Label_PlayerType"));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel2;
	}
	private Label getLabel3() {
		if (ivjLabel3 == null) {
			try {
				ivjLabel3 = new Label();
				ivjLabel3.setName("Label3");
				ivjLabel3.setAlignment(Label.LEFT);
				ivjLabel3.setFont(new Font("timesroman", Font.PLAIN, 12));
				ivjLabel3.setText(ResourceBundle.getBundle("renlaria/dame/dame").getString("Label_PlayerStrength"));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel3;
	}
	private Label getLabel4() {
		if (ivjLabel4 == null) {
			try {
				ivjLabel4 = new Label();
				ivjLabel4.setName("Label4");
				ivjLabel4.setAlignment(Label.LEFT);
				ivjLabel4.setFont(new Font("timesroman", Font.PLAIN, 12));
				ivjLabel4.setText("Spielstärke");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel4;
	}
	private Label getLabel5() {
		if (ivjLabel5 == null) {
			try {
				ivjLabel5 = new Label();
				ivjLabel5.setName("Label5");
				ivjLabel5.setAlignment(Label.LEFT);
				ivjLabel5.setFont(new Font("timesroman", Font.PLAIN, 12));
				ivjLabel5.setText(ResourceBundle.getBundle("renlaria/dame/dame").getString("Label_Visualization"));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel5;
	}
	private Label getLabel6() {
		if (ivjLabel6 == null) {
			try {
				ivjLabel6 = new Label();
				ivjLabel6.setName("Label6");
				ivjLabel6.setAlignment(Label.LEFT);
				ivjLabel6.setFont(new Font("timesroman", Font.PLAIN, 12));
				ivjLabel6.setText(ResourceBundle.getBundle("renlaria/dame/dame").getString("ChoiceLabel_Setup"));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel6;
	}
	private Label getLabel7() {
		if (ivjLabel7 == null) {
			try {
				ivjLabel7 = new Label();
				ivjLabel7.setName("Label7");
				ivjLabel7.setText(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_width"));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel7;
	}
	private Label getLabel8() {
		if (ivjLabel8 == null) {
			try {
				ivjLabel8 = new Label();
				ivjLabel8.setName("Label8");
				ivjLabel8.setText(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_height"));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel8;
	}
	private Label getLabel9() {
		if (ivjLabel9 == null) {
			try {
				ivjLabel9 = new Label();
				ivjLabel9.setName("Label9");
				ivjLabel9.setFont(new Font("timesroman", Font.PLAIN, 12));
				ivjLabel9.setText(ResourceBundle.getBundle("renlaria/dame/dame").getString("Label_WaitingOpponents"));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel9;
	}
	private Choice getLevelSchwarz() {
		if (ivjLevelSchwarz == null) {
			try {
				ivjLevelSchwarz = new Choice();
				ivjLevelSchwarz.setName("LevelSchwarz");
				ivjLevelSchwarz.setBackground(new java.awt.Color(165, 120, 0));
				ivjLevelSchwarz.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_AIsimple"));
				ivjLevelSchwarz.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_AInormal"));
				ivjLevelSchwarz.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_AIstrong"));
				ivjLevelSchwarz.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_AIunbeatable"));
				ivjLevelSchwarz.select(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_AInormal"));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLevelSchwarz;
	}
	private Choice getLevelWeiss() {
		if (ivjLevelWeiss == null) {
			try {
				ivjLevelWeiss = new Choice();
				ivjLevelWeiss.setName("LevelWeiss");
				ivjLevelWeiss.setBackground(new java.awt.Color(255, 255, 230));
				// Starts disabled because white defaults to Human, whereas LevelSchwarz starts
				// enabled to match black's Computer default.
				ivjLevelWeiss.setEnabled(false);
				ivjLevelWeiss.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_AIsimple"));
				ivjLevelWeiss.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_AInormal"));
				ivjLevelWeiss.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_AIstrong"));
				ivjLevelWeiss.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_AIunbeatable"));
				ivjLevelWeiss.select(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_AInormal"));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLevelWeiss;
	}
	private Button getOKButton() {
		if (ivjOKButton == null) {
			try {
				ivjOKButton = new Button();
				ivjOKButton.setName("OKButton");
				ivjOKButton.setFont(new Font("timesroman", Font.ITALIC, 14));
				ivjOKButton.setBackground(java.awt.SystemColor.control);
				ivjOKButton.setLabel(ResourceBundle.getBundle("renlaria/dame/dame").getString("Command_OK"));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOKButton;
	}
	private Panel getPanel3() {
		if (ivjPanel3 == null) {
			try {
				ivjPanel3 = new Panel();
				ivjPanel3.setName("Panel3");
				ivjPanel3.setFont(new Font("timesroman", Font.PLAIN, 12));
				ivjPanel3.setLayout(getPanel3GridLayout());
				ivjPanel3.setBackground(java.awt.Color.white);
				// Four rows in one column: type label, type choice, strength label, strength
				// choice.
				ivjPanel3.add(getLabel1(), getLabel1().getName());
				ivjPanel3.add(getTypWeiss(), getTypWeiss().getName());
				ivjPanel3.add(getLabel3(), getLabel3().getName());
				ivjPanel3.add(getLevelWeiss(), getLevelWeiss().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel3;
	}

	private GridLayout getPanel3GridLayout() {
		GridLayout ivjPanel3GridLayout = null;
		try {
			// Zero rows with one column lets the grid add a row for every component.
			ivjPanel3GridLayout = new GridLayout(0, 1);
			ivjPanel3GridLayout.setVgap(0);
			ivjPanel3GridLayout.setHgap(0);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjPanel3GridLayout;
	}
	private Panel getPanel4() {
		if (ivjPanel4 == null) {
			try {
				ivjPanel4 = new Panel();
				ivjPanel4.setName("Panel4");
				ivjPanel4.setFont(new Font("timesroman", Font.PLAIN, 12));
				ivjPanel4.setLayout(getPanel4GridLayout());
				ivjPanel4.setBackground(java.awt.Color.black);
				ivjPanel4.setForeground(java.awt.Color.white);
				ivjPanel4.add(getLabel2(), getLabel2().getName());
				ivjPanel4.add(getTypSchwarz(), getTypSchwarz().getName());
				ivjPanel4.add(getLabel4(), getLabel4().getName());
				ivjPanel4.add(getLevelSchwarz(), getLevelSchwarz().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel4;
	}
	private GridLayout getPanel4GridLayout() {
		GridLayout ivjPanel4GridLayout = null;
		try {
			ivjPanel4GridLayout = new GridLayout(0, 1);
			ivjPanel4GridLayout.setVgap(0);
			ivjPanel4GridLayout.setHgap(0);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjPanel4GridLayout;
	}
	private Panel getSpieleinstellungenPanel() {
		if (ivjSpieleinstellungenPanel == null) {
			try {
				ivjSpieleinstellungenPanel = new Panel();
				ivjSpieleinstellungenPanel.setName("SpieleinstellungenPanel");
				ivjSpieleinstellungenPanel.setFont(new Font("timesroman", Font.PLAIN, 12));
				ivjSpieleinstellungenPanel.setLayout(getSpieleinstellungenPanelGridLayout());
				// In the two-column grid the labels sit in the row above their choices: graphics
				// and setup, then width and height.
				ivjSpieleinstellungenPanel.add(getLabel5(), getLabel5().getName());
				ivjSpieleinstellungenPanel.add(getLabel6(), getLabel6().getName());
				ivjSpieleinstellungenPanel.add(getGrafiktyp(), getGrafiktyp().getName());
				ivjSpieleinstellungenPanel.add(getAufstellung(), getAufstellung().getName());
				ivjSpieleinstellungenPanel.add(getLabel7(), getLabel7().getName());
				ivjSpieleinstellungenPanel.add(getLabel8(), getLabel8().getName());
				ivjSpieleinstellungenPanel.add(getSpielfeldbreite(), getSpielfeldbreite().getName());
				ivjSpieleinstellungenPanel.add(getSpielfeldhoehe(), getSpielfeldhoehe().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSpieleinstellungenPanel;
	}

	private GridLayout getSpieleinstellungenPanelGridLayout() {
		GridLayout ivjSpieleinstellungenPanelGridLayout = null;
		try {
			// Two columns with rows as needed; components fill row by row from the left.
			ivjSpieleinstellungenPanelGridLayout = new GridLayout(0, 2);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjSpieleinstellungenPanelGridLayout;
	}
	private Panel getSpielerPanel() {
		if (ivjSpielerPanel == null) {
			try {
				ivjSpielerPanel = new Panel();
				ivjSpielerPanel.setName("SpielerPanel");
				ivjSpielerPanel.setLayout(getSpielerPanelGridLayout());
				ivjSpielerPanel.add(getPanel3(), getPanel3().getName());
				ivjSpielerPanel.add(getPanel4(), getPanel4().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSpielerPanel;
	}
	private GridLayout getSpielerPanelGridLayout() {
		GridLayout ivjSpielerPanelGridLayout = null;
		try {
			// The default grid has one row, which places the white panel left of the black panel.
			ivjSpielerPanelGridLayout = new GridLayout();
			ivjSpielerPanelGridLayout.setVgap(0);
			ivjSpielerPanelGridLayout.setHgap(0);
			ivjSpielerPanelGridLayout.setColumns(2);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjSpielerPanelGridLayout;
	}
	private Choice getSpielfeldbreite() {
		if (ivjSpielfeldbreite == null) {
			try {
				ivjSpielfeldbreite = new Choice();
				ivjSpielfeldbreite.setName("Spielfeldbreite");
				// The items must be numerals, because neuesSpiel and warteAufGegner parse the
				// selected item with new Integer.
				ivjSpielfeldbreite.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_6"));
				ivjSpielfeldbreite.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_8"));
				ivjSpielfeldbreite.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_10"));
				ivjSpielfeldbreite.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_12"));
				ivjSpielfeldbreite.select(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_8"));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSpielfeldbreite;
	}
	private Choice getSpielfeldhoehe() {
		if (ivjSpielfeldhoehe == null) {
			try {
				ivjSpielfeldhoehe = new Choice();
				ivjSpielfeldhoehe.setName("Spielfeldhoehe");
				ivjSpielfeldhoehe.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_6"));
				ivjSpielfeldhoehe.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_8"));
				ivjSpielfeldhoehe.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_10"));
				ivjSpielfeldhoehe.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_12"));
				ivjSpielfeldhoehe.select(ResourceBundle.getBundle("renlaria/dame/dame").getString("GameSetting_8"));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSpielfeldhoehe;
	}
	private Choice getTypSchwarz() {
		if (ivjTypSchwarz == null) {
			try {
				ivjTypSchwarz = new Choice();
				ivjTypSchwarz.setName("TypSchwarz");
				ivjTypSchwarz.setBackground(new java.awt.Color(165, 120, 0));
				ivjTypSchwarz.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Human"));
				ivjTypSchwarz.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Computer"));
				// Black starts as Computer and white as Human; typWeissUpdated and
				// typSchwarzUpdated derive the level states from these values.
				ivjTypSchwarz.select(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Computer"));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTypSchwarz;
	}
	private Choice getTypWeiss() {
		if (ivjTypWeiss == null) {
			try {
				ivjTypWeiss = new Choice();
				ivjTypWeiss.setName("TypWeiss");
				ivjTypWeiss.setBackground(new java.awt.Color(255, 255, 230));
				ivjTypWeiss.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Human"));
				ivjTypWeiss.addItem(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Computer"));
				ivjTypWeiss.select(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Human"));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTypWeiss;
	}
	private void handleException(Throwable exception) {
	}
	/**
	 * Only the two buttons, the two type choices, the list and the window get listeners; graphics,
	 * setup, sizes and levels are read only when OK is pressed.
	 */
	private void initConnections() {
		this.addWindowListener(this);
		getAbbruchButton().addActionListener(this);
		getOKButton().addActionListener(this);
		getTypWeiss().addItemListener(this);
		getTypSchwarz().addItemListener(this);
		getClientlist().addItemListener(this);
	}
	/**
	 * Components are added first and pack then sizes the dialog to their preferred sizes, which
	 * replaces the size set here. The location needs a parent, 10 pixels right of and below its
	 * origin.
	 */
	private void initialize() {
		setName("NeuesSpielDialog");
		setLayout(new BorderLayout());
		setSize(450, 296);
		setTitle(ResourceBundle.getBundle("renlaria/dame/dame").getString("Title_NewGameDialog"));
		add("South", getButtonPanel());
		add("Center", getKonfigurationsPanel());
		add("East", getInternetPanel());
		initConnections();
		pack();
		setLocation(getParent().getLocation().x + 10, getParent().getLocation().y + 10);
	}
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == getTypWeiss()) {
			conn4(e);
		}
		if (e.getSource() == getTypSchwarz()) {
			conn5(e);
		}
		if (e.getSource() == getClientlist()) {
			conn6(e);
		}
	}
	/**
	 * Stand-alone start with a fresh Frame; a window closer class is looked up by reflection, and
	 * any failure there is ignored so the dialog still opens.
	 */
	public static void main(String[] args) {
		try {
			NeuesSpielDialog aNeuesSpielDialog;
			aNeuesSpielDialog = new NeuesSpielDialog(new Frame());
			aNeuesSpielDialog.setModal(true);
			try {
				Class aCloserClass = Class.forName("uvm.abt.edit.WindowCloser");
				Class[] parmTypes = { java.awt.Window.class };
				Object[] parms = { aNeuesSpielDialog };
				Constructor aCtor = aCloserClass.getConstructor(parmTypes);
				aCtor.newInstance(parms);
			} catch (java.lang.Throwable exc) {
			}
			aNeuesSpielDialog.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.Dialog");
		}
	}
	private void neuesSpiel() {
		Game InternetGame = null;
		// The network path is taken only when one side is Remote and both manager and client are
		// set. A selected offer is joined; otherwise a new game is registered and we wait.
		// InternetGame stays null for a local game; after a remote failure no game starts.
		if (
			(
				(
					getTypWeiss().getSelectedItem().equals(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Remote"))
						|| getTypSchwarz().getSelectedItem().equals(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Remote"))))
				&& (meinDameManager != null
				&& meinClient != null)) {
			// A selected offer is joined; with no selection our own game is registered and we wait
			// for a player.
			if (getClientlist().getSelectedIndex() >= 0)
				InternetGame = spielBeitreten();
			else
				InternetGame = warteAufGegner();
			if (InternetGame == null)
				return;
		}
		
		int SpW;
		// Anything other than Human or Computer is Remote.
		if (getTypWeiss().getSelectedItem().equals(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Human"))) {
			SpW = Spielbrett.MENSCH;
		}
		else if (getTypWeiss().getSelectedItem().equals(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Computer"))) {
			SpW = Spielbrett.COMPUTER;
		}
		else {
			SpW = Spielbrett.INTERNET;
		}
		
		int SpS;
		// Black's items are Human, Computer and then, with a manager, Remote, so index 0 stands
		// for Human.
		if (getTypSchwarz().getSelectedIndex() == 0) {
			SpS = Spielbrett.MENSCH;
		}
		else if (getTypSchwarz().getSelectedItem().equals(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Computer"))) {
			SpS = Spielbrett.COMPUTER;
		}
		else {
			SpS = Spielbrett.INTERNET;
		}
		System.out.println("neues Spiel beginnen");
		((DameFrame) this.getParent()).neuesSpiel(
			getAufstellung().getSelectedIndex() + 1,
			SpW,
			getLevelWeiss().getSelectedIndex(),
			SpS,
			getLevelSchwarz().getSelectedIndex(),
			(new Integer(getSpielfeldbreite().getSelectedItem()).intValue() - 1),
			(new Integer(getSpielfeldhoehe().getSelectedItem()).intValue() - 1),
			getGrafiktyp().getSelectedIndex(),
			InternetGame);
	}
	/**
	 * Runs on its own thread and ends when the manager is cleared or the dialog is hidden. A
	 * RemoteException or interruption skips the sleep, so the next poll starts at once.
	 */
	public void run() {
		String Name;
		while (meinDameManager != null && isVisible()) {
			try {
				waitingClients = meinDameManager.getWaitingClients();
				int l = waitingClients.length;
				availableGames = new GameSettings[l];
				opponentColors = new boolean[l];
				// The selected name is kept so the same opponent can be selected again after the
				// list is rebuilt; with no selection it is null and matches nothing.
				String merkeClient = getClientlist().getSelectedItem();
				getClientlist().removeAll();
				System.out.println("meinClient: " + meinClient);
				// Example: clients [A, us, B] give rows A and B; B is copied from index 2 to index
				// 1. z never exceeds i, so the copy never overwrites an entry still to be read.
				for (int i = 0; i < l; i++) {
					System.out.println("waitingClient[" + i + "]: " + waitingClients[i]);
					// Skips our own client, compared by its remote reference, so we are never
					// offered our own game. The others move up to the row they get in the list.
					if (!waitingClients[i].equals(meinClient)) {
						// z is the row the entry is about to get, so all three arrays stay aligned
						// with the list.
						int z = getClientlist().getItemCount();
						waitingClients[z] = waitingClients[i];
						availableGames[z] = waitingClients[z].getGame().getSettings();
						opponentColors[z] = waitingClients[z].getFarbe();
						Name = waitingClients[z].getName();
						getClientlist().add(Name);
						if (Name.equals(merkeClient))
							getClientlist().select(z);
					}
				}
				// The list refreshes every 30 seconds.
				Thread.sleep(30000);
			} catch (RemoteException re) {
				System.out.println(re);
			} catch (InterruptedException ie) {
				System.out.println(ie);
			}
		}
	}
	/**
	 * A null manager turns off network play and removes the Remote entry from both type choices; a
	 * non-null one enables the list and appends Remote. Choice.remove throws
	 * IllegalArgumentException when the item is absent, so a null call expects an earlier non-null
	 * call. The polling loop only runs when a manager is set before show.
	 */
	public void setDameManager(DameManager einDameManager, Client einClient) {
		getClientlist().removeAll();
		meinDameManager = einDameManager;
		meinClient = einClient;
		if (einDameManager == null) {
			getClientlist().setEnabled(false);
			getTypWeiss().remove(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Remote"));
			getTypSchwarz().remove(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Remote"));
		} else {
			getClientlist().setEnabled(true);
			getTypWeiss().add(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Remote"));
			getTypSchwarz().add(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Remote"));
		}
	}
	/**
	 * A new polling thread starts on every show; the one from an earlier showing ended once the
	 * dialog was hidden.
	 */
	public void show() {
		super.show();
		me = new Thread(this);
		me.start();
	}
	/**
	 * Joins the game offered by the selected waiting client by adding our client to it. Returns
	 * null on a RemoteException or when the game has no free place any more.
	 */
	public Game spielBeitreten() {
		Game newGame = null;
		try {
			// The selected row's index fits waitingClients because run compacts that array to the
			// list order.
			newGame = waitingClients[getClientlist().getSelectedIndex()].getGame();
			// addClient answering false means the game took no further client, and the join is
			// treated as failed.
			if (!newGame.addClient(meinClient))
				newGame = null;
		} catch (RemoteException re) {
			System.out.println(re);
			newGame = null;
		}
		return newGame;
	}

	
	/**
	 * The sides are coupled: Remote on black forces white to Human and locks it, and strength is
	 * only enabled for Computer. Example: black to Remote locks white on Human, back to Computer
	 * unlocks it.
	 */
	public void typSchwarzUpdated() {
		if (getTypSchwarz().getSelectedItem().equals(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Human"))) {
			getLevelSchwarz().setEnabled(false);
			getTypWeiss().setEnabled(true);
		} else if (getTypSchwarz().getSelectedItem().equals(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Computer"))) {
			getLevelSchwarz().setEnabled(true);
			getTypWeiss().setEnabled(true);
		} else {
			getLevelSchwarz().setEnabled(false);
			getTypWeiss().select(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Human"));
			getTypWeiss().setEnabled(false);
		}
	}
	/**
	 * Mirror of typSchwarzUpdated: Remote on white forces black to Human and locks it.
	 */
	public void typWeissUpdated() {
		if (getTypWeiss().getSelectedItem().equals(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Human"))) {
			getLevelWeiss().setEnabled(false);
			getTypSchwarz().setEnabled(true);
		} else if (getTypWeiss().getSelectedItem().equals(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Computer"))) {
			getLevelWeiss().setEnabled(true);
			getTypSchwarz().setEnabled(true);
		} else {
			getLevelWeiss().setEnabled(false);
			getTypSchwarz().select(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Human"));
			getTypSchwarz().setEnabled(false);
		}
	}
	public Game warteAufGegner() {
		Game neuesGame = null;
		System.out.println("warteAufGegner");
		// f is our own colour: true (white) unless white is the Remote side, so the colour
		// announced is the side that is not Remote.
		boolean f = !getTypWeiss().getSelectedItem().equals(ResourceBundle.getBundle("renlaria/dame/dame").getString("Player_Remote"));
		try {
			// The sizes are stored one below the labels, the form clientlistUpdated adds back; the
			// setup index is sent without the offset neuesSpiel adds.
			int b = new Integer(getSpielfeldbreite().getSelectedItem()).intValue() - 1;
			int h = new Integer(getSpielfeldhoehe().getSelectedItem()).intValue() - 1;
			int a = getAufstellung().getSelectedIndex();
			System.out.println("Clientfarbe: " + ((f) ? "weiss" : "schwarz"));
			// The colour is set on our client before registering, so waiting players see it
			// through getFarbe and clientlistUpdated gets it through opponentColors.
			meinClient.setFarbe(f);
			GameSettings gs = new GameSettings(b, h, a);
			neuesGame = meinDameManager.registerGame(gs, meinClient);
			MessageBox mb =
				new MessageBox(
					ResourceBundle.getBundle("renlaria/dame/dame").getString("Title_WaitingForOpponent"),
					ResourceBundle.getBundle("renlaria/dame/dame").getString("Message_WaitingForOpponent"),
					MessageBox.OK,
					true,
					(Frame) getParent());
			// The registered game is returned after the message box call; the opponent joins it
			// through spielBeitreten on their side.
			mb.show();
			return neuesGame;
		} catch (RemoteException re) {
			System.out.println(re);
			return null;
		} catch (Exception e) {
			System.out.println(e);
			return null;
		}
	}
	public void windowActivated(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	/**
	 * Closing the window disposes the dialog, which also stops the polling thread.
	 */
	public void windowClosing(WindowEvent e) {
		if (e.getSource() == this)
			conn0(e);

	}
	public void windowDeactivated(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowOpened(WindowEvent e) {}
}
