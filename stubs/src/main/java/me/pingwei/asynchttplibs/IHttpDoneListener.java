// Stand-in for me.pingwei.asynchttplibs.IHttpDoneListener (the async HTTP library's callback):
// the answer of RookieHttpUtils.executePut, delivered on the main thread.
package me.pingwei.asynchttplibs;

public interface IHttpDoneListener {

    /** The answer's data, read into the class of the params that were sent; subUrl as called. */
    <W> void requestSuccess(W w, String subUrl);

    /** A non-zero answer code with its message, or -1 when the server could not be reached. */
    void requestFailed(int statusCode, String failedMessage, String subUrl);
}
