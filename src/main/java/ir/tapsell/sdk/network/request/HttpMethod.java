/*
 * Chooses how RequestManager sends a request: only POST_JSON writes a JSON body, and GET uses the
 * connection's default method.
 */
package ir.tapsell.sdk.network.request;

public enum HttpMethod {
    GET, POST_JSON
}
