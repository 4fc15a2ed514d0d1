/*
 * Sends one text message on its own thread, then calls onSuccess, or calls onFailure if opening,
 * building or sending the message throws.
 */
import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSender implements Runnable {
   private final String address;
   private final String text;
   private final Callback onSuccess;
   private final Callback onFailure;

   SmsSender(String address, String text, Callback onSuccess, Callback onFailure) {
      this.address = address;
      this.text = text;
      this.onSuccess = onSuccess;
      this.onFailure = onFailure;
   }

   public final void run() {
      try {
         Object result = null;
         // The same address string opens the connection and is set as the message recipient.
         MessageConnection connection = (MessageConnection)Connector.open(this.address);
         TextMessage message;
         (message = (TextMessage)connection.newMessage("text")).setAddress(this.address);
         message.setPayloadText(this.text);
         connection.send(message);
         this.onSuccess.onDone();
         return;
      } catch (Exception e) {
         // Any exception reaches this handler, including one thrown by onSuccess, so in that case
         // both callbacks run.
         this.onFailure.onDone();
      }
   }
}
