import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

// The phone the tests play on: TMidlet in MicroEmulator's Headless host, keys sent to its canvas
final class Phone {
   /**
    * 42 is the key code of '*'.
    */
   static final int SOFT_LEFT = -6, SOFT_RIGHT = -7, STAR = 42;
   static GameCanvas canvas;

   static int key(int gameAction) {
      return canvas.getKeyCode(gameAction);
   }

   // a new start of the MIDlet, the one before ended; returns once its loop runs
   static void restart() {
      // A MIDlet still running is ended first, so two don't share the static screens.
      if (TMidlet.instance != null && MIDletBridge.getMIDletContext(TMidlet.instance) != null) {
         GameUtil.exitApp();
      }
      final TMidlet before = TMidlet.instance;
      // The host runs on its own thread, so the test goes on meanwhile; the device is 240 by 320.
      new Thread(() -> Headless.main(new String[]{"--usesystemclassloader", "--resizableDevice", "240", "320", "TMidlet"})).start();
      // The wait is for a new instance, not the one from before.
      waitFor("the MIDlet's canvas made", () -> TMidlet.instance != before && canvasOf(TMidlet.instance) != null);
      canvas = canvasOf(TMidlet.instance);
      // startApp shows the canvas next: a Display.getDisplay racing it would make the host a second Display
      sleep(200);
   }

   static GameCanvas canvasOf(TMidlet midlet) {
      try {
         Field field = TMidlet.class.getDeclaredField("canvas");
         field.setAccessible(true);
         return (GameCanvas) field.get(midlet);
      } catch (ReflectiveOperationException e) {
         throw new RuntimeException(e);
      }
   }

   // a new start, past the intro, on the main menu; * skips the intro, as a key the menu ignores:
   // fire is set twice by one keyPressed (its key code, then its game action), and could reach the menu too
   static void toMenu() {
      restart();
      press(STAR);
      waitFor("the main menu", () -> GameCanvas.currentScreen == GameCanvas.menuScreen);
   }

   // the main menu's item, chosen with Down and fire
   static void choose(int item) {
      moves(Canvas.DOWN, item);
      press(key(Canvas.FIRE));
   }

   // the arrow of `gameAction` pressed `times` times
   static void moves(int gameAction, int times) {
      for (int i = 0; i < times; i++) {
         press(key(gameAction));
      }
   }

   // a key held until the screen on show has taken it
   static void press(int keyCode) {
      canvas.keyPressed(keyCode);
      long end = System.currentTimeMillis() + 5000;
      // Pressed keys are cleared once a screen takes them. The 5 s cap keeps a screen that ignores
      // the key from hanging the test.
      while (System.currentTimeMillis() < end && anyKeyHeld()) {
         sleep(10);
      }
      canvas.keyReleased(keyCode);
      sleep(60);
   }

   // a key held for about three turns of the game loop, whether a screen takes it or not
   static void hold(int keyCode) {
      canvas.keyPressed(keyCode);
      sleep(150);
      canvas.keyReleased(keyCode);
      sleep(60);
   }

   private static boolean anyKeyHeld() {
      boolean any = false;
      for (int i = 0; i < Screen.pressedKeys.length; i++) {
         any |= Screen.pressedKeys[i];
      }
      return any;
   }

   static void waitFor(String what, BooleanSupplier condition) {
      long end = System.currentTimeMillis() + 15000;
      while (System.currentTimeMillis() < end) {
         try {
            if (condition.getAsBoolean()) {
               return;
            }
         } catch (RuntimeException e) {
            // not there yet
         }
         sleep(20);
      }
      // Fails the test with what was awaited.
      assertTrue("timed out waiting for " + what, false);
   }

   // plays level `level` on a board of 11 rows built here, the game loop held while it is laid
   static void board(int level, String... rows) {
      // The loop is stopped and given 150 ms to end its frame, so it doesn't run while the tiles
      // are replaced.
      canvas.running = false;
      sleep(150);
      GameScreen.level = level;
      GameCanvas.gameScreen.reset();
      TileMap.tiles.removeAllElements();
      GameScreen.cursorX = -1;
      for (int row = 0; row < rows.length; row++) {
         for (int col = 0; col < 11; col++) {
            // The character's index is the block type: '0' is 0, 'J' is 19, 'Q' is 26. '.' gives
            // -1, so no block.
            int type = "0123456789ABCDEFGHIJKLMNOPQ".indexOf(rows[row].charAt(col));
            if (type >= 0) {
               // Cells are 24 px, and the first row is at y = 40.
               TileMap.tiles.addElement(new Block(type, col * 24, 40 + row * 24));
            }
         }
      }
      GameCanvas.gameScreen.activate();
      // running is set before start, so the loop does not end at once.
      canvas.running = true;
      canvas.start();
   }

   static Block at(int col, int row) {
      for (int i = 0; i < TileMap.tiles.size(); i++) {
         Block b = (Block) TileMap.tiles.elementAt(i);
         if (b.posX == col * 24 && b.posY == 40 + row * 24) {
            return b;
         }
      }
      return null;
   }

   static void sleep(long ms) {
      try {
         Thread.sleep(ms);
      } catch (InterruptedException e) {
         throw new RuntimeException(e);
      }
   }
}
