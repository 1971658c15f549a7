/*
 * Part of the stand-in server (see StandInServer): the account paths.
 */
package standin;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register() {
    }
}
