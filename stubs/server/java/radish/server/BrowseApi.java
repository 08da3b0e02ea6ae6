/*
 * The backend stand-in's endpoints of group G1 (J02–J09): start, home and browsing.
 */
package radish.server;

class BrowseApi {

    static void register(Api api, Store store) {
    }
}
