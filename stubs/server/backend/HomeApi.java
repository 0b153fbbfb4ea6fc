// Part of the backend stand-in: home page, search, new products, topics, sharing, nearby stores.
package backend;

class HomeApi {
    static void register(final Backend b) {
    }
}
