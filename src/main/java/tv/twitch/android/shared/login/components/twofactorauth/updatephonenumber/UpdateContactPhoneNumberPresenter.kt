/*
 * Drives the screen that asks whether to sync the contact phone number; either choice registers
 * two-factor authentication for the injected phone number. A press event from the view delegate
 * starts the register call. Success routes to the verify screen and carries whether to sync, while
 * a failure response or an error routes back to the enable screen with a message. Each press is
 * also logged as a UI interaction, and each activation logs a page view.
 */
package tv.twitch.android.shared.login.components.twofactorauth.updatephonenumber

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.login.components.api.TwoFactorAuthApi
import tv.twitch.android.shared.login.components.pub.models.TwoFactorAuthRegisterResponse
import tv.twitch.android.shared.login.components.twofactorauth.router.TwoFactorAuthRouterImpl

class UpdateContactPhoneNumberPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val twoFactorAuthApi: TwoFactorAuthApi,
    private val twoFactorAuthRouter: TwoFactorAuthRouterImpl,
    private val pageViewTracker: PageViewTracker,
    @Named("2faPhoneNumber") private val currPhoneNumberInput: String,
) : RxPresenter<UpdateContactPhoneNumberViewDelegate.State, UpdateContactPhoneNumberViewDelegate>() {

    private var viewDelegate: UpdateContactPhoneNumberViewDelegate? = null

    private fun registerAndEnableTwoFactorAuth(shouldSyncPhoneNumber: Boolean) {
        // The request uses the injected number whichever button was pressed; only the flag
        // forwarded to the verify screen differs.
        twoFactorAuthApi.registerTwoFactorAuth(currPhoneNumberInput).asyncSubscribe(
            onSuccess = {
                when (it) {
                    is TwoFactorAuthRegisterResponse.Success -> {
                        twoFactorAuthRouter.showVerifyTwoFactorAuthentication(
                            fragmentActivity,
                            currPhoneNumberInput,
                            shouldSyncPhoneNumber
                        )
                    }
                    is TwoFactorAuthRegisterResponse.Failure -> {
                        // A Failure response passes its own message and shouldReAuth on, while
                        // onError below uses a generic string and leaves shouldReAuth null.
                        twoFactorAuthRouter.showEnableTwoFactorAuthentication(
                            fragmentActivity,
                            it.message,
                            it.shouldReAuth
                        )
                    }
                }
            },
            onError = {
                twoFactorAuthRouter.showEnableTwoFactorAuthentication(
                    fragmentActivity,
                    fragmentActivity.getString(R.string.generic_something_went_wrong)
                )
            }
        )
        // Runs right after subscribing, without waiting for the response, so the tap is logged
        // whether registration later succeeds or fails.
        trackButtonPress(shouldSyncPhoneNumber)
    }
    private fun trackButtonPress(shouldSyncPhoneNumber: Boolean) {
        // true maps to "continue" and false to "skip", matching the primary and secondary buttons.
        val buttonName = if (shouldSyncPhoneNumber) "continue" else "skip"
        pageViewTracker.uiInteraction(
            screenName = "enable_two_factor_auth_sync_contact_phone",
            itemName = buttonName,
            interactionType = "tap"
        )
    }

    override fun onActive() {
        super.onActive()
        pageViewTracker.pageView("enable_two_factor_auth_sync_contact_phone")
    }

    override fun attach(viewDelegate: UpdateContactPhoneNumberViewDelegate) {
        super.attach(viewDelegate)

        // The subscription is disposed when the view detaches, so a delegate from an earlier view
        // creation stops sending events.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                UpdateContactPhoneNumberViewDelegate.Event.UpdateNumberPressed -> {
                    registerAndEnableTwoFactorAuth(true)
                }
                UpdateContactPhoneNumberViewDelegate.Event.SkipUpdatePressed -> {
                    registerAndEnableTwoFactorAuth(false)
                }
                else -> {}
            }
        }
        this.viewDelegate = viewDelegate
    }

    companion object
}
