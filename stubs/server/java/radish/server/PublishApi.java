/*
 * The backend stand-in's endpoints of group G3 (J17–J19): publishing.
 */
package radish.server;

class PublishApi {

    static void register(Api api, Store store) {
    }
}
