/*
 * The backend stand-in's endpoints of group G4 (J20–J24): account.
 */
package radish.server;

class AccountApi {

    static void register(Api api, Store store) {
    }
}
