/*
 * An IOException whose message always states that no token is available.
 */
package io.norvomex.sdk;

import java.io.IOException;

public final class NotReadyException extends IOException {
    public NotReadyException() {
        super("Token not available");
    }

}
