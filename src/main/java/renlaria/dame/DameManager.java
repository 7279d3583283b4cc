/*
 * Remote interface for the game server, reached through Java RMI: login returns a Client, and the
 * other calls take a Client to register games, report activity, finish, chat and log out. Every
 * method may throw RemoteException.
 */
package renlaria.dame;

import java.rmi.Remote;
import java.rmi.RemoteException;

interface DameManager extends Remote{

    public Client login(String name, String eMail)
            throws RemoteException;

    public Game registerGame(GameSettings settings, Client client)
            throws RemoteException;

    public void logout(Client client) throws RemoteException;


    public void joinGame_DELETE(Game game, Client client)
            throws RemoteException;




    public Client[] getWaitingClients() throws RemoteException;

    public void finishedGame(Client client) throws RemoteException;

    public void setAlive(Client client)throws RemoteException;

    public void transmitGlobalChatLine(String message, Client sender)
            throws RemoteException;
}
