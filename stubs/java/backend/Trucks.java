/*
 * Backend stand-in (see Backend.java): the endpoints of the trucks and other projects (bookings, bids, driver order taking), written from the app's callers.
 */
package backend;

import java.util.Map;

final class Trucks {

    static void routes(Map<String, Backend.Handler> r) {
    }
}
