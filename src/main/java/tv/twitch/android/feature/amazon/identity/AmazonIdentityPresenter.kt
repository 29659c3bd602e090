/*
 * Builds a ConnectAdIdentityInput from the device's build fields, the ad identity manager and the
 * secure Android id, then sends it as a GraphQL mutation. onActive is the only entry point. The
 * due check reads two pref values that only the mutation's success callback writes, so a skipped
 * or failed attempt leaves them as they were and the next activation checks again.
 */
package tv.twitch.android.feature.amazon.identity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.apollographql.apollo3.api.Optional
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.video.ads.sdk.sis.AdIdentityManager
import tv.twitch.android.util.CurrentTimeMillisProvider
import tv.twitch.android.util.Logger
import tv.twitch.gql.RegisterAmazonIdentityMutation
import tv.twitch.gql.type.AdPlatform
import tv.twitch.gql.type.ConnectAdIdentityInput
import tv.twitch.gql.type.MobileAdIdentityInput
import tv.twitch.gql.type.MobileDeviceInfo

/**
 * Connects the signed-in user's mobile ad identity (advertising id and limit-ad-tracking flag) to
 * this device. It runs when the hosting screen becomes active and is repeated only for another
 * user or once the last registration is a day old; the prefs remember who was registered and
 * when. Without an advertising id nothing is sent.
 */
class AmazonIdentityPresenter @Inject constructor(
    private val context: Context,
    private val prefs: AmazonIdentityPrefs,
    private val twitchAccountManager: TwitchAccountManager,
    private val graphQlService: GraphQlService,
    private val adIdentityManager: AdIdentityManager,
    private val currentTimeMillisProvider: CurrentTimeMillisProvider,
    private val experience: Experience
) : BasePresenter() {

    override fun onActive() {
        super.onActive()
        maybeRegisterIdentity()
    }

    /**
     * Due when the stored user differs, or when at least REGISTER_INTERVAL_MS has passed since the
     * stored time: stored 1,000 and now 86,401,000 give a gap of 86,400,000, exactly the interval,
     * so it is due.
     */
    private fun isRegistrationDue(userId: Int): Boolean =
        prefs.userIdRegistered != userId ||
            currentTimeMillisProvider.currentTimeMillis() - prefs.lastRegisterTimeMs >= REGISTER_INTERVAL_MS

    @SuppressLint("HardwareIds")
    private fun maybeRegisterIdentity() {
        if (!twitchAccountManager.isLoggedIn) return
        val userId = twitchAccountManager.userId
        if (!isRegistrationDue(userId)) return
        // A null or blank advertising id ends the attempt before any request, and the prefs stay
        // unchanged.
        val advertisingId = adIdentityManager.IDFA?.takeIf { it.isNotBlank() } ?: return

        // lmt is true only for the exact string "1"; null or any other value sends false. A
        // missing http.agent property or ANDROID_ID is sent as an empty string.
        val input = ConnectAdIdentityInput(
            mobile = Optional.Present(
                MobileAdIdentityInput(
                    deviceInfo = MobileDeviceInfo(
                        make = Build.MANUFACTURER,
                        model = Build.MODEL,
                        os = OS_NAME,
                        osVersion = Build.VERSION.RELEASE
                    ),
                    lmt = adIdentityManager.limitAdTracking == LIMIT_AD_TRACKING_ON,
                    mAID = advertisingId,
                    platform = if (experience.isTablet()) AdPlatform.ANDROID_TABLET else AdPlatform.ANDROID_PHONE,
                    userAgent = System.getProperty("http.agent").orEmpty()
                )
            ),
            targetDeviceID = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        )
        asyncSubscribe(
            graphQlService.singleForMutation(RegisterAmazonIdentityMutation(input), { data -> data }),
            {
                // Stores the userId read before the request, together with the time the success
                // arrived rather than the time the request was sent.
                prefs.userIdRegistered = userId
                prefs.lastRegisterTimeMs = currentTimeMillisProvider.currentTimeMillis()
            },
            { error -> Logger.e("Amazon identity registration failed", error) }
        )
    }

    private companion object {
        /**
         * 86,400,000 ms, one day.
         */
        const val REGISTER_INTERVAL_MS = 24 * 60 * 60 * 1000L
        const val OS_NAME = "Android"
        const val LIMIT_AD_TRACKING_ON = "1"
    }
}
