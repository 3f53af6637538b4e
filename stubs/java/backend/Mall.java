/*
 * Backend stand-in (see Backend.java): the endpoints of the points mall (goods, cart, orders, addresses, collection), written from the app's callers.
 */
package backend;

import java.util.Map;

final class Mall {

    static void routes(Map<String, Backend.Handler> r) {
    }
}
