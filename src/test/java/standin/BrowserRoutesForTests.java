package standin;

/** Puts the stand-in's browser paths back after a test has replaced one. */
public final class BrowserRoutesForTests {

    public static void restore() {
        BrowserRoutes.register();
    }
}
