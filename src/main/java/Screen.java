/*
 * Base for game screens, holding display metrics and key-state arrays that every screen shares
 * statically; activate clears the keys and makes the screen the one GameCanvas drives through
 * update, postUpdate and paint.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Screen {
   public static int screenWidth;
   public static int screenHeight;
   public static int centerX;
   public static int centerY;
   public static boolean[] pressedKeys;
   public static boolean[] heldKeys;
   public static int keyUp;
   public static int keyDown;
   public static int keyLeft;
   public static int keyRight;
   public static int keyFire;
   public static int keySoftLeft;
   public static int keySoftRight;

   static {
      pressedKeys = new boolean[21];
      heldKeys = new boolean[36];
      keyUp = 2;
      keyDown = 8;
      keyLeft = 4;
      keyRight = 6;
      keyFire = 5;
      keySoftLeft = 12;
      keySoftRight = 13;
   }

   public void update() {
   }

   public void postUpdate() {
   }

   public void paint(Graphics g) {
   }

   /**
    * Resets both arrays so that a key pressed on one screen or frame is not seen again.
    */
   public static void clearKeys() {
      for(int i = 0; i < pressedKeys.length; ++i) {
         pressedKeys[i] = false;
      }

      for(int i = 0; i < heldKeys.length; ++i) {
         heldKeys[i] = false;
      }

   }

   public final void activate() {
      // Clearing first stops the key that opened this screen from also acting on it.
      clearKeys();
      GameCanvas.currentScreen = this;
   }
}
