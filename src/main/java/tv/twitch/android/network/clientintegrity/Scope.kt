/*
 * Login state a cached token belongs to. A change forces a refetch.
 */
package tv.twitch.android.network.clientintegrity

enum class Scope {
    LOGGED_IN,
    LOGGED_OUT
}
