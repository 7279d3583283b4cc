package renlaria.dame;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Game interface for objects of a game.
 * 
 */
interface Game extends Remote {

	void setZug(Spielzug neuerSpielzug, Client absender)
		throws RemoteException;
		// OUT: neuerSpielzug in Schlange an das andere Exemplar anhaengen.
	void setSelectedSchlagstein(Spielfeld aSchlagstein, Client eigenerClient)
		throws RemoteException;
	boolean addClient(Client neuerClient)
		throws RemoteException;
		// OUT: Client als zweiten zu diesem Game zuordnen
	Spielzug getZug(Client eigenerClient)
		throws RemoteException;
		// IN: erster in die Schlange eingereihter Spielzug.
		// OUT: Zug entfernen und zurückgeben.
	Spielfeld getSelectedSchlagstein(Client eigenerClient)
		throws RemoteException;
		// IN: der Schlagstein, das ein anderer waehlte
	GameSettings getSettings()
		throws RemoteException;
		// OUT: uebergebenes GameSettings
	Client getClient(boolean eigeneFarbe)
		throws RemoteException;
	boolean isReady()
		throws RemoteException;
		// OUT: true, wenn beide Exemplare zugeordnet sind
	void transmitChatLine(String vonDemAnderen)
		throws RemoteException;
}
