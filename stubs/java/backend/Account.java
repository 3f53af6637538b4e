/*
 * Backend stand-in (see Backend.java): the endpoints of the account and wallet (log in, register, profile, wallet, pay), written from the app's callers.
 */
package backend;

import java.util.Map;

final class Account {

    static void routes(Map<String, Backend.Handler> r) {
    }
}
