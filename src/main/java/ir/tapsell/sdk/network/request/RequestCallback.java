package ir.tapsell.sdk.network.request;

/** Hears RequestManager's raw answer: a success or a 401 as a response, any other failure as an error. */
public interface RequestCallback {
    /**
     * Called before any network work, also for requests that later fail.
     */
    void onStart();

    void onResponse(int statusCode, String responseString);

    /** statusCode is null when no response came. */
    void onError(Integer statusCode, Throwable e);
}
