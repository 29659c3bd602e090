/*
 * Handles each expiry event from the expiring map by casting the key and the value, then asking
 * SdkController.retryIfExpired to act on its owner.
 */
package org.lanmelix.runtime;

import net.jodah.expiringmap.ExpirationListener;

/**
 * Handles expiration events by delegating to the SdkController.
 */
public final class ExpirationHandler implements ExpirationListener {

    public final SdkController owner;

    public ExpirationHandler(SdkController owner) {
        this.owner = owner;
    }

    @Override
    public final void expired(Object key, Object value) {
        // These casts throw ClassCastException if the map holds other key or value types.
        String identifier = (String) key;
        DomainData data = (DomainData) value;

        SdkController.retryIfExpired(owner);
    }
}
