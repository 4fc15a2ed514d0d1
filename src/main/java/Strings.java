/*
 * Holds the on-screen text and logo image for the current language in static fields, which
 * loadLanguage fills according to the value in language. Set language to 1 (English) or 2
 * (Vietnamese), then call loadLanguage before reading any field; until then every text field is
 * null. With any other language value the switch matches no case, so every field keeps what it
 * held.
 */
import javax.microedition.lcdui.Image;

public final class Strings
{
  public static String mainMenu[];
  public static String pauseMenu[];
  /**
   * Two help pages are allocated up front, but both entries stay null until loadLanguage assigns
   * them, and each call replaces both pages.
   */
  public static String helpLines[][] = new String[2][];
  public static String toggleValues[];
  public static String optionLabels[];
  public static String languageName;
  public static String theEndText;
  public static String helpTitle;
  public static String optionsTitle;
  public static String nextLabel;
  public static String preLabel;
  public static String backLabel;
  public static String selectLabel;
  public static String okLabel;
  /**
   * Starts at 2, so calling loadLanguage without first setting language loads the Vietnamese text.
   */
  public static int language = 2;
  public static String levelLabel;
  public static String retryLabel;
  public static Image logoImage;
  
  public static void
  loadLanguage ()
  {
    switch (Strings.language)
    {
      case 1:
        Strings.okLabel = "OK";
        Strings.selectLabel = "Select";
        Strings.levelLabel = "Level:";
        // Both cases build each array with the same length and entry order, so an index means the
        // same item in either language, e.g. mainMenu[4] is "EXIT" or "THOÁT" and pauseMenu[3] is
        // the quit entry.
        Strings.mainMenu = new String[]{ "PLAY GAME", "HELP", "OPTIONS", "OTHER GAMES", "EXIT" };
        Strings.pauseMenu = new String[]{ "CONTINUE", "HELP", "OPTIONS", "QUIT GAME" };
        Strings.theEndText = "THE END";
        Strings.helpTitle = "HELP";
        Strings.helpLines[0] = new String[]{
        "Move the same colored box",
        "to remove them on the slider.",
        "You will complete the exercises",
        "after removing all stones and",
        "move all box next.",
        "Press the star key(*) to see",
        "camera"
      };
        Strings.helpLines[1] = new String[]{
        "you are only allowed to move",
        "left or right when the green",
        "arrow appears. if there are",
        "three boxes have the same",
        "shape they must remove them",
        "all at once"
    };
        Strings.nextLabel = "Next";
        Strings.preLabel = "Pre";
        Strings.backLabel = "Back"; 
        Strings.optionsTitle = "OPTIONS";
        // Entry order here is language, music, vibration in both cases, matching the option rows
        // that index it.
        Strings.optionLabels = new String[] { "Language:", "Music:", "Vibration:" };
        Strings.languageName = "English";
        // Index 0 is the off text and index 1 the on text, so a 0/1 setting selects its label
        // directly.
        Strings.toggleValues = new String[] { "Off", "On" };
        Strings.retryLabel = "Retry";
        // The logo is loaded again on every call, using a different image path for each language.
        Strings.logoImage = GameUtil.loadImage ("/E.png");
      break;
      case 2:
        Strings.okLabel = "OK";
        Strings.selectLabel = "Chọn";
        Strings.levelLabel = "Màn:";
        Strings.helpTitle = "HƯỚNG DẪN";
        Strings.mainMenu = new String[]{ "CHƠI GAME", "HƯỚNG DẪN", "TÙY CHỌN", "GAME KHÁC", "THOÁT" };
        Strings.pauseMenu = new String[]{ "TIẾP TỤC", "HƯỚNG DẪN", "TÙY CHỌN", "THOÁT GAME" };
        Strings.theEndText = "KẾT THÚC";
        Strings.nextLabel = "Tiếp";
        Strings.preLabel = "Trước";
        Strings.backLabel = "Trở Về"; 
        Strings.helpLines[0] = new String[]{
        "Di chuyển các hộp có hình",
        "giống nhau để loại bỏ chúng",
        "trên thanh trượt.",
        "Bạn sẽ hoàn thành được màn",
        "chơi sau khi loại bỏ được toàn",
        "bộ hộp và chuyển tới màn",
        "tiếp theo.",
        "Nhấn phím sao(*) để dùng camera"
        };
        Strings.helpLines[1] = new String[]{
        "Bạn chỉ được phép di chuyển",
        "sang trái hay sang phải khi",
        "xuất hiện mũi tên xanh. Nếu",
        "có 3 hộp có hình giống nhau",
        "thì phải loại bỏ chúng cùng",
        "một lúc"
    };
      Strings.optionsTitle = "HIỆU CHỈNH";
      Strings.optionLabels = new String[] { "Ngôn ngữ:", "Nhạc:", "Rung:" };
      Strings.languageName = "Vietnam";
      Strings.toggleValues = new String[] { "Tắt", "Bật" };
      Strings.retryLabel = "Thử lại";
      Strings.logoImage = GameUtil.loadImage ("/V.png");
    break;
    }
  }
}
