/*
 * The backend stand-in's endpoints of group G9 (J46–J52): life services.
 */
package radish.server;

class LifeApi {

    static void register(Api api, Store store) {
    }
}
