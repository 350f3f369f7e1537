/*
 * STAND-IN for the ad SDK's closing ad (an ad service, not rebuilt): it shows no ad and ends the MIDlet.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VSERV_BCI_CLASS_000 {

    MIDlet midlet;

    public VSERV_BCI_CLASS_000(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
