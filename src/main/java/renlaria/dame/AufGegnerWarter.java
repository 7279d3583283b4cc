/*
 * On its own thread, checks the game every ten seconds until isReady returns true, then tells the
 * frame that an opponent was found. A remote failure ends the thread without that callback.
 */
package renlaria.dame;

import java.rmi.RemoteException;

/**
 * Ein Thread, der einen Spieler benachrichtigt, wenn ein anderer Spieler in die Warteschlange
 * eintritt.
 */
class AufGegnerWarter extends Thread {
	Game meinGame;
	DameFrame meinDameFrame;
	
	public AufGegnerWarter(Game aGame, DameFrame aDameFrame) {
		super("AufGegnerWarter");
		meinGame = aGame;
		meinDameFrame = aDameFrame;
	}

	public void run() {
		try {
			while(!meinGame.isReady()) {
				try {
          System.out.println("AufGegnerWarter: Game Not Ready");
					Thread.sleep(10000);
				}
				catch(InterruptedException ie) {
					System.out.println(ie);
				}
			}
      System.out.println("AufGegnerWarter: Game Ready");
			meinDameFrame.gegnerGefunden();
		}
		catch(RemoteException re) {
			System.out.println(re);
		}
	}

}
