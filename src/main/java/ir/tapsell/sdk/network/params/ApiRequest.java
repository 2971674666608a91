/*
 * Mutable holder for one outgoing request's URL, query parameters, body, HTTP method and path
 * lists, read back by ApiRequests.send.
 */
package ir.tapsell.sdk.network.params;

import ir.tapsell.sdk.network.request.HttpMethod;

import java.util.Map;

public class ApiRequest {
    private String url;
    private Map<String, String> params;
    private Object body;
    private HttpMethod method;
    private String[] pathSegments;
    /**
     * ApiRequests.send treats only the value 1 specially, routing the call through a status
     * listener; the default 0 and every other value send it plainly.
     */
    private int retries = 0;

    /**
     * Saved to app settings together with pathSegments when the status-routed request succeeds or
     * fails with a 500.
     */
    private String[] extraPaths;

    public String getUrl() {
        return url;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPathSegments(String[] pathSegments) {
        this.pathSegments = pathSegments;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setExtraPaths(String[] extraPaths) {
        this.extraPaths = extraPaths;
    }

    public Object getBody() {
        return body;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public int getRetries() {
        return retries;
    }

    public String[] getPathSegments() {
        return pathSegments;
    }

    public String[] getExtraPaths() {
        return extraPaths;
    }
}
