package standin;

/** Puts the stand-in's payment paths back after a test has replaced one. */
public final class PaymentRoutesForTests {

    public static void restore() {
        PaymentRoutes.register();
    }
}
