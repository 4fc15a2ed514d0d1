// The SMS failed: nothing happens, the continue screen stays
public final class NoopAction implements Callback {
   public NoopAction(ContinueScreen screen) {
   }

   public final void onDone() {
   }
}
