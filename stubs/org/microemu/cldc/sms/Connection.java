// Stand-in for the operator's premium SMS billing: MicroEmulator's handler for sms:// URLs.
// It answers unpaid: send() refuses with an IOException unless a test's own call has set accept.
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public final class Connection implements ClosedConnection, MessageConnection {
   // set only by a test's own call
   public static boolean accept;
   // what the last accepted message carried
   public static String sentAddress;
   public static String sentText;

   public javax.microedition.io.Connection open(String name) {
      return this;
   }

   public Message newMessage(String type) {
      return new Text();
   }

   public void send(Message message) throws IOException {
      if(!accept) {
         throw new IOException("SMS refused: not paid");
      }

      sentAddress = ((Text)message).address;
      sentText = ((Text)message).text;
   }

   public void close() {
   }

   private static final class Text implements TextMessage {
      String address;
      String text;

      public void setAddress(String address) {
         this.address = address;
      }

      public void setPayloadText(String text) {
         this.text = text;
      }
   }
}
