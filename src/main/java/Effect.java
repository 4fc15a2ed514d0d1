/*
 * Manages short-lived visual effects stored in the shared GameScreen.effects vector, with the kind
 * of effect chosen by an integer type. Type 1 plays an explosion strip once. Type 3 is a star that
 * jumps to a random spot in the upper screen every few ticks. Type 4 is a looping two-frame light
 * star flying outward, and type 5 draws trail images for a single frame. update() advances each
 * effect and render() draws it; types 1 and 5 remove themselves from the vector.
 */
import javax.microedition.lcdui.Graphics;

public final class Effect {
   // Point the light stars return to every 20 ticks; -1 until the first burst
   private static int targetX = -1;
   private static int targetY = -1;
   private int x;
   private int y;
   private int frameCount = 0;
   private int state = 0;
   private int frame;
   private int delay;
   private int width;
   private int height;
   private int type;
   private int dx;
   private int dy;

   public Effect(int type, int x, int y) {
      this.x = x;
      this.y = y;
      this.type = type;
      switch(type) {
      case 1:
         // The strip holds five frames stacked vertically, and frameCount recomputes that count.
         // For example, a 100-pixel-high image gives 20-pixel frames and a count of 5.
         this.height = Images.explosion.getHeight() / 5;
         this.width = Images.explosion.getWidth();
         this.frameCount = Images.explosion.getHeight() / this.height;
         return;
      case 2:
      default:
      }
   }

   /**
    * The type argument is ignored, so this always builds a type 3 star that moves each time its
    * counter reaches delay.
    */
   public Effect(int type, int x, int y, int delay) {
      this.x = x;
      this.y = y;
      this.type = 3;
      this.delay = delay;
   }

   /**
    * The velocity comes from GameUtil.sin and cos of the angle with 6, and the 9x8 sprite has two
    * frames stacked vertically.
    */
   private Effect(int x, int y, int angle, boolean lightStar) {
      this.x = x;
      this.y = y;
      this.type = 4;
      this.dx = GameUtil.sin(angle, 6);
      this.dy = GameUtil.cos(angle, 6);
      this.height = 8;
      this.width = 9;
      this.frameCount = 2;
   }

   public static void spawnLightStars(int x, int y) {
      if(targetX == -1) {
         targetX = x;
         targetY = y;
      }

      // Nine stars leave the same point at angles 0, 40, up to 320.
      for(int i = 0; i < 9; ++i) {
         GameScreen.effects.addElement(new Effect(x, y, i * 40, true));
      }

   }

   /**
    * The type argument is not used; every call adds a type 1 explosion.
    */
   public static void spawnExplosion(int type, int x, int y) {
      GameScreen.effects.addElement(new Effect(1, x, y));
   }

   protected final void render(Graphics g) {
      switch(this.type) {
      case 1:
         g.drawRegion(Images.explosion, 0, this.frame * this.height, this.width, this.height, 0, this.x, this.y, Graphics.HCENTER | Graphics.VCENTER);
         return;
      case 2:
      default:
         break;
      case 3:
         g.drawImage(Images.star, this.x, this.y, 0);
         return;
      case 4:
         g.drawRegion(Images.lightStar, 0, this.frame * this.height, this.width, this.height, 0, this.x, this.y, Graphics.HCENTER | Graphics.VCENTER);
         return;
      case 5:
         // Left image i/2 is drawn on even passes, and right image i/2 is drawn on every pass, 24
         // pixels right of x. The effect then removes itself, so it appears for one frame.
         for(int i = 0; i < Images.trailLeft.length << 1; ++i) {
            if(i % 2 == 0) {
               g.drawImage(Images.trailLeft[i / 2], this.x, this.y, Graphics.BOTTOM | Graphics.RIGHT);
            }

            g.drawImage(Images.trailRight[i / 2], this.x + 24, this.y, Graphics.BOTTOM | Graphics.LEFT);
         }

         this.removeSelf();
      }

   }

   private void removeSelf() {
      GameScreen.effects.removeElement(this);
   }

   public final void update() {
      switch(this.type) {
      case 1:
         ++this.frame;
         // Removal happens once frame reaches frameCount. With five frames, the strip shows frames
         // 0 to 4 and is dropped on the fifth update.
         if(this.frame > this.frameCount - 1) {
            this.removeSelf();
            return;
         }
         break;
      case 2:
      default:
         break;
      case 3:
         ++this.state;
         if(this.state == this.delay) {
            // x stays 30 pixels in from each side, and y stays in the upper third of the screen.
            // On a 320-high screen, y is drawn from randomRange(10, 86).
            this.x = GameUtil.randomRange(30, Screen.screenWidth - 30);
            this.y = GameUtil.randomRange(10, Screen.screenHeight / 3 - 20);
            this.state = 0;
            return;
         }
         break;
      case 4:
         ++this.frame;
         if(this.frame > this.frameCount - 1) {
            this.frame = 0;
         }

         // The counter only runs once a target exists. Every 20th tick the star snaps back to the
         // target and then moves by its velocity again, so the burst repeats from that point.
         if(targetX != -1) {
            ++this.state;
         }

         if(this.state == 20) {
            this.x = targetX;
            this.y = targetY;
            this.state = 0;
         }

         this.x += this.dx;
         this.y += this.dy;
      }

   }
}
