import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Text in one MIDP font and colour, with a dark shadow so it reads on light and dark fills alike
public final class Drawer {
   public static Drawer titleFont = new Drawer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE), 0xffe000);
   public static Drawer menuFont = new Drawer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM), 0xffffff);
   public static Drawer softFont = new Drawer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL), 0xffffff);
   public static Drawer hudFont = new Drawer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xffffff);
   private final Font font;
   private final int color;

   private Drawer(Font font, int color) {
      this.font = font;
      this.color = color;
   }

   // align 0: x is the left edge, 1: x is the right edge, 2: centred on x; y is the top
   public final void drawString(Graphics g, String s, int x, int y, int align) {
      int anchor = Graphics.TOP | (align == 1 ? Graphics.RIGHT : align == 2 ? Graphics.HCENTER : Graphics.LEFT);
      g.setFont(this.font);
      g.setColor(0);
      g.drawString(s, x + 1, y + 1, anchor);
      g.setColor(this.color);
      g.drawString(s, x, y, anchor);
   }

   public final int stringWidth(String s) {
      return this.font.stringWidth(s);
   }

   public final int getHeight() {
      return this.font.getHeight();
   }
}
