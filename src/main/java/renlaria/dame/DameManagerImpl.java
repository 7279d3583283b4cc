/*
 * Runs the checkers server's lobby: it keeps the logged-in clients, hands out new games, relays
 * lobby chat and drops clients that have gone quiet. login and logout keep two parallel vectors in
 * step, Clients and AliveTimes, so index i in one always matches index i in the other, and both
 * are changed only while holding the Clients lock. setAlive refreshes a client's timestamp. A
 * background thread started by the constructor wakes every ten minutes and logs out every client
 * whose timestamp is more than eight minutes old.
 */
package renlaria.dame;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

class DameManagerImpl extends UnicastRemoteObject
	implements DameManager, Runnable
{
	/**
	 * Clients and AliveTimes are parallel lists guarded by the Clients monitor; Games is created
	 * but not read or written here.
	 */
	private Vector Clients, AliveTimes, Games;
	
	protected DameManagerImpl() throws RemoteException
	{
		super();
		// The vectors must exist before the thread starts, because run reads them.
		Clients = new Vector();
		AliveTimes = new Vector();
		Games = new Vector();
		
		Thread me = new Thread(this);
		me.start();
		
		out("Server gestartet");
	}

	public void finishedGame(Client aClient) throws RemoteException
	{
		aClient.setGame(null);
	}
	
	public Client[] getWaitingClients()
	  throws RemoteException
	{
		// Collects the clients whose status is STATUS_WAITING; with no such client it returns an
		// empty array, not null.
		Vector waitingClients = new Vector();
		
		for (int i = 0; i < Clients.size(); i++)
		{
			if (((Client)Clients.elementAt(i)).getStatus() == Client.STATUS_WAITING)
				waitingClients.addElement(Clients.elementAt(i));
		}
		
		Client[] c = new Client[waitingClients.size()];
		waitingClients.copyInto(c);
		return c;
	}
	
	public void joinGame_DELETE(Game aGame, Client aClient)
	throws RemoteException
	{
		if (aGame != null && aClient != null)
		{
			// addClient returns false when the game already has two players, and then no status is
			// touched.
			if (aGame.addClient(aClient))
			{
				aGame.getClient(true).setStatus(Client.STATUS_PLAYING);
				aGame.getClient(false).setStatus(Client.STATUS_PLAYING);
			}
		}
	}
	
	public Client login(String name, String eMail) throws RemoteException
	{
		Client neuerClient = new ClientImpl();
		neuerClient.setName(name);
		neuerClient.setEMail(eMail);
		
		// Both vectors grow together under the lock, so the new client and its start time share
		// one index.
		synchronized(Clients)
		{
		  Clients.addElement(neuerClient);
		  AliveTimes.addElement(new Long(System.currentTimeMillis()));
		  out("Login: " + neuerClient.toString());
		}
		
		return neuerClient;
	}
	
	public void logout(Client aClient) throws RemoteException
	{
		// A playing client's opponent is told, is detached from the game and set back to idle
		// before the leaver is removed.
		if (aClient.getStatus() == Client.STATUS_PLAYING)
		{
			aClient.getGame().transmitChatLine("Server: " + aClient.getName() + " has left");
			// getFarbe is negated to pick the other seat: white (true) yields the black player.
			Client opponent = aClient.getGame().getClient(!aClient.getFarbe());
			opponent.setGame(null);
			opponent.setStatus(Client.STATUS_IDLE);
		}
		
		synchronized (Clients)
		{
		  int i = indexOf(aClient);
		  // A client not found in the list, for example one already removed by the dead-client
		  // check, is ignored.
		  if (i != -1)
		  {
			out("logout:" + aClient.toString());
		    AliveTimes.removeElementAt(i);
		    Clients.removeElementAt(i);
		  }
		}
	}
	
	public static void out(String Text)
	{
		// Each log line is prefixed with the current date and time in the default locale's format.
		String dateAsString = DateFormat.getDateTimeInstance().format(
			new Date(System.currentTimeMillis()));
		System.out.println(dateAsString + ": " + Text);
	}
	
	public Game registerGame(GameSettings einstellungen, Client aClient)
	throws RemoteException
	{
		// A local ClientImpl is printed directly; for any other Client the name and e-mail are
		// fetched through calls on it.
		out("neues Spiel: von " + (aClient instanceof ClientImpl ?
			aClient.toString() :
			"\"" + aClient.getName() + "\" <" + aClient.getEMail() + ">"));
		out(einstellungen.toString());
		out(aClient.toString());
		
		// The GameImpl constructor seats aClient and marks it waiting.
		return new GameImpl(einstellungen, aClient);
	}
	
	public void run()
	{
		out("Serverthread läuft");
		while (true)
		{
			try
			{
				// An interrupted sleep is only logged; the dead-client check still runs straight
				// after.
				Thread.sleep(10 * 60 * 1000);
			} catch (InterruptedException ie)
			{
				out("Sleep in run was interrupted" + ie);
			}
			
			out("check for dead clients");
			
			synchronized (Clients)
			{
				for (int i = 0; i < AliveTimes.size(); i++)
				{
					// Example: a client last seen at minute 0 is checked at minute 10; the cutoff
					// is 10 − 8 = 2, and 0 < 2, so it is logged out. logout takes the Clients lock
					// again, which this thread already holds.
					if (((Long)AliveTimes.elementAt(i)).longValue() < System.currentTimeMillis() - 8 * 60 * 1000)
					{
						try
						{
							Client weg = (Client)Clients.elementAt(i);
							out(weg + " was logged out by Server");
							logout(weg);
							// logout removed entry i, so the next client is at i now
							i--;
						} catch (RemoteException re)
						{
							out(re.toString());
						}
					}
				}
			}
		}
	}
	
	public void setAlive(Client aClient) throws RemoteException
	{
		out("Alive: " + aClient);
		synchronized (Clients)
		{
		  int i = indexOf(aClient);
		  // A client the server has already logged out is not in the list any more.
		  if (i != -1)
			AliveTimes.setElementAt(new Long(System.currentTimeMillis()), i);
		}
	}
	
	/**
	 * Position of aClient in Clients. A window hands back a stub of its client, the dead-client
	 * check the ClientImpl itself, so both are compared by their remote references.
	 */
	private int indexOf(Client aClient) throws RemoteException
	{
		Remote gesucht = RemoteObject.toStub(aClient);
		for (int i = 0; i < Clients.size(); i++)
		{
			if (RemoteObject.toStub((Client)Clients.elementAt(i)).equals(gesucht))
				return i;
		}
		return -1;
	}
	
	public void transmitGlobalChatLine(String aLine, Client vonClient)
		throws RemoteException
	{
		String von = vonClient.getName();
		synchronized (Clients)
		{
			for (int i = 0; i < Clients.size(); i++)
			{
				((Client)Clients.elementAt(i)).appendGlobalChatLine(von + ": " + aLine + "\n");
			}
		}
	}
}
