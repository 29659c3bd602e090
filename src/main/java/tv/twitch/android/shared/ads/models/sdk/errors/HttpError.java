/*
 * Catalog of HTTP status codes used as ad errors, each with a numeric code and a message. Static
 * lookups turn a raw status int into a constant, and any code not listed falls back to
 * HTTP_UNKNOWN. Each instance reports the HTTP_ERROR type, is never fatal and maps to
 * VASTError.UNDEFINED_ERROR. toString joins the type, name, code and message for logs.
 */
package tv.twitch.android.shared.ads.models.sdk.errors;

public enum HttpError implements AmazonVideoAdsError {
    HTTP_OK(200, "HTTP Status-Code 200: OK."),
    HTTP_CREATED(201, "HTTP Status-Code 201: Created."),
    HTTP_ACCEPTED(202, "HTTP Status-Code 202: Accepted."),
    HTTP_NOT_AUTHORITATIVE(203, "HTTP Status-Code 203: Non-Authoritative Information."),
    HTTP_NO_CONTENT(204, "HTTP Status-Code 204: No Content."),
    HTTP_RESET(205, "HTTP Status-Code 205: Reset Content."),
    HTTP_PARTIAL(206, "HTTP Status-Code 206: Partial Content."),
    HTTP_MULT_CHOICE(300, "HTTP Status-Code 300: Multiple Choices."),
    HTTP_MOVED_PERM(301, "HTTP Status-Code 301: Moved Permanently."),
    HTTP_MOVED_TEMP(302, "HTTP Status-Code 302: Temporary Redirect."),
    HTTP_SEE_OTHER(303, "HTTP Status-Code 303: See Other."),
    HTTP_NOT_MODIFIED(304, "HTTP Status-Code 304: Not Modified."),
    HTTP_USE_PROXY(305, "HTTP Status-Code 305: Use Proxy."),
    HTTP_BAD_REQUEST(400, "HTTP Status-Code 400: Bad Request."),
    HTTP_UNAUTHORIZED(401, "HTTP Status-Code 401: Unauthorized."),
    HTTP_PAYMENT_REQUIRED(402, "HTTP Status-Code 402: Payment Required."),
    HTTP_FORBIDDEN(403, "HTTP Status-Code 403: Forbidden."),
    HTTP_NOT_FOUND(404, "HTTP Status-Code 404: Not Found."),
    HTTP_BAD_METHOD(405, "HTTP Status-Code 405: Method Not Allowed."),
    HTTP_NOT_ACCEPTABLE(406, "HTTP Status-Code 406: Not Acceptable."),
    HTTP_PROXY_AUTH(407, "HTTP Status-Code 407: Proxy Authentication Required."),
    HTTP_CLIENT_TIMEOUT(408, "HTTP Status-Code 408: Request Time-Out."),
    HTTP_CONFLICT(409, "HTTP Status-Code 409: Conflict."),
    HTTP_GONE(410, "HTTP Status-Code 410: Gone."),
    HTTP_LENGTH_REQUIRED(411, "HTTP Status-Code 411: Length Required."),
    HTTP_PRECON_FAILED(412, "HTTP Status-Code 412: Precondition Failed."),
    HTTP_ENTITY_TOO_LARGE(413, "HTTP Status-Code 413: Request Entity Too Large."),
    HTTP_REQ_TOO_LONG(414, "HTTP Status-Code 414: Request-URI Too Large."),
    HTTP_UNSUPPORTED_TYPE(415, "HTTP Status-Code 415: Unsupported Media Type."),
    /**
     * HTTP_SERVER_ERROR and HTTP_INTERNAL_ERROR both carry 500. Because getError returns the first
     * match in declaration order, getError(500) always yields HTTP_SERVER_ERROR and never
     * HTTP_INTERNAL_ERROR.
     */
    HTTP_SERVER_ERROR(500, "HTTP Status-Code 500: Internal Server Error."),
    HTTP_INTERNAL_ERROR(500, "HTTP Status-Code 500: Internal Server Error."),
    HTTP_NOT_IMPLEMENTED(501, "HTTP Status-Code 501: Not Implemented."),
    HTTP_BAD_GATEWAY(502, "HTTP Status-Code 502: Bad Gateway."),
    HTTP_UNAVAILABLE(503, "HTTP Status-Code 503: Service Unavailable."),
    HTTP_GATEWAY_TIMEOUT(504, "HTTP Status-Code 504: Gateway Timeout."),
    HTTP_VERSION(505, "HTTP Status-Code 505: HTTP Version Not Supported."),
    HTTP_UNKNOWN(600, "Unknown HTTP Error.");
    
    private final int errorCode;
    private final String errorDetails;

    private HttpError(int errorCode, String errorDetails) {
        this.errorCode = errorCode;
        this.errorDetails = errorDetails;
    }

    /**
     * Linear scan over values(), which copies the constants array on each call. Codes missing from
     * the table fall through to HTTP_UNKNOWN. For example, getError(418) and getError(100) both
     * give HTTP_UNKNOWN with code 600, and so does getError(600) through its own match.
     */
    public static HttpError getError(int i) {
        for (HttpError httpError : values()) {
            if (httpError.getErrorCode() == i) {
                return httpError;
            }
        }
        return undefinedError();
    }

    /**
     * Static overload keyed by a raw code. It returns the fallback's "Unknown HTTP Error." for
     * unlisted codes and never null.
     */
    public static String getErrorDetails(int i) {
        return getError(i).getErrorDetails();
    }

    /**
     * Gives the constant name for a raw code, e.g. getErrorName(503) is "HTTP_UNAVAILABLE" and
     * getErrorName(999) is "HTTP_UNKNOWN".
     */
    public static String getErrorName(int i) {
        return getError(i).getErrorName();
    }

    public static HttpError undefinedError() {
        return HTTP_UNKNOWN;
    }

    @Override // tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError
    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorDetails() {
        return this.errorDetails;
    }

    public String getErrorName() {
        return name();
    }

    @Override // tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError
    public AmazonVideoAdsError.ErrorType getErrorType() {
        return AmazonVideoAdsError.ErrorType.HTTP_ERROR;
    }

    /**
     * Non-fatal for every constant, success codes such as HTTP_OK included, so fatality never
     * depends on the status.
     */
    @Override // tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError
    public boolean isFatal() {
        return false;
    }

    /**
     * No per-status mapping: every HTTP error converts to UNDEFINED_ERROR, code 900.
     */
    @Override // tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError
    public VASTError toVASTError() {
        return VASTError.undefinedError();
    }

    /**
     * Builds type, name, code in parentheses and message. For example, getError(404) prints the
     * type, then ":HTTP_NOT_FOUND(404) - HTTP Status-Code 404: Not Found."
     */
    @Override // tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError, java.lang.Enum
    public String toString() {
        return getErrorType() + ":" + getErrorName() + "(" + getErrorCode() + ") - " + getErrorDetails();
    }
}
