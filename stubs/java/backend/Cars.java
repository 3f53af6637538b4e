/*
 * Backend stand-in (see Backend.java): the endpoints of the express cars (bookings, driver order taking, discounts, driver data), written from the app's callers.
 */
package backend;

import java.util.Map;

final class Cars {

    static void routes(Map<String, Backend.Handler> r) {
    }
}
