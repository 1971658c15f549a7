/*
 * Part of the stand-in server (see StandInServer): the payment paths.
 */
package standin;

final class PaymentRoutes {

    private PaymentRoutes() {
    }

    static void register() {
    }
}
