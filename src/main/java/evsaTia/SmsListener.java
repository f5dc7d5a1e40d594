/*
 * A callback contract that hands the text of a received message to its implementer.
 */
package evsaTia;

public interface SmsListener {
    public void messageReceived(String messageText);
}
