/*
 * Names the three policies a PolicySet can carry an update for.
 */
package tv.twitch.android.feature.tos.update.pub

enum class PolicyType {
    TERMS_OF_SERVICE,
    TERMS_OF_SALE,
    PRIVACY_NOTICE
}
