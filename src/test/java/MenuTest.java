/*
 * Drives the main and pause menus through Phone. Each test restarts the MIDlet on the menu,
 * presses keys, then checks the screen on show and the static state the screens share. page reads
 * FadeScreen's private page field on helpScreen by reflection.
 */
import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MenuTest {
   private static int page() throws Exception {
      Field page = FadeScreen.class.getDeclaredField("page");
      page.setAccessible(true);
      return page.getInt(GameCanvas.helpScreen);
   }

   @Test
   public void playGameResumesAtTheSavedLevel() {
      Phone.toMenu();
      MenuScreen.levelCount = 3;
      Phone.choose(0);
      assertSame(GameCanvas.gameScreen, GameCanvas.currentScreen);
      assertEquals(3, GameScreen.level);
   }

   @Test
   public void helpTurnsItsPagesAndGoesBack() throws Exception {
      Phone.toMenu();
      Phone.choose(1);
      assertSame(GameCanvas.helpScreen, GameCanvas.currentScreen);
      // The wait lets the opening slide finish before keys are sent.
      Phone.sleep(1500);
      Phone.press(Phone.key(Canvas.FIRE));
      assertEquals(1, page());
      Phone.press(Phone.key(Canvas.FIRE));
      // A second fire wraps back to page 0.
      assertEquals(0, page());
      Phone.press(Phone.SOFT_RIGHT);
      Phone.waitFor("the menu", () -> GameCanvas.currentScreen == GameCanvas.menuScreen);
   }

   @Test
   public void optionsChangeEachRowAndGoBack() {
      Phone.toMenu();
      String play = Strings.mainMenu[0];
      Phone.choose(2);
      assertSame(GameCanvas.optionsScreen, GameCanvas.currentScreen);
      Phone.sleep(1500);
      Phone.press(Phone.key(Canvas.FIRE));
      // Fire on row 0 switches the language, which the first menu label shows.
      assertFalse(play.equals(Strings.mainMenu[0]));
      Phone.press(Phone.key(Canvas.DOWN));
      Phone.press(Phone.key(Canvas.FIRE));
      // Music is off at the start here, so fire turns it to 5, then off again.
      assertEquals(5, MusicPlayer.volume);
      Phone.press(Phone.key(Canvas.FIRE));
      assertEquals(0, MusicPlayer.volume);
      Phone.press(Phone.key(Canvas.DOWN));
      boolean vibration = OptionsScreen.vibrationEnabled;
      Phone.press(Phone.key(Canvas.FIRE));
      assertEquals(!vibration, OptionsScreen.vibrationEnabled);
      // Down from the last row wraps to language, and switching it again restores the first label.
      Phone.press(Phone.key(Canvas.DOWN));
      Phone.press(Phone.key(Canvas.FIRE));
      assertEquals(play, Strings.mainMenu[0]);
      Phone.press(Phone.SOFT_RIGHT);
      Phone.waitFor("the menu", () -> GameCanvas.currentScreen == GameCanvas.menuScreen);
   }

   @Test
   public void exitEndsTheMidlet() {
      Phone.toMenu();
      Phone.choose(4);
      Phone.waitFor("the MIDlet ended", () -> org.microemu.MIDletBridge.getMIDletContext(TMidlet.instance) == null);
      assertFalse(Phone.canvas.running);
   }

   @Test
   public void thePauseMenuContinuesHelpsOptionsAndQuitsSaving() {
      Phone.toMenu();
      MenuScreen.levelCount = 1;
      Phone.choose(0);
      // Keys wait until the game's gate has opened, with slideOffset at or below 0.
      Phone.waitFor("the gate open", () -> GameCanvas.gameScreen.slideOffset <= 0);
      // The left soft key pauses, fire on the first entry continues, and the next fire picks a box
      // again.
      Phone.press(Phone.SOFT_LEFT);
      Phone.press(Phone.key(Canvas.FIRE));
      Phone.press(Phone.key(Canvas.FIRE));
      assertEquals("continued: fire selects a box again", 1, GameScreen.selectorIndex);
      Phone.press(Phone.key(Canvas.FIRE));

      Phone.press(Phone.SOFT_LEFT);
      // Entries one and two of the pause menu open help and options; Back from each must lead to
      // the game, not to the main menu.
      Screen[] opened = {GameCanvas.helpScreen, GameCanvas.optionsScreen};
      for (int entry = 0; entry < 2; entry++) {
         final Screen screen = opened[entry];
         Phone.press(Phone.key(Canvas.DOWN));
         Phone.press(Phone.key(Canvas.FIRE));
         Phone.waitFor("the pause menu's entry " + (entry + 1), () -> GameCanvas.currentScreen == screen);
         Phone.sleep(1500);
         Phone.press(Phone.SOFT_RIGHT);
         Phone.waitFor("back in the game", () -> GameCanvas.currentScreen == GameCanvas.gameScreen && GameCanvas.gameScreen.slideOffset <= 0);
      }

      // Quit, one Down further, must then save this level to levelCount and to the record's low
      // byte.
      GameScreen.level = 2; // as if level 2 had been reached
      Phone.press(Phone.key(Canvas.DOWN));
      Phone.press(Phone.key(Canvas.FIRE));
      Phone.waitFor("the menu", () -> GameCanvas.currentScreen == GameCanvas.menuScreen);
      assertEquals(2, MenuScreen.levelCount);
      assertEquals(2, GameUtil.loadRecord("level")[3]);
   }
}
