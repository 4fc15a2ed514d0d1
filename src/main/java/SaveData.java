/*
 * Reads and writes small RMS record stores, using only record ID 1 of each store.
 */
import javax.microedition.rms.RecordStore;

public final class SaveData {
   /**
    * Returns record 1 of an existing store, or null if the store is missing or any step throws;
    * the store is never created here.
    */
   public static byte[] readRecord(String name) {
      try {
         RecordStore store = RecordStore.openRecordStore(name, false);
         byte[] record = store.getRecord(1);
         store.closeRecordStore();
         return record;
      } catch (Exception e) {
         return null;
      }
   }

   public static void writeExpireFlag(int value) {
      byte[] data = new byte[1];
      // The cast keeps only the low 8 bits, so 300 is stored as 44.
      data[0] = (byte)value;
      String name = "nexpire";

      try {
         RecordStore store = RecordStore.openRecordStore(name, true);
         // Record 1 is overwritten once it exists, so the store keeps a single one-byte record.
         if(store.getNumRecords() > 0) {
            store.setRecord(1, data, 0, data.length);
         } else {
            store.addRecord(data, 0, data.length);
         }

         store.closeRecordStore();
      } catch (Exception e) {
      }
   }
}
