/*
 * Part of the stand-in server (see StandInServer): the browser paths.
 */
package standin;

final class BrowserRoutes {

    private BrowserRoutes() {
    }

    static void register() {
    }
}
