import javax.microedition.lcdui.Graphics;

public final class ContinueScreen extends Screen {
   public final void update() {
      if(Screen.pressedKeys[keySoftRight]) {
         GameUtil.startLoaderThread(GameCanvas.buyOptions[0], GameCanvas.buyOptions[1], new StartGameAction(this), new NoopAction(this));
      }

      if(Screen.pressedKeys[keySoftLeft]) {
         GameUtil.exitApp();
      }

      clearKeys();
   }

   public final void paint(Graphics g) {
      g.setColor(0);
      g.fillRect(0, 0, screenWidth, screenHeight);
      Fonts.text.drawString(g, "Nhấn Yes để tiếp tục chơi", centerX, centerY - 10, 2);
      Fonts.text.drawString(g, "Mức phí: 5000đ", centerX, centerY + 5, 2);
      Fonts.softKey.drawString(g, "Yes", screenWidth - 3, screenHeight - 5 - Fonts.softKey.getHeight(), 1);
      Fonts.softKey.drawString(g, "No", 3, screenHeight - 5 - Fonts.softKey.getHeight(), 0);
   }
}
