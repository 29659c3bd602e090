/*
 * Pairs an endpoint string with a Method, and as a data class it compares by value.
 */
package org.lanmelix.runtime

import io.norvomex.sdk.config.Method

data class InternalPath(val endpoint: String,
                        val method: Method
)
