/*
 * Decides whether to prompt for a postal code before a purchase and reports the outcome as a
 * Maybe<Boolean>. Cheap local checks run first, then the user's stored residence is fetched. If
 * the residence is incomplete, the dialog is opened through BillingRouter and the first event from
 * PostalCodeEventDispatcher becomes the result. The current user id is saved in billing
 * preferences when a postal code is captured or the residence is already complete, so later calls
 * for that user return empty without a network request.
 */
package tv.twitch.android.shared.billing.postalcodecapture

import androidx.fragment.app.FragmentActivity
import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.api.pub.billing.UserResidenceApi
import tv.twitch.android.shared.api.pub.billing.UserResidenceResponse
import tv.twitch.android.shared.billing.data.BillingSharedPreferenceFile
import tv.twitch.android.shared.billing.router.BillingRouter
import tv.twitch.android.shared.fused.locale.FusedLocaleProvider
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.util.async
import tv.twitch.android.util.mainThread

class PostalCodeCapturePresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val collectPostalCodeExperiment: CollectPostalCodeExperiment,
    private val localeProvider: FusedLocaleProvider,
    private val userResidenceApi: UserResidenceApi,
    private val billingRouter: BillingRouter,
    private val postalCodeEventDispatcher: PostalCodeEventDispatcher,
    private val billingSharedPreferenceFile: BillingSharedPreferenceFile,
    private val accountManager: TwitchAccountManager,
) : BasePresenter() {
    fun maybeShowPostalCodePrompt(
        productType: CommerceProductType,
    ): Maybe<Boolean> {
        // All three checks must pass: the feature is enabled, the IP-derived country is in the
        // taxable list, and no record exists for the current user. For example, a stored id equal
        // to the current user's id ends here with an empty Maybe.
        return if (collectPostalCodeExperiment.isFeatureEnabled() &&
            localeProvider.getCountryCodeFromIp() in UserResidenceApi.TAXABLE_COUNTRIES_LIST &&
            billingSharedPreferenceFile.postalCodeStoredUserId != accountManager.getUserId()
        ) {
            // The fetch result is mapped to whether to prompt, then moved to the main thread
            // before flatMapMaybe, which may open the dialog.
            userResidenceApi.fetchUserResidence()
                .map { userResidenceResponse ->
                    when (userResidenceResponse) {
                        is UserResidenceResponse.Available -> {
                            with(userResidenceResponse.userResidence) {
                                // Prompts if either the country code or the postal code is
                                // missing; any response other than Available also prompts.
                                countryCode.isBlank() || postalCode.isNullOrBlank()
                            }
                        }
                        else -> true
                    }
                }
                .mainThread()
                .flatMapMaybe { shouldShow ->
                    if (shouldShow) {
                        billingRouter.showPostalCodeCaptureDialog(activity, productType)
                        postalCodeEventDispatcher.observer()
                            .async()
                            .doOnNext { event ->
                                if (event is PostalCodeCaptureDialogPresenter.Event.PostalCodeCaptured) {
                                    billingSharedPreferenceFile.postalCodeStoredUserId = accountManager.getUserId()
                                }
                            }
                            .map {
                                // Captured, not-required and skipped events map to true, and any
                                // other event maps to false; only the first event is taken, so the
                                // Maybe emits at most once.
                                it is PostalCodeCaptureDialogPresenter.Event.PostalCodeCaptured ||
                                    it is PostalCodeCaptureDialogPresenter.Event.PostalCodeNotRequired ||
                                    it is PostalCodeCaptureDialogPresenter.Event.PostalCodePromptSkipped
                            }
                            .take(1)
                            .singleElement()
                    } else {
                        // The residence is already complete, so this user is remembered and
                        // nothing is emitted.
                        billingSharedPreferenceFile.postalCodeStoredUserId = accountManager.getUserId()
                        Maybe.empty()
                    }
                }
        } else {
            Maybe.empty()
        }
    }

}
