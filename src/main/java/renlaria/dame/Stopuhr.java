/*
 * A millisecond stopwatch built on Date: laptime leaves the start time alone, while stop also
 * restarts from now.
 */
package renlaria.dame;

import java.util.Date;

public class Stopuhr {

    long startZeit;
    Date Zeit;

    public long laptime() {
        Zeit = new Date();
        return Zeit.getTime() - startZeit;
    }

    public void start() {
        Zeit = new Date();
        startZeit = Zeit.getTime();
    }

    public long stop() {
        Zeit = new Date();
        long aZeit = Zeit.getTime();
        long dif = aZeit - startZeit;
        startZeit = aZeit;
        return dif;
    }
}
