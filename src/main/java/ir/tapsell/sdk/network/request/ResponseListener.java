package ir.tapsell.sdk.network.request;

/** Hears a request's decoded answer, or its error. */
public interface ResponseListener<T> {
    void onStart();

    /**
     * T is the decoded body type, for example SuggestionResponse for ad suggestions.
     */
    void onSuccess(T response);

    void onError(int statusCode, Throwable e);
}
