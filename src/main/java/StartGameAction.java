// The SMS was sent: the level is bought, saved as reached and played
public final class StartGameAction implements Callback {
   public StartGameAction(ContinueScreen screen) {
   }

   public final void onDone() {
      // This is saved before the game shows, so the bought level counts as reached.
      MenuScreen.saveProgress();
      GameCanvas.gameScreen.activate();
   }
}
