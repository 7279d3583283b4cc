/*
 * Client-side proxy for the Game remote interface. Each method packs its arguments into an Object
 * array and passes them to the RemoteRef given at construction, together with a reflected Method
 * and a fixed long operation hash, then casts the returned object to the declared type. The Method
 * handles are looked up once in the static initializer and shared by all instances. Every method
 * handles exceptions the same way: runtime and remote exceptions pass through unchanged, and any
 * other exception is wrapped in UnexpectedException, because these methods declare only
 * RemoteException.
 */
package renlaria.dame;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class GameImpl_Stub extends RemoteStub
                                 implements Game, Remote {
    /**
     * A fixed serialVersionUID keeps stub instances serialized on one side readable on the other
     * as long as this class stays compatible.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * These reflective handles are filled once by the static block below and passed to invoke to
     * identify which Game operation is being called.
     */
    private static Method $method_addClient_0;
    private static Method $method_getClient_1;
    private static Method $method_getSelectedSchlagstein_2;
    private static Method $method_getSettings_3;
    private static Method $method_getZug_4;
    private static Method $method_isReady_5;
    private static Method $method_setSelectedSchlagstein_6;
    private static Method $method_setZug_7;
    private static Method $method_transmitChatLine_8;

    static {
	try {
	    // getMethod matches exact parameter types, so getClient must be looked up with the
	    // primitive boolean.class and setZug with Spielzug then Client; a signature change in Game
	    // makes the lookup fail.
	    $method_addClient_0 = Game.class.getMethod("addClient", new Class[] {Client.class});
	    $method_getClient_1 = Game.class.getMethod("getClient", new Class[] {boolean.class});
	    $method_getSelectedSchlagstein_2 = Game.class.getMethod("getSelectedSchlagstein", new Class[] {Client.class});
	    $method_getSettings_3 = Game.class.getMethod("getSettings", new Class[] {});
	    $method_getZug_4 = Game.class.getMethod("getZug", new Class[] {Client.class});
	    $method_isReady_5 = Game.class.getMethod("isReady", new Class[] {});
	    $method_setSelectedSchlagstein_6 = Game.class.getMethod("setSelectedSchlagstein", new Class[] {Spielfeld.class, Client.class});
	    $method_setZug_7 = Game.class.getMethod("setZug", new Class[] {Spielzug.class, Client.class});
	    $method_transmitChatLine_8 = Game.class.getMethod("transmitChatLine", new Class[] {String.class});
	} catch (NoSuchMethodException e) {
	    // Failing class initialization here means no stub can exist with an unresolved method
	    // handle.
	    throw new NoSuchMethodError(
		"stub class initialization failed");
	}
    }

    
    /**
     * Every call below goes through the inherited ref field set here, so a stub is only usable
     * with a live reference.
     */
    public GameImpl_Stub(RemoteRef ref) {
	super(ref);
    }

    
    public boolean addClient(Client addme)
	throws RemoteException
    {
	try {
	    // The long argument is the operation hash sent with the call; each method uses its own
	    // fixed value, and it has to agree with what the remote side expects.
	    Object result =
		ref.invoke(this, $method_addClient_0,
			   new Object[] {addme}, 7539080809768884748L);
	    // A boolean result comes back boxed, and a null result would throw NullPointerException
	    // when unboxed.
	    return ((Boolean) result).booleanValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // Only checked exceptions outside RemoteException reach this branch; wrapping them keeps
	    // the declared throws clause intact.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    
    public Client getClient(boolean farbe)
	throws RemoteException
    {
	try {
	    Object result =
		ref.invoke(this, $method_getClient_1,
			   new Object[] {new Boolean(farbe)},
			   -7689299271748981065L);
	    return ((Client) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    
    public Spielfeld getSelectedSchlagstein(Client p_Client)
	throws RemoteException
    {
	try {
	    Object result =
		ref.invoke(this, $method_getSelectedSchlagstein_2,
			   new Object[] {p_Client}, -921061802572640114L);
	    return ((Spielfeld) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    
    public GameSettings getSettings()
	throws RemoteException
    {
	try {
	    Object result =
		ref.invoke(this, $method_getSettings_3, null,
			   1612041153985290550L);
	    return ((GameSettings) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    
    public Spielzug getZug(Client gibmirzug)
	throws RemoteException
    {
	try {
	    Object result =
		ref.invoke(this, $method_getZug_4, new Object[] {gibmirzug},
			   -5941971738064721879L);
	    return ((Spielzug) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    
    public boolean isReady()
	throws RemoteException
    {
	try {
	    Object result =
		ref.invoke(this, $method_isReady_5, null, 5601281247722995301L);
	    return ((Boolean) result).booleanValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    
    public void setSelectedSchlagstein(Spielfeld meinSchlagstein,
				       Client mein_Client)
	throws RemoteException
    {
	try {
	    // The result of invoke is ignored because the method returns nothing; only a thrown
	    // exception signals failure.
	    ref.invoke(this, $method_setSelectedSchlagstein_6,
		       new Object[] {meinSchlagstein, mein_Client},
		       5686228139900507478L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    
    public void setZug(Spielzug meinZug, Client meinClient)
	throws RemoteException
    {
	try {
	    ref.invoke(this, $method_setZug_7,
		       new Object[] {meinZug, meinClient},
		       2566756426310888265L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    
    public void transmitChatLine(String line)
	throws RemoteException
    {
	try {
	    ref.invoke(this, $method_transmitChatLine_8, new Object[] {line},
		       -1354387671189612796L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
