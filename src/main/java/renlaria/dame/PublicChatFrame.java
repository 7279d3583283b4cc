package renlaria.dame;

import java.rmi.RemoteException;

class PublicChatFrame extends ChatFrame {
    
    private DameManager meinDameManager;
    private Client meinClient;
    
    public PublicChatFrame(String title, DameManager aDameManager, Client aClient) {
        super(title);
        meinDameManager = aDameManager;
        meinClient = aClient;
    }

    /**
     * Polls the client for the next global chat line only while this frame is showing; returns
     * null when hidden or when the remote call fails.
     */
    public String recieve() {
        if (isShowing())
            try {
                return meinClient.getGlobalChatLine();
            } catch (RemoteException re){System.out.println(re); return null;}
        else {
            // Not shown yet: pause before the next look instead of spinning, which also lets this
            // thread see the frame once it is shown.
            try { Thread.sleep(100); } catch (InterruptedException ie) {}
            return null;
        }
        
    }
    /**
     * A remote failure is thrown on, so ChatFrame keeps the unsent line in the input field.
     */
    public void transmit(String s) {
        System.out.println("transmit!");
        try {
            meinDameManager.transmitGlobalChatLine(s, meinClient);
        } catch (RemoteException re) {
            System.out.println(re);
            throw new RuntimeException(re.toString());
        }
    }
}
