/*
 * Shows three rows, language, music and vibration, that fire toggles, behind a gate that slides
 * open on entry and shut on Back. update takes keys only once the gate is open, and postUpdate
 * moves the gate 6 pixels a call. Once the gate is shut after Back, postUpdate returns to the menu
 * or the game according to mode. reset must come before each activate.
 */
import javax.microedition.lcdui.Graphics;

public final class OptionsScreen extends Screen {
   // 0: opened from the main menu, 1: from the pause menu
   static int mode;
   static boolean vibrationEnabled;
   private int menuIndex;
   /**
    * Gate position: centerX is shut and 0 is open.
    */
   private int fadeOffset;
   private boolean fadingOut;
   private boolean backRequested;

   public OptionsScreen() {
      this.fadeOffset = Screen.centerX;
   }

   public final void reset() {
      this.fadingOut = true;
      this.fadeOffset = Screen.centerX;
   }

   public final void update() {
      if(this.fadeOffset <= 0) {
         if(pressedKeys[keyUp]) {
            this.menuIndex = (this.menuIndex + 2) % 3;
         }

         if(pressedKeys[keyDown]) {
            this.menuIndex = (this.menuIndex + 1) % 3;
         }

         if(pressedKeys[keyFire]) {
            this.change();
         }

         if(pressedKeys[keySoftRight]) {
            this.backRequested = true;
         }
      }

      // Keys are dropped on every call, so one pressed while the gate slides is not acted on
      // later.
      clearKeys();
   }

   private void change() {
      switch(this.menuIndex) {
      case 0:
         Strings.language = Strings.language == 1 ? 2 : 1;
         Strings.loadLanguage();
         break;
      case 1:
         // Any volume above 0 counts as on: fire mutes it, or else sets 5 and restarts the intro
         // tune.
         if(MusicPlayer.volume > 0) {
            MusicPlayer.setVolume(0);
         } else {
            MusicPlayer.setVolume(5);
            MusicPlayer.playMusic("/intro.mid");
         }
         break;
      case 2:
         vibrationEnabled = !vibrationEnabled;
      }
   }

   public final void postUpdate() {
      if(this.backRequested) {
         this.fadeOffset += 6;
      }

      if(this.fadingOut) {
         this.fadeOffset -= 6;
      }

      if(this.fadeOffset >= Screen.centerX) {
         this.fadeOffset = Screen.centerX;
         if(this.backRequested) {
            if(mode == 0) {
               GameCanvas.menuScreen.activate();
            } else {
               FadeScreen.resumeGame();
            }

            // Cleared so the return happens only once.
            this.backRequested = false;
         }
      }

      // Opening from centerX 120 in steps of 6 reaches 0, then -6, which ends the slide and sets
      // the offset to exactly 0.
      if(this.fadeOffset <= -3) {
         this.fadingOut = false;
         this.fadeOffset = 0;
      }
   }

   public final void paint(Graphics g) {
      FadeScreen.paintBackground(g);
      Drawer.titleFont.drawString(g, Strings.optionsTitle, centerX, screenHeight / 5 - 20, 2);
      String[] values = new String[]{Strings.languageName, Strings.toggleValues[MusicPlayer.volume > 0 ? 1 : 0], Strings.toggleValues[vibrationEnabled ? 1 : 0]};
      for(int i = 0; i < values.length; ++i) {
         String row = Strings.optionLabels[i] + " " + values[i];
         int y = screenHeight / 3 + i * (Drawer.menuFont.getHeight() + 8);
         if(this.menuIndex == i) {
            MenuScreen.markChoice(g, row, y);
         }

         Drawer.menuFont.drawString(g, row, centerX, y, 2);
      }

      Drawer.softFont.drawString(g, Strings.backLabel, screenWidth - Drawer.softFont.stringWidth(Strings.backLabel) - 14, screenHeight - 2 - Drawer.softFont.getHeight(), 0);
      // The gate is drawn only while it slides.
      if(this.fadingOut || this.backRequested) {
         FadeScreen.paintGate(g, this.fadeOffset);
      }
   }
}
