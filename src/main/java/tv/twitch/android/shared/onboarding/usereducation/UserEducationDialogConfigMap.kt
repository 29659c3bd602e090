/*
 * Picks the dialog config to show for a user education type. Five types have built-in configs,
 * each pairing a title, body text and large icon with a skip label. Any other type falls back to a
 * provider from the injected map keyed by type. Where both exist, the built-in entry wins over the
 * provider.
 */
package tv.twitch.android.shared.onboarding.usereducation

import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.resources.R.drawable
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.models.onboarding.UserEducationDialogConfig
import tv.twitch.android.models.onboarding.UserEducationImageType
import tv.twitch.android.models.onboarding.UserEducationType

@Singleton
class UserEducationDialogConfigMap @Inject constructor(private val configProviders: Map<UserEducationType, @JvmSuppressWildcards UserEducationDialogConfigProvider>) {

    private val userEducationTypeToDialogConfig = mapOf(
        UserEducationType.FOLLOWING to UserEducationDialogConfig(
            UserEducationType.FOLLOWING,
            string.following_title,
            1,
            textResId = string.live_user_education,
            imageType = UserEducationImageType.Icon(drawable.spot_follow_large),
            skipTextResId = string.skip
        ),

        UserEducationType.NOTIFICATION to UserEducationDialogConfig(
            UserEducationType.NOTIFICATION,
            string.notifications_title,
            1,
            textResId = string.notification_user_education,
            imageType = UserEducationImageType.Icon(drawable.spot_notification_large),
            skipTextResId = string.skip
        ),

        UserEducationType.BITS to UserEducationDialogConfig(
            UserEducationType.BITS,
            string.bits_user_education_title,
            1,
            textResId = string.bits_user_education,
            imageType = UserEducationImageType.Icon(drawable.spot_bits_large),
            skipTextResId = string.skip
        ),

        UserEducationType.EXTENSIONS to UserEducationDialogConfig(
            UserEducationType.EXTENSIONS,
            string.extensions_user_education_title,
            1,
            textResId = string.extensions_user_education,
            imageType = UserEducationImageType.Icon(drawable.spot_extensions_large),
            skipTextResId = string.skip
        ),

        UserEducationType.DISCOVER to UserEducationDialogConfig(
            UserEducationType.DISCOVER,
            string.discover_user_education_title,
            1,
            textResId = string.discover_user_education,
            imageType = UserEducationImageType.Icon(drawable.spot_discover_large),
            skipTextResId = string.skip
        )

    )

    /**
     * Returns null when neither the built-in table nor the injected providers know the type. For
     * example, FOLLOWING always returns its fixed entry, even if a provider is also bound for
     * FOLLOWING. A type missing from the table but bound in the map returns whatever its provider
     * builds.
     */
    fun fromUserEducationType(type: UserEducationType): UserEducationDialogConfig? {
        val dialogConfig = userEducationTypeToDialogConfig[type]
        return if (dialogConfig == null) {
            // The provider's getConfig runs on every lookup, and the result is not cached here, so
            // a provider may return a different config each time.
            configProviders[type]?.getConfig()
        } else {
            dialogConfig
        }
    }
}
