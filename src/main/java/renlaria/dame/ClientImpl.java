package renlaria.dame;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Eine Implementation der serverseitigen Speicherung eines Spielers
 */
class ClientImpl
    extends UnicastRemoteObject
    implements Client {
  /**
   * der Name des Spielers
   */
  private String Name;
  /**
   * die email-Adresse des Spielers
   */
  private String eMail;
  /**
   * welche Farbe der Spieler hat, bzw. waehlen will (true fuer Schwarz)
   */
  private boolean Farbe;
  /**
   * der Status des Spielers
   */
  private int Status;
  /**
   * das Spiel, an dem der Spieler zZ beteiligt ist
   */
  private Game meinSpiel;

  /**
   * das globale Chatprotokoll
   */
  private StringBuffer globalChat = new StringBuffer();

  /**
   * das private Chatprotokoll
   */
  private StringBuffer privateChat = new StringBuffer();

  /**
   * enthaelt den Schlagstein, den der Spieler waehlt
   */
  private Spielfeld neuerSchlagstein = null;

  /**
   * enthaelt den Zug, den der Spieler waehlt
   */
  private Spielzug neuerZug = null;
  
  /**
   * Exports the object through UnicastRemoteObject. The public constructor then fills the fields
   * through the setters.
   */
  protected ClientImpl()
      throws RemoteException {
  }
  
  /**
   * Instanziiere ein Spielerobjekt
   * @param Name Der Name
   * @param eMail Die EMail-Adresse
   */
  public ClientImpl(String Name, String eMail)
      throws RemoteException {
    this();

    setName(Name);
    setEMail(eMail);

    // Every new client starts idle, whatever its later status will be.
    setStatus(STATUS_IDLE);
  }

  /**
   * appends a line to the global chat log
   */
  public synchronized void appendGlobalChatLine(String Line) {
    // Locks both this and globalChat. The reader waits on this, so notifyAll on this wakes it.
    // Several appends before a read come back as one string.
    synchronized(globalChat) {
      globalChat.append(Line);
      notifyAll();
    }
  }

  /**
   * appends a line to the private chat log
   */
  public synchronized void appendPrivateChatLine(String Line) {
    // Lines pile up until getPrivateChatLine takes and clears them all at once.
    privateChat.append(Line);
    notifyAll();
  }

  /**
   * Teste, ob dieser Client gleich <code>aClient</code> ist
   */
  public boolean equals(Client aClient) throws RemoteException {
    // Compares all four fields, Status included, so the same player compares unequal after a
    // status change. Each getter on aClient may be a remote call. This overloads equals(Object)
    // rather than overriding it, so collections still use the inherited equals.
    return(Name.equals(aClient.getName()) &&
      eMail.equals(aClient.getEMail()) &&
      Farbe == aClient.getFarbe() &&
      Status == aClient.getStatus());
  }

  /**
   * Gibt die EMailadresse dieses Clients zurueck.
   * @return die EMailadresse
   */
  public String getEMail() throws RemoteException {
    return eMail;
  }

  /**
   * gibt die Farbe zurueck, mit der dieser Client spielt.
   * @return die Farbe: true fuer Schwarz
   */
  public boolean getFarbe() throws RemoteException {
    return Farbe;
  }

  /**
   * fragt das Spielobjekt ab, in dem dieser Client zZ. Mitspieler ist.
   * @return das Spielobjekt
   */
  public Game getGame() throws RemoteException {
    return meinSpiel;
  }

  /**
   * wartet auf den naechsten Text, der in den globalen Chatraum geschickt wird.
   * @return die Textzeile
   */
  public synchronized String getGlobalChatLine() {
    String Line = "";

    // Loops because wait can return before text has arrived. Interrupts are only logged, and
    // waiting goes on.
    while(globalChat.length() == 0) {
      try {
        wait();
      }
      catch(InterruptedException ie) {
        DameManagerImpl.out(ie.toString());
      }
      catch(IllegalMonitorStateException imse) {
        DameManagerImpl.out(imse.toString());
      }
    }

    // Returns and clears everything appended since the last read, so each line reaches only one
    // reader.
    synchronized(globalChat) {
      Line = globalChat.toString();
      globalChat.setLength(0);
    }
    return Line;
  }
  
  /**
   * fragt den namen dieses Clients ab.
   * @return den Namen
   */
  public String getName() throws RemoteException {
    return Name;
  }

  /**
   * wartet auf den naechsten privaten Text, der zugesendet wird.
   * @param sender der Client, der zu diesem Client <code>chattet</code>
   * @return die Textzeile
   */
  public synchronized String getPrivateChatLine(Client sender) {
    String Line = "";

    // Same wait-and-recheck as the global log, on the same monitor.
    while(privateChat.length() == 0) {
      try {
        wait();
      }
      catch(InterruptedException ie) {
        DameManagerImpl.out(ie.toString());
      }
      catch(IllegalMonitorStateException imse) {
        DameManagerImpl.out(imse.toString());
      }
    }

    Line = privateChat.toString();
    privateChat.setLength(0);
    return Line;
  }
  
  /**
   * frage den selektierten Stein ab.
   */
  public synchronized Spielfeld getSelectedSchlagstein() {
    System.out.println("Client.getSS(): Warte auf Schlagstein - Client: "+this.toString()+" Schlagstein: "+neuerSchlagstein);
    // warte bis ein Stein selektiert wurde
    while(neuerSchlagstein == null) {
      try {
        wait();
      }
      catch(InterruptedException ie) {
        System.out.println("Client.getSS(): wurde interrupted\n"+ie);
      }
      catch(IllegalMonitorStateException ime) {
        System.out.println("Client.getSS(): illegal Monitor state\n"+ime);
      }
    }
    Spielfeld d = neuerSchlagstein;
    // Cleared so that each selection is returned once and the next call waits for a new one.
    neuerSchlagstein = null;
    
    System.out.println("Client.getSS(): Gib Schlagstein - Client: "+this.toString()+" Schlagstein: "+d);

    // gib diesen Stein zurueck
    return d;
  }

  /**
   * fragt den Status dieses Clients ab.
   * @return <code>STATUS_*</code>
   */
  public int getStatus() throws RemoteException {
    return Status;
  }

  /**
   * wartet auf neuen Spielzug.
   * @return den neuen Spielzug
   */
  public synchronized Spielzug getZug() {
    // warte bis ein Zug gewaehlt wurde
    while(neuerZug == null) {
      try {
        wait();
      }
      catch(InterruptedException ie) {
      }
      catch(IllegalMonitorStateException ime) {
      }
    }
    Spielzug d = neuerZug;
    // Cleared so that each move is returned once. A second setZug before this point would have
    // replaced the first move.
    neuerZug = null;

    // gib diesen Zug zurueck
    return d;
  }
  
  /**
   * setzt die EMailadresse dieses Clients
   * @param anEMail die neue Adresse
   */
  public void setEMail(String anEMail) throws RemoteException {
    eMail = anEMail;
  }

  /**
   * notifiziert das Interface, welche Farbe dieser Client spielt.
   * @param eineFarbe welche Farbe dieser Client spielt
   */
  public void setFarbe(boolean eineFarbe) throws RemoteException {
    Farbe = eineFarbe;
  }

  /**
   * notifiziert das Interface, dass ein Spielobjekt erstellt wurde, das einer
   * Warteschlange Mitspieler zuweist.
   * @param neuesSpiel das Spielobjekt
   */
  public void setGame(Game neuesSpiel) throws RemoteException {
    meinSpiel = neuesSpiel;
  }

  /**
   * setzt den Namen des Clients
   * @param einName der neue Name
   */
  public void setName(String einName) throws RemoteException {
    Name = einName;
  }

  /**
   * das Interface bekommt mitgeteilt, welchen Stein der Client ausgewaehlt hat.
   * @param Schlagstein der ausgewaehlte Stein
   */
  public synchronized void setSelectedSchlagstein(Spielfeld Schlagstein) {
    System.out.println("Client.setSS(): neuer Schlagstein - Client: "+this.toString()+" Schlagstein: "+Schlagstein);
    neuerSchlagstein = Schlagstein;
    // Wakes every thread waiting on this client, chat readers included. Each rechecks its own
    // condition and waits again if needed.
    notifyAll();
  }

  /**
   * setzt den Status dieses Clients neu.
   * @param neuerStatus <STATUS_*>
   */
  public void setStatus(int neuerStatus) throws RemoteException {
    Status = neuerStatus;
  }

  /**
   * teilt dem Spielobjekt mit, welchen Zug dieser Client gewaehlt hat
   * @param derZug der gewaehlte Zug
   */
  public synchronized void setZug(Spielzug derZug) {
    neuerZug = derZug;notifyAll();
  }

  /**
   * overwritten, um eine aussagekraeftige Textzeile fuer die Serverausgabe zu erzeugen.
   */
  public String toString() {
    String s;
    s = "\""+Name+"\" <"+eMail+">";
    
    // Any other status value adds no suffix.
    switch(Status) {
      case STATUS_IDLE: s+= ", idle"; break;
      case STATUS_WAITING: s+= ", waiting"; break;
      case STATUS_PLAYING: s+= ", playing"; break;
    }
    return s;
  }
}
