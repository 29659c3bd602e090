/*
 * Stand-in for the identity SDK (not on the build path: the maker's own library). No sign-in service is
 * reachable here, so it only lets the project's code run: there is never a signed-in account.
 * Only the members the project calls.
 */
package com.amazon.identity.auth.device.api.authorization;

public class AuthorizeResult {
    private final String accessToken;

    public AuthorizeResult(String accessToken) {
        this.accessToken = accessToken;
    }

    /** Null when no account is signed in. */
    public String getAccessToken() {
        return accessToken;
    }
}
