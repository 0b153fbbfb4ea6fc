// Part of the backend stand-in: one-card home, merchants, stores and their classes.
package backend;

class OneCardApi {
    static void register(final Backend b) {
    }
}
