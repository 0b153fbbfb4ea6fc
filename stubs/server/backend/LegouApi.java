// Part of the backend stand-in: Legou city and mall, categories, goods details, favourites, the exchange zone.
package backend;

class LegouApi {
    static void register(final Backend b) {
    }
}
