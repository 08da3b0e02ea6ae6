/*
 * The backend stand-in's endpoints of group G8 (J43–J45): messages.
 */
package radish.server;

class ChatApi {

    static void register(Api api, Store store) {
    }
}
