/*
 * Stand-in for the identity SDK (not on the build path: the maker's own library). No sign-in service is
 * reachable here, so it only lets the project's code run: there is never a signed-in account.
 * Only the members the project calls.
 */
package com.amazon.identity.auth.device;

public class AuthError extends Exception {
    public enum ERROR_CATEGORY { ACTION, BAD_REQUEST, NETWORK, INTERNAL, UNKNOWN }

    public enum ERROR_TYPE {
        ERROR_INVALID_TOKEN, ERROR_INVALID_GRANT, ERROR_INVALID_CLIENT, ERROR_INVALID_SCOPE,
        ERROR_UNAUTHORIZED_CLIENT, ERROR_WEBVIEW_SSL, ERROR_ACCESS_DENIED, ERROR_COM, ERROR_IO,
        ERROR_BAD_PARAM, ERROR_JSON, ERROR_PARSE, ERROR_SERVER_REPSONSE, ERROR_DATA_STORAGE,
        ERROR_THREAD, ERROR_DCP_DMS, ERROR_FORCE_UPDATE, ERROR_REVOKE_AUTH, ERROR_AUTH_DIALOG,
        ERROR_BAD_API_PARAM, ERROR_INIT, ERROR_RESOURCES, ERROR_DIRECTED_ID_NOT_FOUND,
        ERROR_INVALID_API, ERROR_SECURITY, ERROR_UNKNOWN, ERROR_REGISTRATION,
        ERROR_MISSING_CODE_CHALLENGE, ERROR_MISSING_TOKEN_FOR_REQUIRED_SCOPES
    }

    private final ERROR_TYPE type;
    private final ERROR_CATEGORY category;

    public AuthError(String message, ERROR_TYPE type, ERROR_CATEGORY category) {
        super(message);
        this.type = type;
        this.category = category;
    }

    public ERROR_TYPE getType() {
        return type;
    }

    public ERROR_CATEGORY getCategory() {
        return category;
    }
}
