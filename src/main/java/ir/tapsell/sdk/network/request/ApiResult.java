package ir.tapsell.sdk.network.request;

/** What a request gave: the status code and body, or the error when no response came. */
public class ApiResult {
    private final int code;
    private final String body;
    private final Throwable error;

    public ApiResult(int code, String body, Throwable error) {
        this.code = code;
        this.body = body;
        this.error = error;
    }

    /**
     * A code of 0, a null body and a non-null error together mark that no response came.
     */
    public static ApiResult error(Throwable e) {
        return new ApiResult(0, null, e);
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    public Throwable getError() {
        return error;
    }
}
