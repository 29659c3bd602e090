/*
 * Wraps an ExpiringMap whose entries each carry their own lifetime, counted from insertion, with
 * expiry callbacks delivered asynchronously to the given handler.
 */
package org.lanmelix.runtime

import net.jodah.expiringmap.ExpirationPolicy
import net.jodah.expiringmap.ExpiringMap

internal class ExpiringDomainDataMap(
    domainDataExpirationListener: ExpirationHandler,
) {
    val map: ExpiringMap<Any, Any>

    init {
        map = ExpiringMap.builder().expirationPolicy(ExpirationPolicy.CREATED).variableExpiration()
            .asyncExpirationListener(domainDataExpirationListener).build()
    }
}
