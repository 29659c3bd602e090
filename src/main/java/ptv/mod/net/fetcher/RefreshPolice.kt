package ptv.mod.net.fetcher

/**
 * DEFAULT skips the refresh while a request is still running.
 */
enum class RefreshPolice {
    DEFAULT
}
