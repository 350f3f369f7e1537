package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/*
 * PLAYS THE GAME'S TUNES (MIDI)
 */
public class Sound implements PlayerListener {

    Player midiPlayer = null;
    String tune = null;// the file midiPlayer plays

    // loop 1 starts the tune anew, repeating; loop 0 starts it once unless it is the current tune
    public void sound_0N(String file, int loop, int soundVar) {
        if (soundVar != 1 || (loop == 0 && file.equals(tune))) {
            return;
        }
        try {
            if (midiPlayer != null) {
                midiPlayer.stop();
            }
            open(file);
            if (loop == 1) {
                midiPlayer.setLoopCount(-1);
            }
            midiPlayer.start();
        } catch (MediaException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void open(String file) throws IOException, MediaException {
        midiPlayer = Manager.createPlayer(getClass().getResourceAsStream("/" + file), "audio/midi");
        midiPlayer.addPlayerListener(this);
        tune = file;
    }

    // a tune played once closes its player at its end; Screen stops and starts midiPlayer itself,
    // so a new player of that tune takes its place
    public void playerUpdate(Player player, String event, Object data) {
        if (player == midiPlayer && PlayerListener.END_OF_MEDIA.equals(event)) {
            try {
                open(tune);
            } catch (MediaException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
