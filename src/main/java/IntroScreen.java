import javax.microedition.lcdui.Graphics;

// The first screen: the logo for about two seconds, or until a key, then the main menu
public final class IntroScreen extends Screen {
   private int ticks;

   public final void update() {
      boolean keyPressed = false;
      for(int i = 0; i < Screen.pressedKeys.length; ++i) {
         keyPressed |= Screen.pressedKeys[i];
      }

      if(++this.ticks >= 40 || keyPressed) {
         GameCanvas.menuScreen.activate();
      }
   }

   public final void paint(Graphics g) {
      g.setColor(0);
      g.fillRect(0, 0, screenWidth, screenHeight);
      g.drawImage(Images.logo, centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);
   }
}
