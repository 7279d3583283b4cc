/*
 * Holds one two-player game and relays data between its players. registerGame's constructor seats
 * the first client on the side given by its getFarbe, and addClient fills the other seat and marks
 * both players as playing. Moves and selected capture stones sent by one player are stored on the
 * opponent's client through setZug and setSelectedSchlagstein; getZug and getSelectedSchlagstein
 * then read them back from the caller's own client. Chat lines go into both players' private chat.
 */
package renlaria.dame;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

class GameImpl extends UnicastRemoteObject
  implements Game
{
	private Client WeisserSpieler, SchwarzerSpieler;
	private GameSettings Einstellungen;
	
	/**
	 * Both seats start empty; isReady is false until both are filled.
	 */
	protected GameImpl() throws RemoteException {
		WeisserSpieler = null;
		SchwarzerSpieler = null;
	}
	public GameImpl(GameSettings neueEinstellungen, Client ersterClient)
	  throws RemoteException
	{
		this();
		Einstellungen = neueEinstellungen;
		ersterClient.setStatus(Client.STATUS_WAITING);
		ersterClient.setGame(this);
		
		// true means white, false means black, the same convention getClient uses.
		if (ersterClient.getFarbe())
		{
			WeisserSpieler = ersterClient;
			System.out.println("Game(): Neues Spiel - erster Client ist WEISS");
		}
		else
		{
			SchwarzerSpieler = ersterClient;
			System.out.println("Game(): Neues Spiel - erster Client ist SCHWARZ");
		}
	}
	
	// synchronized: two clients joining at once must not both take the free place
	public synchronized boolean addClient(Client zweiterClient)
	throws RemoteException
	{
		// A game with both seats filled refuses further clients.
		if (isReady())
			return false;
				
		if (WeisserSpieler == null)
		{
			WeisserSpieler = zweiterClient;
			// The joining client's color is set to match the free seat, overriding whatever it
			// had.
			WeisserSpieler.setFarbe(true);
			System.out.println("Game(): Neues Spiel - zweiter Client ist WEISS");
		}
		else if (SchwarzerSpieler == null)
		{
			SchwarzerSpieler = zweiterClient;
			SchwarzerSpieler.setFarbe(false);
			System.out.println("Game(): Neues Spiel - zweiter Client ist SCHWARZ");
		}
		else
			return false;
			
		// Statuses are set only after both seats are filled, so both players switch to
		// STATUS_PLAYING together.
		zweiterClient.setGame(this);
		WeisserSpieler.setStatus(Client.STATUS_PLAYING);
		SchwarzerSpieler.setStatus(Client.STATUS_PLAYING);
		return true;
	}
	
	public Client getClient(boolean farbe)
	  throws RemoteException
	{
		return farbe ? WeisserSpieler : SchwarzerSpieler;
	}

	public Spielfeld getSelectedSchlagstein(Client eigenerClient)
	throws RemoteException
	{
		Spielfeld d = null;
		System.out.println("GameImpl.getSS(): Anforderung für Schlagstein: " +
			"Client: " + eigenerClient);
		// The membership check only decides whether a warning is logged; either way the stone is
		// read from the caller's own client.
		if (WeisserSpieler.equals(eigenerClient) ||
			SchwarzerSpieler.equals(eigenerClient))
		{
			d = eigenerClient.getSelectedSchlagstein();
		}
		else
		{
			System.out.println("GameImpl.getSS(): Was ist hier los?!");
			d = eigenerClient.getSelectedSchlagstein();
		}
		System.out.println("GameImpl.getSS(): zurückgegebenes Spielfeld: " + d);
		return d;
	}
	
	public GameSettings getSettings()
	  throws RemoteException
	{
		return Einstellungen;
	}

	public Spielzug getZug(Client eigenerClient)
	  throws RemoteException
	{
		// As in getSelectedSchlagstein, only the log line depends on membership; the move always
		// comes from the caller's own client.
		if (WeisserSpieler.equals(eigenerClient) ||
			SchwarzerSpieler.equals(eigenerClient))
		{
			return eigenerClient.getZug();
		}
		else
		{
			System.out.println("Was ist hier los?!");
			return eigenerClient.getZug();
		}
	}
	
	public boolean isReady() throws RemoteException
	{
		return WeisserSpieler != null && SchwarzerSpieler != null;
	}
	
	public void setSelectedSchlagstein(Spielfeld aSchlagstein,
		Client eigenerClient)
	throws RemoteException
	{
		System.out.println("Game.setSS(): Neuer Schlagstein von " +
			eigenerClient + ": " + aSchlagstein);
		// Any caller that is not the white player is treated as black, so the stone goes to the
		// white player.
		if (WeisserSpieler.equals(eigenerClient))
		{
			SchwarzerSpieler.setSelectedSchlagstein(aSchlagstein);
		}
		else
		{
			WeisserSpieler.setSelectedSchlagstein(aSchlagstein);
		}
	}

	public void setZug(Spielzug derZug, Client eigenerClient)
	  throws RemoteException
	{
		// The move is stored on the opponent's client, where that opponent's later getZug picks it
		// up.
		if (WeisserSpieler.equals(eigenerClient))
		{
			SchwarzerSpieler.setZug(derZug);
		}
		else
		{
			WeisserSpieler.setZug(derZug);
		}
	}

	public void transmitChatLine(String aLine)
	  throws RemoteException
	{
		WeisserSpieler.appendPrivateChatLine(WeisserSpieler + ": " +
			aLine + "\n");
		// Wakes any thread waiting on that client object's monitor after the line is appended;
		// both seats must be filled before this is called.
		synchronized (WeisserSpieler)
		{
			WeisserSpieler.notifyAll();
		}
		SchwarzerSpieler.appendPrivateChatLine(SchwarzerSpieler + ": " +
			aLine + "\n");
		synchronized (SchwarzerSpieler)
		{
			SchwarzerSpieler.notifyAll();
		}
	}
}
