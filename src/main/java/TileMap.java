import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// The 264x264 board of 11x11 cells, and its 16 levels read from /levels.txt
public final class TileMap {
   // one character a cell: '.' empty, else the tile type as a digit of this row
   private static final String types = "0123456789ABCDEFGHIJKLMNOPQ";
   static Vector tiles = new Vector();
   int originX = (Screen.screenWidth - 264) / 2;
   int originY = (Screen.screenHeight - 264) / 2;

   public final void loadLevel() {
      tiles.removeAllElements();
      String map = readLevel(GameScreen.level);
      for(int row = 0; row < 11; ++row) {
         for(int col = 0; col < 11; ++col) {
            int type = types.indexOf(map.charAt(row * 11 + col));
            if(type >= 0) {
               tiles.addElement(new Block(type, this.originX + col * Block.tileSize + 12, this.originY + row * Block.tileStep + 12));
            }
         }
      }
   }

   // the 121 cells of a level: the level's 11 lines, counting only lines of 11 cells
   private String readLevel(int level) {
      StringBuffer map = new StringBuffer();
      StringBuffer line = new StringBuffer();
      int lines = 0;
      try {
         InputStream in = this.getClass().getResourceAsStream("/levels.txt");
         for(int c = in.read(); c != -1 && lines < level * 11; c = in.read()) {
            if(c != '\n') {
               line.append((char)c);
            } else {
               if(line.length() == 11 && lines++ >= (level - 1) * 11) {
                  map.append(line);
               }

               line.setLength(0);
            }
         }

         in.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      return map.toString();
   }

   public static void paint(Graphics g) {
      for(int i = 0; i < tiles.size(); ++i) {
         ((Block)tiles.elementAt(i)).draw(g);
      }
   }
}
