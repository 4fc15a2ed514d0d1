/**
 * Single no-argument notification that SmsSender fires after a send succeeds or fails.
 */
public interface Callback {
   void onDone();
}
