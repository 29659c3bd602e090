/*
 * Keeps the local chat settings preferences file in step with the logged-in user's animated-emote
 * settings, and sends setting changes to remote APIs. On construction it subscribes to two
 * provider streams and writes each value they emit into the preferences file; those subscriptions
 * run until onDestroy disposes them. Each update method calls an API and, only on success, passes
 * the value the API returned to the user-info updater or account manager. The new-cheer-icon
 * callout flag lives only in the preferences file and involves no API call.
 */
package tv.twitch.android.shared.chat.settings.data

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import tv.twitch.android.core.user.LoggedInUserInfoProvider
import tv.twitch.android.core.user.LoggedInUserInfoUpdater
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.api.pub.chatsettings.AnimatedEmotesSettingCalloutApi
import tv.twitch.android.shared.api.pub.chatsettings.AnimatedEmotesSettingsApi
import tv.twitch.android.shared.chat.pub.api.ReadableChatColorsApi
import tv.twitch.android.shared.chat.settings.preferences.ChatSettingsPreferencesFile
import tv.twitch.android.util.addTo
import tv.twitch.android.util.safeSubscribe

class UserPreferencesServiceManager @Inject constructor(
    private val animatedEmotesSettingsApi: AnimatedEmotesSettingsApi,
    private val animatedEmotesSettingsCalloutApi: AnimatedEmotesSettingCalloutApi,
    private val readableChatColorsApi: ReadableChatColorsApi,
    private val twitchAccountManager: TwitchAccountManager,
    private val chatSettingsPreferencesFile: ChatSettingsPreferencesFile,
    private val loggedInUserInfoProvider: LoggedInUserInfoProvider,
    private val loggedInUserInfoUpdater: LoggedInUserInfoUpdater
) {

    /**
     * Holds both subscriptions started in init; they keep writing to the preferences file until
     * onDestroy is called.
     */
    private val initCompositeDisposable = CompositeDisposable()

    init {
        subscribeToAnimatedEmotesSettingChanges()
        subscribeToAnimatedEmotesSettingsCalloutDismissed()
    }

    private fun subscribeToAnimatedEmotesSettingChanges() {
        loggedInUserInfoProvider.animatedEmotesEnabledSettingObservable.safeSubscribe {
            chatSettingsPreferencesFile.isAnimatedEmotesEnabled = it
        }.addTo(initCompositeDisposable)
    }

    private fun subscribeToAnimatedEmotesSettingsCalloutDismissed() {
        loggedInUserInfoProvider.animatedEmotesSettingsCalloutDismissedObservable.safeSubscribe {
            chatSettingsPreferencesFile.hasDismissedAnimatedEmotesPrivateCallout = it
        }.addTo(initCompositeDisposable)
    }

    /**
     * Skips the network only when both conditions hold: for example, eligible=true with the local
     * flag still false queries the API. The API's answer is then passed to the updater.
     */
    fun fetchAnimatedEmotesSettingCalloutDismissed(isPrivateCalloutEligible: Boolean): Single<Boolean> {
        return if (isPrivateCalloutEligible && chatSettingsPreferencesFile.hasDismissedAnimatedEmotesPrivateCallout) {
            Single.just(true)
        } else {
            animatedEmotesSettingsCalloutApi.isEmoteAnimationsSettingCalloutDismissed().doOnSuccess {
                loggedInUserInfoUpdater.notifyAnimatedEmotesSettingsCalloutDismissed(it)
            }
        }
    }

    fun onDestroy() {
        initCompositeDisposable.dispose()
    }

    fun updateAnimatedEmotesPreference(isEnabled: Boolean): Single<Boolean> {
        return animatedEmotesSettingsApi.setAnimatedEmotesEnabledPreference(isEnabled).doOnSuccess {
            loggedInUserInfoUpdater.notifyAnimatedEmotesSettingChanged(it)
        }
    }

    fun updateAnimatedEmotesSettingCalloutDismissed(isDismissed: Boolean): Single<Boolean> {
        return animatedEmotesSettingsCalloutApi.setAnimatedEmotesSettingsCalloutDismissed(isDismissed).doOnSuccess {
            loggedInUserInfoUpdater.notifyAnimatedEmotesSettingsCalloutDismissed(it)
        }
    }

    fun getNewCheerIconSettingCalloutDismissed(): Boolean {
        return chatSettingsPreferencesFile.hasDismissedNewCheerIconPrivateCallout
    }

    /**
     * Returns the value read back from the preferences file after the write, not the argument
     * itself.
     */
    fun updateNewCheerIconSettingCalloutDismissed(isDismissed: Boolean): Boolean {
        chatSettingsPreferencesFile.hasDismissedNewCheerIconPrivateCallout = isDismissed
        return chatSettingsPreferencesFile.hasDismissedNewCheerIconPrivateCallout
    }

    /**
     * The account manager is updated from the API response before map reduces it to its boolean
     * flag, and neither step runs if the call fails.
     */
    fun updateReadableChatColorsPreference(isEnabled: Boolean): Single<Boolean> {
        return readableChatColorsApi.setReadableChatColorPreference(isEnabled)
            .doOnSuccess {
                twitchAccountManager.setReadableChatColorsEnabled(it.isReadableChatColorsEnabled)
            }
            .map {
                it.isReadableChatColorsEnabled
            }
    }
}
