/*
 * Decides, when the screen becomes active with a channel name, whether onboarding can be skipped,
 * by looking up that channel's stream. If the lookup succeeds it closes onboarding and opens the
 * stream. If it fails it shows an alert dialog built around the offline view delegate, whose
 * follow button resolves the user, follows the channel and may then ask for notification
 * permission. The dialogShown flag and the attached delegate are shared between the lifecycle
 * callback and the dialog path, so attachViewDelegate must run before the dialog can appear.
 */
package tv.twitch.android.feature.onboarding.skippable

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.onboarding.dagger.ONBOARDING_SCREEN_NAME
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.routing.routers.DiscoveryRouter
import tv.twitch.android.routing.routers.OnboardingRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.follow.button.FollowLocation
import tv.twitch.android.shared.follow.button.FollowProperties
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.shared.notifications.pub.INotificationsPermissionsHelper
import tv.twitch.android.shared.onboarding.OnboardingTracker
import tv.twitch.android.shared.player.network.stream.IStreamApi
import tv.twitch.android.shared.user.impl.UserProfileIconPresenter
import tv.twitch.android.shared.user.pub.ICoreUserApi

class SkippableOnboardingPresenter
@Inject
constructor(
    @Named(OnboardingRouter.SKIPPABLE_ONBOARDING_CHANNEL_NAME) private val channelName: String?,
    private val activity: FragmentActivity,
    private val streamApi: IStreamApi,
    private val userApi: ICoreUserApi,
    private val onboardingTracker: OnboardingTracker,
    private val followsManager: FollowsManager,
    private val onboardingRouter: OnboardingRouter,
    private val discoveryRouter: DiscoveryRouter,
    private val theatreRouter: TheatreRouter,
    private val dialogRouter: DialogRouter,
    @Named(ONBOARDING_SCREEN_NAME) private val screenName: String,
    private val userProfileIconPresenter: UserProfileIconPresenter,
    private val notificationsPermissionsHelper: INotificationsPermissionsHelper
) : BasePresenter() {

    // Set once the offline dialog is shown and never cleared here, so later onActive calls do not
    // repeat the stream lookup or stack a second dialog.
    private var dialogShown = false
    // Stays null until attachViewDelegate is called; while null, showOfflineDialog does nothing.
    private var offlineViewDelegate: SkippableOnboardingOfflineViewDelegate? = null

    init {
        // Registering lets the icon presenter receive this presenter's lifecycle events, and
        // setupAvailability is given the same screen name used for follow tracking.
        registerInternalObjectForLifecycleEvents(userProfileIconPresenter)
        userProfileIconPresenter.setupAvailability(screenName)
    }

    // Jumps straight into the channel's stream if it is available, otherwise offers to follow it.
    private fun maybeSkipOnboarding(channelName: String) {
        // Any error from the stream lookup is treated as the channel being offline and leads to
        // the follow dialog.
        asyncSubscribe(streamApi.getStreamFromChannelName(channelName),
            { streamModel ->
                onboardingRouter.popOnboarding(activity)
                // Onboarding is popped, Discover is shown, and then the stream opens in the
                // theatre with the remaining optional arguments passed as null.
                discoveryRouter.showDiscover(activity)
                theatreRouter.show(activity, streamModel, null, null, null)
            },
            { showOfflineDialog(channelName) }
        )
    }

    private fun showOfflineDialog(channelName: String) {
        // Without a delegate no dialog is shown and dialogShown stays false, so the next onActive
        // tries the stream lookup again.
        offlineViewDelegate?.let {
            userProfileIconPresenter.setup(UserProfileIconPresenter.SetupInfo.SetupForUser(
                channelName
            ))
            // The delegate is bound and the flag set before the dialog call, so the guard in
            // onActive already holds while the dialog is up.
            it.bind(channelName)
            dialogShown = true

            // The follow button dismisses the dialog at once without waiting for the follow; the
            // permissions prompt runs only if the follow Maybe emits, and the negative button and
            // the dismissal are each reported to the tracker separately.
            dialogRouter.showTwitchAlertDialog(
                activity = activity,
                positiveButton = TwitchAlertDialogButtonModel.Default(
                    text = activity.getString(R.string.onboarding_follow_streamer, channelName),
                    clickListener = { dialogDelegate ->
                        val user = userApi.getUser(channelName)
                        asyncSubscribe(user.flatMapMaybe { user ->
                            followsManager.followChannelOrShowErrorToast(
                                FollowProperties(
                                    channelName = user.name,
                                    channelId = user.id,
                                    displayName = user.displayName,
                                    screenName = screenName,
                                    source = FollowLocation.Onboarding
                                )
                            )
                        },
                            onSuccess = {
                                notificationsPermissionsHelper.maybeShowPermissionsDialog(activity)
                            }
                        )
                        dialogDelegate.dismiss()
                    }
                ),
                negativeButton = TwitchAlertDialogButtonModel.Default(
                    text = activity.getString(R.string.no_thanks),
                    clickListener = { onboardingTracker.noThanksButtonClicked() }
                ),
                extraBodyView = it.contentView,
                onDismiss = {
                    onboardingTracker.dismissDialog()
                }
            )
        }
    }

    // The delegate's profile view is handed to the icon presenter here, which the setup call in
    // showOfflineDialog relies on to show the channel's icon.
    fun attachViewDelegate(offlineViewDelegate: SkippableOnboardingOfflineViewDelegate) {
        this.offlineViewDelegate = offlineViewDelegate
        userProfileIconPresenter.attach(offlineViewDelegate.userProfileViewDelegate)
    }

    override fun onActive() {
        super.onActive()
        // onActive can run more than once, so the flag stops the lookup after the dialog has
        // appeared, and a null channel name skips the lookup entirely.
        if (!dialogShown) {
            channelName?.let { channel ->
                maybeSkipOnboarding(channel)
            }
        }
    }
}
