package renlaria.dame;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Eine Schnittstellenbeschreibung fuer einen Spieler. Die Schnittstelle ist
 * auf Hauptspeicherbasis sowie mit dem Remote Method Invocation (RMI)
 * implementiert.
 * Every method throws RemoteException because a Client may live in another VM. The getters that
 * wait consume what they return, so each value set is handed to one reader only.
 */
interface Client extends Remote {
  // moegliche Zustaende eines Clients
  /**
   * Status values are plain ints. ClientImpl stores any value without checking, and its toString
   * adds a suffix only for these three.
   */
  static final public int STATUS_IDLE = 0;
  static final public int STATUS_WAITING = 1;
  static final public int STATUS_PLAYING = 2;

  /**
   * Teste, ob dieser Client gleich <code>aClient</code> ist
   */
  public boolean equals(Client aClient) throws RemoteException;

  /**
   * Gibt die EMailadresse dieses Clients zurueck.
   * @return die EMailadresse
   */
  public String getEMail() throws RemoteException;

  /**
   * gibt die Farbe zurueck, mit der dieser Client spielt.
   * @return die Farbe: true fuer Schwarz
   */
  public boolean getFarbe() throws RemoteException;

  /**
   * fragt das Spielobjekt ab, in dem dieser Client zZ. Mitspieler ist.
   * @return das Spielobjekt
   */
  public Game getGame() throws RemoteException;

  /**
   * wartet auf den naechsten Text, der in den globalen Chatraum geschickt wird.
   * @return die Textzeile
   */
  public String getGlobalChatLine() throws RemoteException;

  /**
   * fragt den Namen dieses Clients ab.
   * @return den Namen
   */
  public String getName() throws RemoteException;

  /**
   * wartet auf den naechsten privaten Text, der zugesendet wird.
   * @param sender der Client, der zu diesem Client <code>chattet</code>
   * @return die Textzeile
   */
  public String getPrivateChatLine(Client sender) throws RemoteException;

  /**
   * wartet auf den Stein, den der Client ausgewaehlt hat.
   */
  public Spielfeld getSelectedSchlagstein() throws RemoteException;

  /**
   * fragt den Status dieses Clients ab.
   * @return <code>STATUS_*</code>
   */
  public int getStatus() throws RemoteException;

  /**
   * wartet auf neuen Spielzug.
   * @return den neuen Spielzug
   */
  public Spielzug getZug() throws RemoteException;

  /**
   * appends a line to the global chat log
   */
  public void appendGlobalChatLine(String Line) throws RemoteException;

  /**
   * appends a line to the private chat log
   */
  public void appendPrivateChatLine(String Line) throws RemoteException;

  /**
   * setzt die EMailadresse dieses Clients
   * @param eMail die neue Adresse
   */
  public void setEMail(String eMail) throws RemoteException;

  /**
   * notifiziert das Interface, welche Farbe dieser Client spielt.
   * @param Farbe welche Farbe dieser Client spielt
   */
  public void setFarbe(boolean Farbe) throws RemoteException;

  /**
   * notifiziert das Interface, dass ein Spielobjekt erstellt wurde, das einer
   * Warteschlange Mitspieler zuweist.
   * @param Spiel das Spielobjekt
   */
  public void setGame(Game Spiel) throws RemoteException;

  /**
   * setzt den Namen des Clients
   * @param name der neue Name
   */
  public void setName(String name) throws RemoteException;

  /**
   * das Interface bekommt mitgeteilt, welchen Stein der Client ausgewaehlt hat.
   * @param Schlagstein der ausgewaehlte Stein
   */
  public void setSelectedSchlagstein(Spielfeld Schlagstein) throws RemoteException;

  /**
   * setzt den Status dieses Clients neu.
   * @param neuerStatus <STATUS_*>
   */
  public void setStatus(int neuerStatus) throws RemoteException;

  /**
   * teilt dem Spielobjekt mit, welchen Zug dieser Client gewaehlt hat
   * @param derZug der gewaehlte Zug
   */
  public void setZug(Spielzug derZug) throws RemoteException;

}
