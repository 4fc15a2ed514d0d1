/*
 * Builds the game canvas on the first startApp, shows it and calls its start; destroyApp clears
 * the canvas's running flag and then reports the MIDlet destroyed.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public final class TMidlet extends MIDlet {
   public static TMidlet instance;
   private GameCanvas canvas;

   public TMidlet() {
      instance = this;
   }

   protected final void startApp() {
      // The platform calls startApp again after each pause, so this guard keeps a single canvas.
      if(this.canvas == null) {
         this.canvas = new GameCanvas();
         Display.getDisplay(this).setCurrent(this.canvas);
         this.canvas.start();
      }
   }

   protected final void pauseApp() {
   }

   protected final void destroyApp(boolean unconditional) throws MIDletStateChangeException {
      this.canvas.running = false;
      this.notifyDestroyed();
   }
}
