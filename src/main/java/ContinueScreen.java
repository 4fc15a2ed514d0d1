/*
 * Full-screen prompt asking whether to keep playing for a shown fee. Each update polls the soft
 * keys: the right key passes GameCanvas.buyOptions and two actions to GameUtil.startLoaderThread,
 * and the left key exits the app.
 */
import javax.microedition.lcdui.Graphics;

public final class ContinueScreen extends Screen {
   public final void update() {
      if(Screen.pressedKeys[keySoftRight]) {
         GameUtil.startLoaderThread(GameCanvas.buyOptions[0], GameCanvas.buyOptions[1], new StartGameAction(this), new NoopAction(this));
      }

      if(Screen.pressedKeys[keySoftLeft]) {
         GameUtil.exitApp();
      }

      // Runs after both checks, so a press is handled in the frame it is seen and then dropped.
      clearKeys();
   }

   public final void paint(Graphics g) {
      g.setColor(0);
      g.fillRect(0, 0, screenWidth, screenHeight);
      Drawer.hudFont.drawString(g, "Nhấn Yes để tiếp tục chơi", centerX, centerY - 10, 2);
      Drawer.hudFont.drawString(g, "Mức phí: 5000đ", centerX, centerY + 5, 2);
      // Yes is drawn over the right soft key and No over the left, matching the keys checked in
      // update.
      Drawer.softFont.drawString(g, "Yes", screenWidth - 3, screenHeight - 5 - Drawer.softFont.getHeight(), 1);
      Drawer.softFont.drawString(g, "No", 3, screenHeight - 5 - Drawer.softFont.getHeight(), 0);
   }
}
