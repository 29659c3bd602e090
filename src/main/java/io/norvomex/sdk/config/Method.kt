package io.norvomex.sdk.config

/**
 * The HTTP method of a protected endpoint.
 */
enum class Method {
    GET,
    POST
}
