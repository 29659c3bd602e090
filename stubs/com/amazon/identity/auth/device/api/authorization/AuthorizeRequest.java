/*
 * Stand-in for the identity SDK (not on the build path: the maker's own library). No sign-in service is
 * reachable here, so it only lets the project's code run: there is never a signed-in account.
 * Only the members the project calls.
 */
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.api.workflow.RequestContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AuthorizeRequest {
    public enum GrantType { ACCESS_TOKEN }

    private final RequestContext requestContext;
    private final List<Scope> scopes;
    private final GrantType grantType;

    private AuthorizeRequest(RequestContext requestContext, List<Scope> scopes, GrantType grantType) {
        this.requestContext = requestContext;
        this.scopes = scopes;
        this.grantType = grantType;
    }

    public RequestContext getRequestContext() {
        return requestContext;
    }

    public static final class Builder {
        private final RequestContext requestContext;
        private final List<Scope> scopes = new ArrayList<>();
        private GrantType grantType = GrantType.ACCESS_TOKEN;

        public Builder(RequestContext requestContext) {
            this.requestContext = requestContext;
        }

        public Builder addScopes(Scope... scopes) {
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public Builder forGrantType(GrantType grantType) {
            this.grantType = grantType;
            return this;
        }

        public AuthorizeRequest build() {
            return new AuthorizeRequest(requestContext, new ArrayList<>(scopes), grantType);
        }
    }
}
