/*
 * Plays the game screen on level files and on boards built by Phone.board, whose cell (col, row)
 * sits at x col*24, y 40 + row*24, the grid Phone.at searches. The tests pick a box with fire,
 * push it with an arrow, and wait for matches, falls, reloads and level changes. The last test
 * reads all 16 levels and checks their shape.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PlayTest {
   private static final String TOP = "00000000000", EMPTY = "0.........0";

   @Test
   public void levelOneIsPlayedThroughToLevelTwoAndSaved() {
      Phone.toMenu();
      MenuScreen.levelCount = 1;
      Phone.choose(0);
      assertSame(GameCanvas.gameScreen, GameCanvas.currentScreen);
      // On the 240x320 screen TileMap's origin is (-12, 28), and the +12 inset takes cell (0,0) to
      // (0, 40), so level cells land on the grid Phone.at uses.
      Block box = Phone.at(4, 9);
      assertEquals(box.posX, GameScreen.cursorX);
      // Fire picks the box and Right pushes it, which clears level 1.
      Phone.press(Phone.key(Canvas.FIRE));
      Phone.press(Phone.key(Canvas.RIGHT));
      // The tile count waits for level 2's board, not only its number.
      Phone.waitFor("level 2", () -> GameScreen.level == 2 && TileMap.tiles.size() > 0);
      assertEquals(2, MenuScreen.levelCount);
      byte[] saved = GameUtil.loadRecord("level");
      assertEquals(2, saved[3]);
   }

   @Test
   public void threeOfAKindVanishInOneMoveOtherKindsStayAndABoxFalls() {
      Phone.toMenu();
      Phone.board(1, TOP, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY,
            "0.....K...0",
            "0.J.J.0.L.0",
            "0.0J0..0000",
            TOP);
      // Once the J at 4,8 is pushed left to 3,8, it touches the J at 2,8 and the one below at 3,9,
      // so all three vanish.
      Phone.press(Phone.key(Canvas.LEFT));
      Phone.press(Phone.key(Canvas.LEFT));
      Phone.press(Phone.key(Canvas.DOWN));
      Phone.press(Phone.key(Canvas.FIRE));
      Phone.press(Phone.key(Canvas.LEFT));
      Phone.waitFor("the three J to vanish", () -> Phone.at(2, 8) == null && Phone.at(3, 9) == null);
      assertNull(Phone.at(3, 8));

      Phone.press(Phone.key(Canvas.UP));
      Phone.moves(Canvas.RIGHT, 3);
      Phone.press(Phone.key(Canvas.FIRE));
      // Pushed right, the K leaves row 7 and falls to 7,8, where the wall below stops it.
      Phone.press(Phone.key(Canvas.RIGHT));
      Phone.waitFor("the K to fall beside the L", () -> Phone.at(7, 8) != null);
      Phone.sleep(300);
      // K is type 20 and L is type 21 by their places in the cell string, and two different kinds
      // side by side stay.
      assertEquals(20, Phone.at(7, 8).type);
      assertEquals(21, Phone.at(8, 8).type);
   }

   @Test
   public void aMoveTowardAWallGetsNoArrowAndDoesNotHappen() {
      Phone.toMenu();
      Phone.board(1, TOP, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, "0J...J....0", TOP);
      // The J at 1,9 touches the left wall, so no left arrow shows and Left leaves it there.
      Phone.press(Phone.key(Canvas.FIRE));
      Phone.waitFor("the arrows", () -> GameScreen.canMoveRight);
      assertFalse(GameScreen.canMoveLeft);
      Phone.press(Phone.key(Canvas.LEFT));
      Phone.sleep(300);
      assertNotNull(Phone.at(1, 9));
   }

   @Test
   public void retryReloadsTheLevelAndCountsIt() throws Exception {
      Phone.toMenu();
      MenuScreen.levelCount = 1;
      Phone.choose(0);
      Phone.press(Phone.key(Canvas.FIRE));
      Phone.press(Phone.key(Canvas.LEFT));
      Phone.waitFor("the box moved", () -> Phone.at(3, 9) != null);
      java.lang.reflect.Field retries = GameScreen.class.getDeclaredField("retries");
      retries.setAccessible(true);
      int before = retries.getInt(null);
      Phone.press(Phone.SOFT_RIGHT);
      // A reload puts the box back at 4,9 and empties 3,9.
      Phone.waitFor("the level reloaded", () -> Phone.at(4, 9) != null && Phone.at(3, 9) == null);
      assertEquals(before + 1, retries.getInt(null));
   }

   @Test
   public void theCameraScrollsTheViewWithTheArrowsThenGivesThemBackToTheCursor() {
      Phone.toMenu();
      MenuScreen.levelCount = 1;
      Phone.choose(0);
      int cursor = GameScreen.cursorX;
      // Star hands the arrows to the camera: held Right scrolls the view below 0 while the cursor
      // stays. Star again gives the arrows back, and Right then moves the cursor one 24-pixel cell
      // with the view left as it was.
      Phone.press(Phone.STAR);
      Phone.hold(Phone.key(Canvas.RIGHT));
      assertTrue(GameScreen.scrollX < 0);
      assertEquals(cursor, GameScreen.cursorX);
      // M, fire on a QWERTY phone, is up again once let go, though the camera takes no fire
      Phone.hold('m');
      assertFalse(Screen.pressedKeys[Screen.keyFire]);
      int view = GameScreen.scrollX;
      Phone.press(Phone.STAR);
      Phone.press(Phone.key(Canvas.RIGHT));
      assertEquals(cursor + 24, GameScreen.cursorX);
      assertEquals(view, GameScreen.scrollX);
   }

   @Test
   public void aSliderCarriesABoxDownToItsMatch() {
      Phone.toMenu();
      MenuScreen.levelCount = 6;
      Phone.choose(0);
      // the J on the ledge a step right, beside the slider's column
      Phone.press(Phone.key(Canvas.FIRE));
      Phone.press(Phone.key(Canvas.RIGHT));
      Phone.waitFor("the J at 5,5", () -> Phone.at(5, 5) != null);
      Phone.press(Phone.key(Canvas.FIRE));
      // the low J three steps right, to the foot of the slider's column
      Phone.moves(Canvas.LEFT, 3);
      Phone.moves(Canvas.DOWN, 3);
      Phone.press(Phone.key(Canvas.FIRE));
      for (int col = 3; col <= 5; col++) {
         final int at = col;
         Phone.press(Phone.key(Canvas.RIGHT));
         Phone.waitFor("the J at " + at + ",8", () -> Phone.at(at, 8) != null);
      }
      Phone.press(Phone.key(Canvas.FIRE));
      // back to the J on the ledge: it steps onto the slider once the slider lets it
      Phone.moves(Canvas.LEFT, 2);
      Phone.moves(Canvas.UP, 3);
      Phone.moves(Canvas.RIGHT, 2);
      Phone.press(Phone.key(Canvas.FIRE));
      // the slider, drawn as type 16 and 17 by turns; the J steps on as it comes down from the top
      Block slider = null;
      for (int i = 0; i < TileMap.tiles.size(); i++) {
         Block b = (Block) TileMap.tiles.elementAt(i);
         if (b.type == 16 || b.type == 17) {
            slider = b;
         }
      }
      // carried keeps the ledge J itself, so its posX can still be watched once Phone.at no longer
      // finds it.
      final Block top = slider, carried = Phone.at(5, 5);
      Phone.waitFor("the slider at the top of its column", () -> top.posY == 40 + 5 * 24);
      // Right is pressed on each try, as the J can step off only when the slider is under it.
      Phone.waitFor("the J to step off the ledge", () -> {
         Phone.press(Phone.key(Canvas.RIGHT));
         return Phone.at(5, 5) == null;
      });
      // a box that vanishes is put off the board
      Phone.waitFor("both J to vanish", () -> Phone.at(5, 8) == null && carried.posX == -1000);
   }

   @Test
   public void afterLevelSixteenTheGameEndsAndOkReturnsToTheMenu() {
      Phone.toMenu();
      Phone.board(16, TOP, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, TOP);
      // Past level 16 the level number reaches 17 and nine effects make up the end screen; fire
      // then goes back to the menu.
      Phone.waitFor("THE END", () -> GameScreen.level == 17 && GameScreen.effects.size() == 9);
      Phone.press(Phone.key(Canvas.FIRE));
      Phone.waitFor("the menu", () -> GameCanvas.currentScreen == GameCanvas.menuScreen);
   }

   @Test
   public void everyLevelLoadsWithWallsFirstAndLastAndOnlyRemovableKinds() {
      Phone.toMenu();
      for (int level = 1; level <= 16; level++) {
         GameScreen.level = level;
         new TileMap().loadLevel();
         int size = TileMap.tiles.size();
         // Tiles are read row by row, so these are the first cells of the top row and the last
         // cell of the bottom row; each must be a wall, a type below 16.
         assertTrue(((Block) TileMap.tiles.elementAt(0)).type < 16 && ((Block) TileMap.tiles.elementAt(1)).type < 16);
         assertTrue(((Block) TileMap.tiles.elementAt(size - 1)).type < 16);
         int[] kinds = new int[27];
         for (int i = 0; i < size; i++) {
            Block b = (Block) TileMap.tiles.elementAt(i);
            kinds[b.type]++;
            // A slider must have a wall earlier in the list in its own column, that is, above it.
            if (b.type == 16) {
               boolean wallAbove = false;
               for (int j = 0; j < i; j++) {
                  Block w = (Block) TileMap.tiles.elementAt(j);
                  wallAbove |= w.type < 16 && w.posX == b.posX;
               }
               assertTrue("level " + level + ": a slider with no wall above", wallAbove);
            }
         }
         assertEquals("level " + level + " uses type 17", 0, kinds[17]);
         int boxes = 0;
         // Box types 19 to 26 each appear 0, 2 or 3 times in a level.
         for (int type = 19; type < 27; type++) {
            assertTrue("level " + level + ": " + kinds[type] + " of type " + type, kinds[type] == 0 || kinds[type] == 2 || kinds[type] == 3);
            boxes += kinds[type];
         }
         assertTrue(boxes > 0);
      }
   }
}
