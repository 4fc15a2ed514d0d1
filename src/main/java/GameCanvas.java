/*
 * Drives the game: the constructor builds every screen and shared table, key events become two
 * flag arrays that Screen reads, and a thread loop updates, post-updates and paints the current
 * screen about every 50 ms. pressedKeys holds game slots (digits 0 to 9, star 10, pound 11, soft
 * keys 12 and 13, with 2, 4, 6, 8 and 5 doubling as directions and fire). heldKeys holds letters
 * and digits. Both arrays are handed to Screen by reference after each event, and start() must be
 * called to begin the loop.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable {
   private Thread thread;
   boolean running = true;
   private static boolean[] pressedKeys;
   private static boolean[] heldKeys;
   private static IntroScreen introScreen;
   public static MenuScreen menuScreen;
   public static GameScreen gameScreen;
   public static FadeScreen helpScreen;
   public static Screen currentScreen;
   public static OptionsScreen optionsScreen;
   public static ContinueScreen continueScreen;
   public static String[] buyOptions;
   private static int boxNumber;

   static {
      // pressedKeys needs indices 0 to 13. heldKeys uses 0 to 25 for letters in keyboard-row order
      // and 26 to 35 for digits.
      pressedKeys = new boolean[21];
      heldKeys = new boolean[36];
      boxNumber = 7;
   }

   public GameCanvas() {
      // The label joins boxNumber with no space, giving "Buy Magic Box7"; the second entry is an
      // SMS URL.
      buyOptions = new String[]{new StringBuffer("Buy Magic Box").append(boxNumber).toString(), "sms://0100000000"};
      this.setFullScreenMode(true);
      // The trig table and screen dimensions are set before any screen is constructed, so any
      // screen constructor that reads Screen.screenWidth, screenHeight, centerX or centerY sees
      // real values.
      GameUtil.buildCosTable();
      Screen.screenWidth = this.getWidth();
      Screen.screenHeight = this.getHeight();
      Screen.centerX = this.getWidth() / 2;
      Screen.centerY = this.getHeight() / 2;
      introScreen = new IntroScreen();
      gameScreen = new GameScreen();
      menuScreen = new MenuScreen();
      helpScreen = new FadeScreen();
      // The LogoScreen reference is not kept.
      new LogoScreen();
      optionsScreen = new OptionsScreen();
      continueScreen = new ContinueScreen();
      // Language strings load after all screens exist and before the intro screen is activated.
      Strings.loadLanguage();
      introScreen.activate();
   }

   public final void start() {
      this.thread = new Thread(this);
      this.thread.start();
   }

   // Soft keys, digits and QWERTY letters are mapped to game key and letter key flags
   protected final void keyPressed(int keyCode) {
      // The negative codes are soft keys: -6 and -21 set slot 12, -7 and -22 set slot 13, and -5
      // sets fire slot 5.
      switch(keyCode) {
      case -22:
      case -7:
         pressedKeys[13] = true;
         break;
      case -21:
      case -6:
         pressedKeys[12] = true;
         break;
      case -5:
         pressedKeys[5] = true;
         break;
      case KEY_POUND:
         pressedKeys[11] = true;
         break;
      case KEY_STAR:
         pressedKeys[10] = true;
         break;
      case KEY_NUM0:
      case KEY_NUM1:
      case KEY_NUM2:
      case KEY_NUM3:
      case KEY_NUM4:
      case KEY_NUM5:
      case KEY_NUM6:
      case KEY_NUM7:
      case KEY_NUM8:
      case KEY_NUM9:
         // KEY_NUM0 to KEY_NUM9 are 48 to 57, so pressedKeys gets 0 to 9 and heldKeys gets 26 to
         // 35. For example, '7' (55) sets pressedKeys[7] and heldKeys[33].
         pressedKeys[keyCode - KEY_NUM0] = true;
         heldKeys[keyCode - 22] = true;
         break;
      default:
         break;
      // Letters accept both upper and lower case codes and fill heldKeys by QWERTY row: Q to P are
      // 0 to 9, A to L are 10 to 18, and Z to M are 19 to 25. E, S, F and X also set direction
      // slots 2, 4, 6 and 8, and D and M set fire slot 5.
      case 65:
      case 97:
         heldKeys[10] = true;
         break;
      case 66:
      case 98:
         heldKeys[23] = true;
         break;
      case 67:
      case 99:
         heldKeys[21] = true;
         break;
      case 68:
      case 100:
         pressedKeys[5] = true;
         heldKeys[12] = true;
         break;
      case 69:
      case 101:
         pressedKeys[2] = true;
         heldKeys[2] = true;
         break;
      case 70:
      case 102:
         pressedKeys[6] = true;
         heldKeys[13] = true;
         break;
      case 71:
      case 103:
         heldKeys[14] = true;
         break;
      case 72:
      case 104:
         heldKeys[15] = true;
         break;
      case 73:
      case 105:
         heldKeys[7] = true;
         break;
      case 74:
      case 106:
         heldKeys[16] = true;
         break;
      case 75:
      case 107:
         heldKeys[17] = true;
         break;
      case 76:
      case 108:
         heldKeys[18] = true;
         break;
      case 77:
      case 109:
         pressedKeys[5] = true;
         heldKeys[25] = true;
         break;
      case 78:
      case 110:
         heldKeys[24] = true;
         break;
      case 79:
      case 111:
         heldKeys[8] = true;
         break;
      case 80:
      case 112:
         heldKeys[9] = true;
         break;
      case 81:
      case 113:
         heldKeys[0] = true;
         break;
      case 82:
      case 114:
         heldKeys[3] = true;
         break;
      case 83:
      case 115:
         pressedKeys[4] = true;
         heldKeys[11] = true;
         break;
      case 84:
      case 116:
         heldKeys[4] = true;
         break;
      case 85:
      case 117:
         heldKeys[6] = true;
         break;
      case 86:
      case 118:
         heldKeys[22] = true;
         break;
      case 87:
      case 119:
         heldKeys[1] = true;
         break;
      case 88:
      case 120:
         pressedKeys[8] = true;
         heldKeys[20] = true;
         break;
      case 89:
      case 121:
         heldKeys[5] = true;
         break;
      case 90:
      case 122:
         heldKeys[19] = true;
      }

      // Game actions are checked after the raw-code switch, so an arrow key or the fire key sets
      // the same slot as its digit. A key can match both switches, which just sets the slot twice.
      switch(this.getGameAction(keyCode)) {
      case UP:
         pressedKeys[2] = true;
         break;
      case LEFT:
         pressedKeys[4] = true;
         break;
      case RIGHT:
         pressedKeys[6] = true;
         break;
      case DOWN:
         pressedKeys[8] = true;
         break;
      case FIRE:
         pressedKeys[5] = true;
      }

      // The arrays are assigned, not copied, so Screen reads the live flags.
      Screen.pressedKeys = pressedKeys;
      Screen.heldKeys = heldKeys;
   }

   protected final void keyReleased(int keyCode) {
      // Release mirrors press: each mapping clears its slot. When two keys share a slot, such as 4
      // and S, releasing either one clears it while the other is still down.
      switch(keyCode) {
      case -22:
      case -7:
         pressedKeys[13] = false;
         break;
      case -21:
      case -6:
         pressedKeys[12] = false;
         break;
      case -5:
         pressedKeys[5] = false;
         break;
      case KEY_POUND:
         pressedKeys[11] = false;
         break;
      case KEY_STAR:
         pressedKeys[10] = false;
         break;
      case KEY_NUM0:
      case KEY_NUM1:
      case KEY_NUM2:
      case KEY_NUM3:
      case KEY_NUM4:
      case KEY_NUM5:
      case KEY_NUM6:
      case KEY_NUM7:
      case KEY_NUM8:
      case KEY_NUM9:
         pressedKeys[keyCode - KEY_NUM0] = false;
         heldKeys[keyCode - 22] = false;
         break;
      }

      switch(this.getGameAction(keyCode)) {
      case UP:
         pressedKeys[2] = false;
         break;
      case LEFT:
         pressedKeys[4] = false;
         break;
      case RIGHT:
         pressedKeys[6] = false;
         break;
      case DOWN:
         pressedKeys[8] = false;
         break;
      case FIRE:
         pressedKeys[5] = false;
         break;
      }

      // Here letter releases are handled after game actions, unlike in keyPressed; the resulting
      // flags are the same either way.
      switch(keyCode) {
      case 65:
      case 97:
         heldKeys[10] = false;
         break;
      case 66:
      case 98:
         heldKeys[23] = false;
         break;
      case 67:
      case 99:
         heldKeys[21] = false;
         break;
      case 68:
      case 100:
         pressedKeys[5] = false;
         heldKeys[12] = false;
         break;
      case 69:
      case 101:
         pressedKeys[2] = false;
         heldKeys[2] = false;
         break;
      case 70:
      case 102:
         pressedKeys[6] = false;
         heldKeys[13] = false;
         break;
      case 71:
      case 103:
         heldKeys[14] = false;
         break;
      case 72:
      case 104:
         heldKeys[15] = false;
         break;
      case 73:
      case 105:
         heldKeys[7] = false;
         break;
      case 74:
      case 106:
         heldKeys[16] = false;
         break;
      case 75:
      case 107:
         heldKeys[17] = false;
         break;
      case 76:
      case 108:
         heldKeys[18] = false;
         break;
      case 77:
      case 109:
         pressedKeys[5] = false;
         heldKeys[25] = false;
         break;
      case 78:
      case 110:
         heldKeys[24] = false;
         break;
      case 79:
      case 111:
         heldKeys[8] = false;
         break;
      case 80:
      case 112:
         heldKeys[9] = false;
         break;
      case 81:
      case 113:
         heldKeys[0] = false;
         break;
      case 82:
      case 114:
         heldKeys[3] = false;
         break;
      case 83:
      case 115:
         pressedKeys[4] = false;
         heldKeys[11] = false;
         break;
      case 84:
      case 116:
         heldKeys[4] = false;
         break;
      case 85:
      case 117:
         heldKeys[6] = false;
         break;
      case 86:
      case 118:
         heldKeys[22] = false;
         break;
      case 87:
      case 119:
         heldKeys[1] = false;
         break;
      case 88:
      case 120:
         pressedKeys[8] = false;
         heldKeys[20] = false;
         break;
      case 89:
      case 121:
         heldKeys[5] = false;
         break;
      case 90:
      case 122:
         heldKeys[19] = false;
      }

      Screen.pressedKeys = pressedKeys;
      Screen.heldKeys = heldKeys;
   }

   protected final void paint(Graphics g) {
      // Drawing is delegated wholly to the current screen, which must be non-null before the first
      // paint.
      currentScreen.paint(g);
   }

   public final void run() {
      while(this.running) {
         long frameStart = System.currentTimeMillis();
         // Each frame runs update and then postUpdate. serviceRepaints then blocks until paint
         // finishes, so drawing time counts toward the frame.
         currentScreen.update();
         currentScreen.postUpdate();
         this.repaint();
         this.serviceRepaints();
         long elapsed = System.currentTimeMillis() - frameStart;

         try {
            // Frames aim for 50 ms, so a 12 ms frame sleeps 38 ms. A frame of 50 ms or more still
            // sleeps 1 ms, giving other threads a turn.
            if(elapsed < 50L) {
               Thread.sleep(50L - elapsed);
            } else {
               Thread.sleep(1L);
            }
         } catch (InterruptedException e) {
         }
      }

   }
}
