/*
 * STAND-IN for the ad SDK's agent (an ad service, not rebuilt): it shows no ad and returns.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservAgent {

    public VservAgent(MIDlet midlet, Hashtable config) {
    }

    public void showAtEnd() {
    }
}
