/*
 * Input object with one required Boolean, hasDmaOptIn, that has no default.
 */
package tv.twitch.gql.type

data class DMAUserPreferencesInput(
    val hasDmaOptIn: Boolean
)
