/*
 * Wraps page-state JSON; outside the module, only the factory can build one.
 */
package tv.twitch.android.shared.portal

data class InitialPageState internal constructor(internal val json: String) {
    companion object {
        fun createInitialPageState(json: String): InitialPageState =
            InitialPageState(json)
    }
}
