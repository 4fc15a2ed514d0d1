/*
 * Holds every game image as a static field loaded through GameUtil.loadImage when the class is
 * first touched. The first use of any image, such as Effect reading Images.explosion, therefore
 * loads all of them at once. The field initializers run first in textual order, and then the
 * static block fills the two five-image trail arrays and the two menu images.
 */
import javax.microedition.lcdui.Image;

public final class Images {
   public static Image logo = GameUtil.loadImage("/logo.png");
   public static Image arrowUp = GameUtil.loadImage("/arrow_up.png");
   public static Image frame = GameUtil.loadImage("/khung.png");
   public static Image tiles = GameUtil.loadImage("/titles.png");
   public static Image arrow = GameUtil.loadImage("/muiten.png");
   public static Image explosion = GameUtil.loadImage("/ex3.png");
   public static Image background240 = GameUtil.loadImage("/240.png");
   public static Image background320 = GameUtil.loadImage("/320.png");
   public static Image wallpaper320 = GameUtil.loadImage("/nen320.png");
   public static Image fruit = GameUtil.loadImage("/qua.png");
   public static Image levelBadge = GameUtil.loadImage("/level.png");
   public static Image star = GameUtil.loadImage("/star.png");
   public static Image gate = GameUtil.loadImage("/cua.png");
   public static Image lightStar = GameUtil.loadImage("/lightStar.png");
   public static Image menuImage1;
   public static Image menuImage2;

   public static Image[] trailLeft;
   public static Image[] trailRight;

   static {
      // trailLeft and trailRight are parallel arrays: index i comes from d0i and d1i respectively,
      // and Effect draws them as pairs by index.
      Image[] images = new Image[5];
      images[0] = GameUtil.loadImage("/d00.png");
      images[1] = GameUtil.loadImage("/d01.png");
      images[2] = GameUtil.loadImage("/d02.png");
      images[3] = GameUtil.loadImage("/d03.png");
      images[4] = GameUtil.loadImage("/d04.png");
      trailLeft = images;
      images = new Image[5];
      images[0] = GameUtil.loadImage("/d10.png");
      images[1] = GameUtil.loadImage("/d11.png");
      images[2] = GameUtil.loadImage("/d12.png");
      images[3] = GameUtil.loadImage("/d13.png");
      images[4] = GameUtil.loadImage("/d14.png");
      trailRight = images;
      menuImage1 = GameUtil.loadImage("/menu1.png");
      menuImage2 = GameUtil.loadImage("/menu2.png");
   }
}
