/*
 * The backend stand-in's endpoints of group G2 (J10–J16): posts, notices and profiles.
 */
package radish.server;

class PostsApi {

    static void register(Api api, Store store) {
    }
}
