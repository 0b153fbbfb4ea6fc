// Part of the backend stand-in: goods options, orders, payment parameters, returns, logistics.
package backend;

class OrderApi {
    static void register(final Backend b) {
    }
}
