// Part of the backend stand-in: one-card balance and histories, points, distribution, withdrawals, sub-cards.
package backend;

class MoneyApi {
    static void register(final Backend b) {
    }
}
