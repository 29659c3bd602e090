/*
 * Holds the protocol prefix, method, domain, port and endpoint paths that a request can be matched
 * against, and is built through the companion factories.
 */
package io.norvomex.sdk.config

import java.io.Serializable
import org.lanmelix.runtime.InternalPath
import org.lanmelix.runtime.WildcardMatcher

open class Config(
    protocol: Protocol,
    val type: Method,
    val domain: String,
    val port: Int,
    vararg endpoints: String
) :
    Serializable {

    val formattedProtocol = protocol.formatted()

    companion object {
        @JvmOverloads
        fun create(
            type: Method,
            domain: String,
            vararg endpoints: String
        ): Config = create(Protocol.HTTPS, type, domain, -1, *endpoints)

        // Always uses HTTPS; only domain and port come from config, while the method and the
        // single endpoint come from internalPath.
        internal fun createConfigForInternalEndpoints(config: Config, internalPath: InternalPath): Config =
            create(Protocol.HTTPS, internalPath.method, config.domain, config.port, internalPath.endpoint)

        @JvmOverloads
        fun create(
            protocol: Protocol,
            type: Method,
            domain: String,
            port: Int,
            vararg endpoints: String
        ): Config = Config(protocol, type, domain, port, *endpoints)
    }

    /**
     * This is declared before init, so the list already exists when init fills it; there,
     * endpoints names the vararg parameter.
     */
    val endpoints = ArrayList<String>()

    init {
        endpoints.forEachIndexed { _, v ->
            this.endpoints.add(v)
        }
    }

    fun isMatch(path: String, checkWith: String) = WildcardMatcher.matches(path, checkWith)
}
