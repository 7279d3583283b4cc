package renlaria.dame;

import java.rmi.Remote;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * RMI stub class for DameManager interface.
 * The RMI stub class handles all client-side remote calls to 
 * a generic Dame Manager object.
 **/
public final class DameManagerImpl_Stub extends RemoteStub implements DameManager, Remote {

    private static final long serialVersionUID = 2;
    private static java.lang.reflect.Method $method_finishedGame_0;
    private static java.lang.reflect.Method $method_getWaitingClients_1;
    private static java.lang.reflect.Method $method_joinGame_DELETE_2;
    private static java.lang.reflect.Method $method_login_3;
    private static java.lang.reflect.Method $method_logout_4;
    private static java.lang.reflect.Method $method_registerGame_5;
    private static java.lang.reflect.Method $method_setAlive_6;
    private static java.lang.reflect.Method $method_transmitGlobalChatLine_7;
	
	/**
	 * DameManagerImpl_Stub
	 * 
	 * This constructor simply passes the remote reference
	 * to the super class constructor.
	 * 
	 * @param ref remote reference
	 */
    public DameManagerImpl_Stub(RemoteRef ref) {
	super(ref);
    }

    static {
	try {
	    $method_finishedGame_0 = renlaria.dame.DameManager.class.getMethod("finishedGame", new java.lang.Class[] {renlaria.dame.Client.class});
	    $method_getWaitingClients_1 = renlaria.dame.DameManager.class.getMethod("getWaitingClients", new java.lang.Class[] {});
	    $method_joinGame_DELETE_2 = renlaria.dame.DameManager.class.getMethod("joinGame_DELETE", new java.lang.Class[] {renlaria.dame.Game.class, renlaria.dame.Client.class});
	    $method_login_3 = renlaria.dame.DameManager.class.getMethod("login", new java.lang.Class[] {java.lang.String.class, java.lang.String.class});
	    $method_logout_4 = renlaria.dame.DameManager.class.getMethod("logout", new java.lang.Class[] {renlaria.dame.Client.class});
	    $method_registerGame_5 = renlaria.dame.DameManager.class.getMethod("registerGame", new java.lang.Class[] {renlaria.dame.GameSettings.class, renlaria.dame.Client.class});
	    $method_setAlive_6 = renlaria.dame.DameManager.class.getMethod("setAlive", new java.lang.Class[] {renlaria.dame.Client.class});
	    $method_transmitGlobalChatLine_7 = renlaria.dame.DameManager.class.getMethod("transmitGlobalChatLine", new java.lang.Class[] {java.lang.String.class, renlaria.dame.Client.class});
	} catch (java.lang.NoSuchMethodException e) {
	    throw new java.lang.NoSuchMethodError(
		"stub class initialization failed");
	}
    }

    /**
     * finishedGame
     * 
     * This stub method handles the call of the finishedGame method
     * for remote DameManager objects. 
     * 
     * @param aClient	Client object of caller
     * 
     * @exception RemoteException
     *            signals a general comm error
     */
    public void finishedGame(Client aClient) throws java.rmi.RemoteException {
	try {
	    ref.invoke(this, $method_finishedGame_0, new java.lang.Object[] {aClient}, 1278534244333907907L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * getWaitingClients
     * 
     * This stub method handles the call of the getWaitingClients method
     * for remote DameManager objects. 
     * 
     * @return array of waiting clients
     * @exception RemoteException
     *            signals a general comm error
     */
    public renlaria.dame.Client[] getWaitingClients() throws java.rmi.RemoteException {
	try {
	    Object $result = ref.invoke(this, $method_getWaitingClients_1, null, -7525990525224307577L);
	    return ((renlaria.dame.Client[]) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * joinGame_DELETE
     * 
     * This stub method handles the call of the joinGame_DELETE method
     * for remote DameManager objects. 
     * 
     * @param aGame	Game object of a game to join
     * @param aClient	Client object of caller
     * 
     * @exception RemoteException
     *            signals a general comm error
     */
    public void joinGame_DELETE(renlaria.dame.Game aGame, renlaria.dame.Client aClient) throws java.rmi.RemoteException {
	try {
	    ref.invoke(this, $method_joinGame_DELETE_2, new java.lang.Object[] {aGame, aClient}, -3582694369339460641L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * login
     * 
     * This stub method handles the call of the login method
     * for remote DameManager objects. 
     * 
     * @param name   user's name
     * @param eMail  user's eMail address
     * 
     * @return Client object created for the caller
     * @exception RemoteException
     *            signals a general comm error
     */
    public renlaria.dame.Client login(java.lang.String name, java.lang.String eMail) throws java.rmi.RemoteException {
	try {
	    Object $result = ref.invoke(this, $method_login_3, new java.lang.Object[] {name, eMail}, 5943500187411140522L);
	    return ((renlaria.dame.Client) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * logout 
     * 
     * This stub method handles the logout request.
     * 
     * @param aClient	Client object of caller
     * 
     * @exception RemoteException
     *            signals a general comm error
     */
    public void logout(renlaria.dame.Client aClient) throws java.rmi.RemoteException {
	try {
	    ref.invoke(this, $method_logout_4, new java.lang.Object[] {aClient}, 2687999826598809572L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * registerGame 
     * 
     * This stub method handles the registerGame request.
     * 
     * @param einstellungen	GameSettings of game request
     * @param aClient	Client object of caller (game starter)
     * 
     * @return the newly created Game object
     * @exception RemoteException
     *            signals a general comm error
     */
    public renlaria.dame.Game registerGame(renlaria.dame.GameSettings einstellungen, renlaria.dame.Client aClient) throws java.rmi.RemoteException {
	try {
	    Object $result = ref.invoke(this, $method_registerGame_5, new java.lang.Object[] {einstellungen, aClient}, 1740704295345354180L);
	    return ((renlaria.dame.Game) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * setAlive
     * 
     * This stub method handles the setAlive request from a 
     * remote client. 
     * 
     * @param aClient	Client object of caller
     * 
     * @exception RemoteException
     *            signals a general comm error
     */
    public void setAlive(renlaria.dame.Client aClient) throws java.rmi.RemoteException {
	try {
	    ref.invoke(this, $method_setAlive_6, new java.lang.Object[] {aClient}, 6631624628812045161L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * transmitGlobalChatLine
     * 
     * This stub method handles the transmitGlobalChatLine request from a 
     * remote client. 
     * 
     * @param aLine String containing message
     * @param vonClient	Client object of caller
     * 
     * @exception RemoteException
     *            signals a general comm error
     */
    public void transmitGlobalChatLine(java.lang.String aLine, renlaria.dame.Client vonClient) throws java.rmi.RemoteException {
	try {
	    ref.invoke(this, $method_transmitGlobalChatLine_7, new java.lang.Object[] {aLine, vonClient}, -5456154385117039383L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

}
