/*
 * Backend stand-in (see Backend.java): the endpoints of the hire people (offers, orders, workers), written from the app's callers.
 */
package backend;

import java.util.Map;

final class Rent {

    static void routes(Map<String, Backend.Handler> r) {
    }
}
