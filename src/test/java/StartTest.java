/*
 * Starts the MIDlet and checks that its canvas is running and on the display, that the intro comes
 * first, and that the intro passes to the menu with no key pressed.
 */
import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest {
   @Test
   public void theMidletShowsItsCanvasRunsItsLoopAndTheIntroHandsOverToTheMenu() {
      Phone.restart();
      assertTrue(Phone.canvas.running);
      Phone.waitFor("the canvas on the display", () -> javax.microedition.lcdui.Display.getDisplay(TMidlet.instance).getCurrent() == Phone.canvas);
      assertTrue(GameCanvas.currentScreen instanceof IntroScreen);
      Phone.waitFor("the intro to hand over to the menu by itself", () -> GameCanvas.currentScreen == GameCanvas.menuScreen);
   }
}
