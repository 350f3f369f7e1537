/*
 * Keeps per-level best scores, level flags and a few other ints and flags in one record of a
 * record store, plus a board of up to twenty names and scores held only in memory. The constructor
 * reads the record if there is one. Each setter that changes a stored value writes the whole
 * record again at once. The board setter does not save.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/*
 * BEST SCORES, OPENED LEVELS, THEME AND DEVICE ID IN THE RECORD STORE; THE SCORE BOARD IN MEMORY
 */
public class GameScore {

    static final String STORE = "GameScore";
    /**
     * These array lengths fix the record layout: 28 ints, then 29 booleans, 141 bytes in all.
     */
    int score[] = new int[28];// 1-25 best score of a level, 27 the device id
    boolean lock[] = new boolean[29];// 1-25 level won, 26-28 the theme
    int topScore[] = new int[20];
    String topName[] = new String[20];

    public GameScore() {
        try {
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            if (rs.getNumRecords() > 0) {
                // Values are read in the order save writes them. A shorter record throws at its
                // end; the exception is printed and the values not yet read keep their defaults.
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
                for (int i = 0; i < score.length; i++) {
                    score[i] = in.readInt();
                }
                for (int i = 0; i < lock.length; i++) {
                    lock[i] = in.readBoolean();
                }
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            for (int i = 0; i < score.length; i++) {
                out.writeInt(score[i]);
            }
            for (int i = 0; i < lock.length; i++) {
                out.writeBoolean(lock[i]);
            }
            byte data[] = bytes.toByteArray();
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            // A new store gives its first added record id 1. So the first save adds that record
            // and every later save overwrites it.
            if (rs.getNumRecords() == 0) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(1, data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getHighScore(int slot) {
        return score[slot];
    }

    // keeps the higher score
    public void setHighScore(int slot, int value, String name) {
        // Only a strictly higher value is stored: 9000 offered over 12000 keeps 12000 and skips
        // the write.
        if (value > score[slot]) {
            score[slot] = value;
            save();
        }
    }

    public boolean getLevelLock(int slot) {
        return lock[slot];
    }

    public void setlevelLock(int slot, boolean value) {
        // Writes only when the flag changes, so setting it to its current value costs no store
        // access.
        if (lock[slot] != value) {
            lock[slot] = value;
            save();
        }
    }

    public int getTopFiveScore(int i) {
        return topScore[i];
    }

    /**
     * Index i ranges from 0 to 19; the name and the score at one index belong to the same board
     * entry.
     */
    public void setTopFiveScore(int i, int value, String name) {
        topScore[i] = value;
        topName[i] = name;
    }

    public String getHighScoreName(int i) {
        return topName[i];
    }
}
