/*
 * Runs the main menu. The constructor reads the reached level from the "level" record, update
 * moves a wrapping cursor over Strings.mainMenu and on fire starts the game, help, options, the
 * info URL or exit, and paint draws the items with the chosen one between arrows. saveProgress
 * copies GameScreen.level into both levelCount and the record.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class MenuScreen extends Screen {
   static int levelCount;
   private static final String recordName = "level";
   private int menuIndex;

   public MenuScreen() {
      byte[] record = GameUtil.loadRecord(recordName);
      // The four bytes are decoded big-endian, so the low byte sits at index 3: bytes 0,0,0,3 give
      // level 3. With no record, play starts at level 1.
      levelCount = record == null ? 1 : (record[0] & 255) << 24 | (record[1] & 255) << 16 | (record[2] & 255) << 8 | record[3] & 255;
   }

   public static void saveProgress() {
      levelCount = GameScreen.level;
      GameUtil.saveRecord(GameUtil.intToBytes(levelCount), recordName);
   }

   public final void update() {
      if(pressedKeys[keyUp]) {
         // Adding length - 1 instead of subtracting 1 keeps the remainder non-negative: with five
         // items, index 0 goes to (0 + 4) % 5 = 4.
         this.menuIndex = (this.menuIndex + Strings.mainMenu.length - 1) % Strings.mainMenu.length;
      }

      if(pressedKeys[keyDown]) {
         this.menuIndex = (this.menuIndex + 1) % Strings.mainMenu.length;
      }

      boolean fire = pressedKeys[keyFire];
      // Fire is copied out first because clearKeys drops every key, so the screen opened below
      // does not start with this fire still set.
      clearKeys();
      if(fire) {
         switch(this.menuIndex) {
         case 0:
            GameScreen.level = levelCount;
            GameScreen.fadingOut = true;
            GameCanvas.gameScreen.reset();
            FadeScreen.resumeGame();
            break;
         case 1:
            FadeScreen.gameMode = 0;
            GameCanvas.helpScreen.reset();
            GameCanvas.helpScreen.activate();
            break;
         case 2:
            OptionsScreen.mode = 0;
            GameCanvas.optionsScreen.reset();
            GameCanvas.optionsScreen.activate();
            break;
         case 3:
            try {
               TMidlet.instance.platformRequest(TMidlet.instance.getAppProperty("MIDlet-Info-URL"));
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         case 4:
            GameUtil.exitApp();
         }
      }
   }

   public final void paint(Graphics g) {
      FadeScreen.paintBackground(g);
      g.drawImage(Strings.logoImage, centerX, 10, Graphics.TOP | Graphics.HCENTER);
      for(int i = 0; i < Strings.mainMenu.length; ++i) {
         int y = screenHeight / 3 + i * (Drawer.menuFont.getHeight() + 8);
         if(this.menuIndex == i) {
            markChoice(g, Strings.mainMenu[i], y);
         }

         Drawer.menuFont.drawString(g, Strings.mainMenu[i], centerX, y, 2);
      }

      Drawer.softFont.drawString(g, Strings.selectLabel, centerX, screenHeight - 2 - Drawer.softFont.getHeight(), 2);
   }

   // The chosen item between two arrows, as the pause menu marks it
   static void markChoice(Graphics g, String item, int y) {
      // Both arrows sit on the text's vertical middle, 3 pixels outside it: for text 60 wide, the
      // mirrored left arrow ends at centerX - 33 and the right one starts at centerX + 33.
      int middle = y + Drawer.menuFont.getHeight() / 2;
      g.drawRegion(Images.arrow, 0, 0, Images.arrow.getWidth(), Images.arrow.getHeight(), Sprite.TRANS_MIRROR, centerX - Drawer.menuFont.stringWidth(item) / 2 - 3, middle, Graphics.RIGHT | Graphics.VCENTER);
      g.drawRegion(Images.arrow, 0, 0, Images.arrow.getWidth(), Images.arrow.getHeight(), Sprite.TRANS_NONE, centerX + Drawer.menuFont.stringWidth(item) / 2 + 3, middle, Graphics.VCENTER | Graphics.LEFT);
   }
}
