/*
 * Backend stand-in (see Backend.java): the endpoints of the consignment market (goods, orders, sellers), written from the app's callers.
 */
package backend;

import java.util.Map;

final class Consignment {

    static void routes(Map<String, Backend.Handler> r) {
    }
}
