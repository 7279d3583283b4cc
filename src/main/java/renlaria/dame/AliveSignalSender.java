/*
 * Reports a client as alive to a DameManager from its own thread, in an endless loop.
 */
package renlaria.dame;

import java.rmi.RemoteException;

public class AliveSignalSender extends Thread {
  private static final int SLEEP_TIME = 5*60*1000;
  
  private Client meinClient;
  private DameManager meinDameManager;
  
  public AliveSignalSender(Client aClient, DameManager aDameManager) {
    meinClient = aClient;
    meinDameManager = aDameManager;
  }
  
  public void run() {
    while(true) {
      int s = SLEEP_TIME;
      try {
        meinDameManager.setAlive(meinClient);
      }
      catch(RemoteException re) {
        System.out.println(re);
        // After a failed report the pause shrinks to a fifth: 300000 ms (five minutes) / 5 = 60000
        // ms, so the next try comes after one minute.
        s = SLEEP_TIME / 5;
      }
      try {
        AliveSignalSender.sleep(s);
      }
      catch(InterruptedException ie) {
      }
    }
  }
}
