// Stand-in for me.pingwei.asynchttplibs.ssl.HttpDoneListener (the async HTTP library's raw-text
// callback): the answer of RookieHttpUtils.executePuts / executesPuts, on the main thread.
package me.pingwei.asynchttplibs.ssl;

public interface HttpDoneListener {

    /** The answer's data as JSON text. */
    void requestSuccess(String result);

    /** A non-zero answer code with its message, or -1 when the server could not be reached. */
    void requestFailed(int statusCode, String failedMessage);
}
