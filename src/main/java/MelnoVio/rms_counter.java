package MelnoVio;

import javax.microedition.rms.RecordStore;

/**
 * Keeps named string values in the record store, one store per name, so they outlive the game.
 */
public class rms_counter {

    /**
     * Returns "" for a name that was never set.
     */
    public static String Get(String name) {
        String value = "";
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            if (store.getNumRecords() > 0) {
                // The value lives only in record 1, the first id a new store hands out, and Set
                // writes the same id.
                value = new String(store.getRecord(1));
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("rms Get= " + e);
        }
        return value;
    }

    public static void Set(String name, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            // Encoded with the platform's default charset, the same one new String uses in Get.
            byte[] data = value.getBytes();
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("rms Set= " + e);
        }
    }
}
