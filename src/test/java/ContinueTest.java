/*
 * Checks the continue screen met when a cleared level leads past the saved one. The right soft key
 * tries a paid SMS, which fails unless the SMS handler's accept is set. The left soft key ends the
 * MIDlet, and a level already reached goes on without asking.
 */
import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class ContinueTest {
   private static final String TOP = "00000000000", EMPTY = "0.........0";

   // level `level` cleared with `reached` saved: its board holds no box, so it falls away and the next level comes
   private static void clear(int level, int reached) {
      Phone.toMenu();
      MenuScreen.levelCount = reached;
      // Cleared so that a null afterwards shows no message got through in this test.
      org.microemu.cldc.sms.Connection.sentText = null;
      Phone.board(level, TOP, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, TOP);
      Phone.waitFor("level " + (level + 1), () -> GameScreen.level == level + 1);
   }

   @After
   public void unpaid() {
      // accept is static and outlives the test, so it is put back to refusing after each one.
      org.microemu.cldc.sms.Connection.accept = false;
   }

   @Test
   public void levelFourAsksToPayAndUnpaidStays() {
      clear(3, 3);
      assertSame(GameCanvas.continueScreen, GameCanvas.currentScreen);
      Phone.press(Phone.SOFT_RIGHT);
      Phone.sleep(500);
      assertSame(GameCanvas.continueScreen, GameCanvas.currentScreen);
      // Refused, so progress stays at 3.
      assertEquals(3, MenuScreen.levelCount);
      assertNull(org.microemu.cldc.sms.Connection.sentText);
   }

   @Test
   public void paidUnlocksLevelFour() {
      clear(3, 3);
      org.microemu.cldc.sms.Connection.accept = true;
      Phone.press(Phone.SOFT_RIGHT);
      Phone.waitFor("the game at level 4", () -> GameCanvas.currentScreen == GameCanvas.gameScreen);
      assertEquals("Buy Magic Box7", org.microemu.cldc.sms.Connection.sentText);
      assertEquals("sms://0100000000", org.microemu.cldc.sms.Connection.sentAddress);
      assertEquals(4, MenuScreen.levelCount);
      assertEquals(4, GameScreen.level);
   }

   @Test
   public void noEndsTheMidlet() {
      clear(3, 3);
      Phone.press(Phone.SOFT_LEFT);
      Phone.waitFor("the MIDlet ended", () -> org.microemu.MIDletBridge.getMIDletContext(TMidlet.instance) == null);
   }

   @Test
   public void aLevelAlreadyReachedGoesOnWithoutAsking() {
      // The next level, 8, is not past the saved 8, so no continue screen comes.
      clear(7, 8);
      Phone.sleep(300);
      assertSame(GameCanvas.gameScreen, GameCanvas.currentScreen);
   }
}
