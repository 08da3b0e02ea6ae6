/*
 * The backend stand-in's endpoints of group G5 (J25–J36): me and settings.
 */
package radish.server;

class MeApi {

    static void register(Api api, Store store) {
    }
}
