import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Help screen with two pages, opened and closed behind a gate whose panels are fadeOffset pixels
 * wide from each screen edge. centerX means closed; 0 or less means open.
 */
public final class FadeScreen extends Screen {
    private int page;
    private int lineSpacing;
    private int fadeOffset;
    static int gameMode;
    private boolean fadingOut;
    private boolean backRequested;

    public FadeScreen() {
        this.fadeOffset = Screen.centerX;
        this.page = 0;
        this.lineSpacing = 20;
    }

    /**
     * Starts the opening. postUpdate narrows the gate by 6 pixels each frame, starting from
     * centerX.
     */
    public final void reset() {
        this.fadingOut = true;
        this.fadeOffset = Screen.centerX;
    }

    public final void update() {
        // Keys count only once the gate is fully open. Back also returns to the first page for the
        // next visit.
        if (Screen.pressedKeys[Screen.keySoftRight] && this.fadeOffset <= 0) {
            this.backRequested = true;
            this.page = 0;
        }
        if (Screen.pressedKeys[Screen.keyFire] && this.page == 0 && this.fadeOffset <= 0) {
            ++this.page;
            // Clearing here keeps the page 1 check below from seeing the same press and flipping
            // straight back to page 0.
            Screen.clearKeys();
        }
        if (Screen.pressedKeys[Screen.keyFire] && this.page == 1 && this.fadeOffset <= 0) {
            --this.page;
        }
        Screen.clearKeys();
    }

    public final void postUpdate() {
        if (this.backRequested) {
            this.fadeOffset += 6;
        }
        if (this.fadingOut) {
            this.fadeOffset -= 6;
        }
        // Closing clamps at centerX and then leaves: mode 0 goes to the menu, any other mode goes
        // back into the game.
        if (this.fadeOffset >= Screen.centerX) {
            this.fadeOffset = Screen.centerX;
            if (this.backRequested) {
                if (FadeScreen.gameMode == 0) {
                    // Music stops only when volume is 0 or less; otherwise it keeps playing into
                    // the menu.
                    if (MusicPlayer.volume <= 0) {
                        MusicPlayer.stopMusic();
                    }
                    GameCanvas.menuScreen.activate();
                } else {
                    FadeScreen.resumeGame();
                }
                this.backRequested = false;
            }
        }
        // With steps of 6 the offset can land at -1 or -2 and stay for a frame. From -3 down it
        // snaps to 0 and the opening ends.
        if (this.fadeOffset <= -3) {
            this.fadingOut = false;
            this.fadeOffset = 0;
        }
    }

    // Back to the game at its level, with the level's music, its gate opening
    static void resumeGame() {
        // Levels 1 to 16 share four tracks in blocks of four. Any other level, or volume 0 or
        // less, starts no track.
        if (MusicPlayer.volume > 0) {
            switch (GameScreen.level) {
                case 1:
                case 2:
                case 3:
                case 4: {
                    MusicPlayer.playMusic("/game.mid");
                    break;
                }
                case 5:
                case 6:
                case 7:
                case 8: {
                    MusicPlayer.playMusic("/game1.mid");
                    break;
                }
                case 9:
                case 10:
                case 11:
                case 12: {
                    MusicPlayer.playMusic("/game2.mid");
                    break;
                }
                case 13:
                case 14:
                case 15:
                case 16: {
                    MusicPlayer.playMusic("/game3.mid");
                    break;
                }
            }
        }
        GameCanvas.gameScreen.requestMenu = false;
        // The game screen starts from the same closed value this screen uses for its own gate.
        GameCanvas.gameScreen.slideOffset = Screen.centerX;
        GameCanvas.gameScreen.activate();
    }

    public final void paint(final Graphics graphics) {
        FadeScreen.paintBackground(graphics);
        Drawer.titleFont.drawString(graphics, Strings.helpTitle, Screen.centerX, Screen.screenHeight / 5 - 20, 2);
        for (int i = 0; i < Strings.helpLines[this.page].length; ++i) {
            // Each line is centred by half its width. With screenHeight 320, line i sits at y = 86
            // + 20 * i.
            Drawer.menuFont.drawString(graphics, Strings.helpLines[this.page][i], Screen.centerX - Drawer.menuFont.stringWidth(Strings.helpLines[this.page][i]) / 2, i * this.lineSpacing + Screen.screenHeight / 3 - 20, 0);
        }
        if (this.page == 0) {
            Drawer.softFont.drawString(graphics, Strings.nextLabel, Screen.centerX, Screen.screenHeight - 2 - Drawer.softFont.getHeight(), 2);
        }
        if (this.page == 1) {
            Drawer.softFont.drawString(graphics, Strings.preLabel, Screen.centerX, Screen.screenHeight - 2 - Drawer.softFont.getHeight(), 2);
        }
        Drawer.softFont.drawString(graphics, Strings.backLabel, Screen.screenWidth - Drawer.softFont.stringWidth(Strings.backLabel) - 14, Screen.screenHeight - 2 - Drawer.softFont.getHeight(), 0);
        // The gate is drawn only while it moves, so at rest nothing covers the text.
        if (this.fadingOut || this.backRequested) {
            FadeScreen.paintGate(graphics, this.fadeOffset);
        }
    }

    static void paintBackground(final Graphics graphics) {
        graphics.setColor(178, 168, 156);
        graphics.fillRect(0, 0, Screen.screenWidth, Screen.screenHeight);
        // On a 240 wide screen the 320x240 wallpaper is turned 90 degrees to fill it in portrait.
        // Other sizes show it centred and unrotated.
        if (Screen.screenWidth == 240) {
            graphics.drawRegion(Images.wallpaper320, 0, 0, 320, 240, Sprite.TRANS_ROT90, 0, 0, 0);
        } else {
            graphics.drawImage(Images.wallpaper320, Screen.screenWidth / 2, Screen.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    /**
     * The left image is mirrored and ends at x = fadeOffset, and the right one starts at its panel
     * edge. At centerX the two meet in the middle.
     */
    static void paintGate(final Graphics graphics, final int fadeOffset) {
        graphics.setColor(148, 138, 122);
        graphics.fillRect(0, 0, fadeOffset, Screen.screenHeight);
        graphics.fillRect(Screen.screenWidth - fadeOffset, 0, fadeOffset, Screen.screenHeight);
        graphics.drawRegion(Images.gate, 0, 0, Images.gate.getWidth(), Images.gate.getHeight(), Sprite.TRANS_MIRROR, fadeOffset, 0, Graphics.TOP | Graphics.RIGHT);
        graphics.drawImage(Images.gate, Screen.screenWidth - fadeOffset, 0, Graphics.TOP | Graphics.LEFT);
    }
}
