/*
 * Backend stand-in (see Backend.java): the endpoints of the franchise sign-ups and classified ads, written from the app's callers.
 */
package backend;

import java.util.Map;

final class Cooperate {

    static void routes(Map<String, Backend.Handler> r) {
    }
}
