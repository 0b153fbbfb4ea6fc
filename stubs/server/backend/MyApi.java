// Part of the backend stand-in: profile, addresses, VIP, favourites list, messages, feedback, merchant application.
package backend;

class MyApi {
    static void register(final Backend b) {
    }
}
