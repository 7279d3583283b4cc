/*
 * A checked exception for a rejected move, with an optional message.
 */
package renlaria.dame;

class UngueltigerSpielzugException extends Exception {

    public UngueltigerSpielzugException() {
        super();
    }

    public UngueltigerSpielzugException(String s) {
        super(s);
    }
}
