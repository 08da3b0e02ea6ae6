/*
 * The backend stand-in's endpoints of group G6 (J37–J39): organisation tools.
 */
package radish.server;

class OrgApi {

    static void register(Api api, Store store) {
    }
}
