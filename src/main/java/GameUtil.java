import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

public final class GameUtil {
    private static Random random;
    // Fixed-point table for 0..90 degrees, scaled by 1024
    private static short[] sinTable;
    private static short[] cosTable;

    /**
     * Must run before sin() is used, because sin() reads only cosTable. Entry i is sin(90 - i),
     * e.g. cosTable[60] = sinTable[30] = 512.
     */
    public static void buildCosTable() {
        GameUtil.cosTable = new short[91];
        for (int i = 0; i <= 90; ++i) {
            GameUtil.cosTable[i] = GameUtil.sinTable[90 - i];
        }
    }

    /**
     * Wraps by one turn only, so only angles from -360 to 719 come out in 0..359.
     */
    private static int normalizeAngle(int n) {
        if (n >= 360) {
            n -= 360;
        }
        if (n < 0) {
            n += 360;
        }
        return n;
    }

    /**
     * A failure is only logged, and the caller gets null.
     */
    public static Image loadImage(String s) {
        Image image = null;
        try {
            image = Image.createImage(s);
        } catch (Exception ex) {
        }
        if (image == null) {
            System.out.println(new StringBuffer().append("Load image '").append(s).append("' :ERORR ").toString());
        }
        return image;
    }

    /**
     * The result runs from a inclusive to b exclusive, so b must be greater than a.
     */
    public static int randomRange(int a, int b) {
        return a + GameUtil.random.nextInt(b - a);
    }

    public static void exitApp() {
        try {
            TMidlet.instance.destroyApp(true);
        } catch (MIDletStateChangeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives radius times the cosine of angle: sin(60, 100) is 512 * 100 >> 10 = 50.
     */
    public static int sin(int angle, final int radius) {
        angle = normalizeAngle(angle);
        return ((((angle = normalizeAngle(angle)) >= 0 && angle < 90) ? GameUtil.cosTable[angle] : ((angle >= 90 && angle < 180) ? (-GameUtil.cosTable[180 - angle]) : ((angle >= 180 && angle < 270) ? (-GameUtil.cosTable[angle - 180]) : GameUtil.cosTable[360 - angle]))) * radius) >> 10;
    }

    /**
     * Gives minus radius times the sine: cos(30, 100) is -(512 * 100 >> 10) = -50.
     */
    public static int cos(int angle, final int radius) {
        angle = normalizeAngle(angle);
        return -((((angle = normalizeAngle(angle)) >= 0 && angle < 90) ? GameUtil.sinTable[angle] : ((angle >= 90 && angle < 180) ? GameUtil.sinTable[180 - angle] : ((angle >= 180 && angle < 270) ? (-GameUtil.sinTable[angle - 180]) : (-GameUtil.sinTable[360 - angle])))) * radius >> 10);
    }

    /**
     * Returns four bytes, high byte first, or null if writing fails.
     */
    public static byte[] intToBytes(final int value) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(stream);
            out.writeInt(value);
            byte[] bytes = stream.toByteArray();
            out.close();
            return bytes;
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Only exact edge contact with matching x or y counts. Direction 0 means box 1's top lies on
     * box 2's bottom, and 1 means box 1's bottom lies on box 2's top. Direction 2 means box 1's
     * left lies on box 2's right, and 3 means box 1's right lies on box 2's left. Any other
     * direction gives false.
     */
    public static boolean checkHit(final int x1, final int y1, final int w1, final int h1, final int x2, final int y2, final int w2, final int h2, final int direction) {
        switch (direction) {
            case 0:
                if (x1 == x2 && y1 == y2 + h2) {
                    return true;
                }
                return false;
            case 1:
                if (x1 == x2 && y1 + h1 == y2) {
                    return true;
                }
                return false;
            case 2:
                if (x1 == x2 + w2 && y1 == y2) {
                    return true;
                }
                return false;
            case 3:
                if (x1 + w1 == x2 && y1 == y2) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Reads record 1. A missing store or record gives null.
     */
    public static final byte[] loadRecord(final String name) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, false);
            byte[] record = store.getRecord(1);
            store.closeRecordStore();
            return record;
        } catch (Exception ex) {
            System.out.println(new StringBuffer().append("rms '").append(name).append("' not found!").toString());
            return null;
        }
    }

    /**
     * Creates the store if needed. An empty store gets a new record, and later saves overwrite
     * record 1. Null data lands in the catch and writes nothing.
     */
    public static final void saveRecord(final byte[] data, final String name) {
        try {
            System.out.println(data.length);
            RecordStore store = RecordStore.openRecordStore(name, true);
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception ex) {
            System.out.println(new StringBuffer().append("save rms '").append(name).append("' error!").toString());
        }
    }

    /**
     * Returns at once, and each call starts a new thread.
     */
    public static void startLoaderThread(final String text, final String destinationAddress, final Callback callback, final Callback callback2) {
        new Thread(new SmsSender(destinationAddress, text, callback, callback2)).start();
    }

    static {
        GameUtil.random = new Random();
        GameUtil.sinTable = new short[] { 0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024 };
    }
}
