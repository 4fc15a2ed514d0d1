// GameCanvas creates one and keeps nothing of it: no job reaches this screen
public final class LogoScreen extends Screen {
}
