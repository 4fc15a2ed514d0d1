// GameCanvas creates one and keeps nothing of it: this screen is never shown
public final class LogoScreen extends Screen {
}
