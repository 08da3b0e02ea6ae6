/*
 * The backend stand-in's endpoints of group G7 (J40–J42): wallet.
 */
package radish.server;

class WalletApi {

    static void register(Api api, Store store) {
    }
}
