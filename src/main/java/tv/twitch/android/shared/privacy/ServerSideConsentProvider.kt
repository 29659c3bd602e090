/*
 * Holds the current user's server-side privacy consent in memory and sends consent changes to the
 * server. When the presenter becomes active, it compares the remembered user id (the account id
 * when logged in, otherwise a device id) with the current one. If they differ, it resets the state
 * to Empty and fetches consent through ConsentApi, first migrating any old local GDPR answer, then
 * publishes the result as Loaded and stores its TC data. Both update methods need a Loaded state,
 * and they publish the server's response through the same path, which the observe methods read by
 * filtering for Loaded.
 */
package tv.twitch.android.shared.privacy

import android.content.Context
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.gdpr.GdprConsentStatus
import tv.twitch.android.models.privacy.DmaUserPreferences
import tv.twitch.android.models.privacy.GdprTrackingModel
import tv.twitch.android.models.privacy.GdprUserPreferences
import tv.twitch.android.models.privacy.PrivacyLaw
import tv.twitch.android.models.privacy.PurposeOrFeatureConsentStatus
import tv.twitch.android.models.privacy.UserConsentScreen
import tv.twitch.android.models.privacy.UserConsentStatus
import tv.twitch.android.models.privacy.UserDataConsent
import tv.twitch.android.models.privacy.UserVendorConsent
import tv.twitch.android.models.privacy.VendorConsentSetting
import tv.twitch.android.network.graphql.GraphQlParseException
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.ads.pub.ConsentApi
import tv.twitch.android.shared.privacy.legaclylocal.LocalConsentProvider
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.UniqueDeviceIdentifier
import tv.twitch.android.util.flow

@Singleton
class ServerSideConsentProvider @Inject constructor(
    private val context: Context,
    private val localConsentProvider: LocalConsentProvider,
    private val consentPreferencesFile: ConsentPreferencesFile,
    private val twitchAccountManager: TwitchAccountManager,
    private val consentApi: ConsentApi,
    private val deviceIdentifier: UniqueDeviceIdentifier,
    branchVendorGatingPresenter: BranchVendorGatingPresenter,
    private val privacyConsentHolder: PrivacyConsentHolder,
    private val tcDataSharedPreferenceFile: TcDataSharedPreferenceFile
) : BasePresenter() {

    /**
     * Empty means nothing is loaded for the current user; its userDataConsent is null, so callers
     * can read dataSubject.value?.userDataConsent without checking the type.
     */
    private sealed class State {
        object Empty : State()
        data class Loaded(override val userDataConsent: UserDataConsent) : State()

        open val userDataConsent: UserDataConsent? = null
    }

    /**
     * Starts as Empty so the subject always holds a value; observers filter for Loaded, so they
     * see nothing until a fetch or update succeeds, and a reset to Empty is not passed on to them.
     */
    private val dataSubject = BehaviorSubject.createDefault<State>(State.Empty)
    /**
     * Has no replay, so only subscribers present when a migration succeeds receive its status.
     */
    private val gdprMigrationSubject = PublishSubject.create<GdprConsentStatus>()
    /**
     * Set to true by either update method and never set back to false here.
     */
    private val hasUserSubmittedConsentPreferences = BehaviorSubject.createDefault(false)
    /**
     * Stays null until the first successful load or update, so the first onActive always triggers
     * a fetch because getUserId never returns null.
     */
    private var currentUserId: String? = null

    init {
        // Ties the branch gating presenter to this presenter's lifecycle and gives it a reference
        // back to this provider.
        registerSubPresenterForLifecycleEvents(branchVendorGatingPresenter)
        branchVendorGatingPresenter.bindServerSideConsentProvider(this)
    }

    private fun initialize() {
        // onActive emits Empty just before calling this, so a user change always reaches the
        // fetch; while consent is Loaded, nothing is fetched again.
        if (dataSubject.value is State.Empty) {
            // Captured once so the fetch, the migration flag and the recorded currentUserId all
            // use the same id even if login state changes during the request.
            val userId = getUserId()
            privacyConsentHolder.updateUserId(userId)
            asyncSubscribe(
                consentApi.fetchDataTrackingConsent(userId).doOnSuccess {
                    // The privacy law is recorded before any migration runs, so it is kept even if
                    // the migration request fails.
                    privacyConsentHolder.setPrivacyLawValue(it.consentOptions.privacyLawName)
                }.flatMap { consent ->
                    maybeMigrateGdprConsentSettings(
                        userId,
                        consent
                    )
                }, { onUserDataConsentUpdated(it, userId) }, { throwable ->
                    if (throwable is GraphQlService.TwitchGqlThrowable) {
                        // Only GraphQL parse errors are logged; every other failure is dropped,
                        // the state stays Empty and currentUserId is unchanged, so the next
                        // onActive tries again.
                        when (val error = throwable.error) {
                            is GraphQlParseException -> CrashReporterUtil.logNonFatalException(
                                error,
                                R.string.consent_model_parsing_error
                            )
                            else -> {}
                        }
                    }
                }
            )
        }
    }

    /**
     * GDPR users may already have answered the old local GDPR prompt. If explicit GDPR consent is needed
     * and that local answer has not been migrated yet, all vendor opt-ins are sent to the server with the
     * locally captured value.
     */
    private fun maybeMigrateGdprConsentSettings(
        userId: String,
        consent: UserDataConsent
    ): Single<UserDataConsent> {
        val localGdprConsentGiven = localConsentProvider.trackingConsentStatus
        // All three must hold: the server requires explicit GDPR consent, the old local prompt got
        // an explicit answer, and this user id has not migrated yet, so migration is tracked per
        // user or device id.
        val needsGdprMigration =
            consent.explicitConsentNeeded(PrivacyLaw.GDPR) && hasExplicitlyGivenLocalResponse() && !consentPreferencesFile.hasUserMigratedFromLocalGdpr(
                userId
            )

        return if (needsGdprMigration) {
            // Only EXPLICIT_CONSENT_GIVEN counts as consent; any other explicit answer denies
            // every vendor.
            val consentGiven = localGdprConsentGiven == GdprConsentStatus.EXPLICIT_CONSENT_GIVEN
            val updatedVendorConsentSettings =
                updateVendorConsentSettings(
                    consent.userVendorConsent.vendorConsentSettings,
                    consentGiven
                )
            // Sends only vendor settings, with null GDPR and DMA preferences, and the server's
            // response replaces the consent fetched above.
            consentApi.updateUserConsent(
                userId,
                PrivacyLaw.GDPR,
                updatedVendorConsentSettings,
                null,
                null,
            ).doOnSuccess {
                // The flag is set only on success, so a failed migration is attempted again on the
                // next load.
                consentPreferencesFile.setUserMigratedFromLocalGdpr(userId)
                gdprMigrationSubject.onNext(localGdprConsentGiven)
            }
        } else {
            Single.just(consent)
        }
    }

    /**
     * Applies the choice only under GDPR when skipDmaUpdate is false; otherwise returns the input
     * unchanged, including null. For example, GDPR with null preferences, consentGiven true and
     * skip false gives a new DmaUserPreferences(true).
     */
    private fun maybeUpdateDmaUserPreferences(
        dmaUserPreferences: DmaUserPreferences?,
        privacyLaw: PrivacyLaw,
        consentGiven: Boolean,
        skipDmaUpdate: Boolean,
    ): DmaUserPreferences? {
        return if (privacyLaw == PrivacyLaw.GDPR && !skipDmaUpdate) {
            dmaUserPreferences?.copy(consentGiven) ?: DmaUserPreferences(
                consentGiven,
            )
        } else {
            dmaUserPreferences
        }
    }

    /**
     * Shared endpoint for the fetch and both updates; recording the user id stops onActive from
     * fetching again for the same user, and TC data is stored only when the response has GDPR
     * preferences with tcData.
     */
    protected fun onUserDataConsentUpdated(consent: UserDataConsent, userId: String) {
        currentUserId = userId
        dataSubject.onNext(State.Loaded(consent))
        consent.gdprUserPreferences?.tcData?.let {
            tcDataSharedPreferenceFile.storeTcData(it)
        }
    }

    /**
     * Returns null when there are no GDPR preferences; otherwise every purpose and special feature
     * gets the same status, and the result is marked as set from the consent banner.
     */
    private fun updateGdprUserPreferences(
        gdprUserPreferences: GdprUserPreferences?,
        consentGiven: Boolean,
    ): GdprUserPreferences? {
        val consentStatus = if (consentGiven) UserConsentStatus.Given else UserConsentStatus.Denied
        return gdprUserPreferences?.copy(
            purpose = updatePurposeBasedConsentStatus(gdprUserPreferences.purpose, consentStatus),
            specialFeatureOptIns = updatePurposeBasedConsentStatus(
                gdprUserPreferences.specialFeatureOptIns,
                consentStatus,
            ),
            hasUserSetPurposeConsent = true,
            consentScreen = UserConsentScreen.CONSENT_BANNER,
        )
    }

    private fun updatePurposeBasedConsentStatus(
        list: List<PurposeOrFeatureConsentStatus>,
        status: UserConsentStatus,
    ): List<PurposeOrFeatureConsentStatus> {
        return list.map { it.copy(consentStatus = status) }
    }

    /**
     * Every vendor gets the same Given or Denied status; an empty list stays empty.
     */
    private fun updateVendorConsentSettings(
        list: List<VendorConsentSetting>,
        consentGiven: Boolean
    ): List<VendorConsentSetting> {
        return list.map { consentSetting ->
            consentSetting.updateConsentStatus(if (consentGiven) UserConsentStatus.Given else UserConsentStatus.Denied)
        }
    }

    fun gdprStatusMigratedObservable(): Flowable<GdprConsentStatus> = gdprMigrationSubject.flow()

    /**
     * This value also keys the local GDPR migration flag and the consent requests.
     */
    fun getUserId(): String =
        if (twitchAccountManager.isLoggedIn) {
            twitchAccountManager.getUserId().toString()
        } else {
            deviceIdentifier.getUniqueID(context)
        }

    fun hasExplicitlyGivenLocalResponse(): Boolean =
        GdprConsentStatus.isExplicitResponse(localConsentProvider.trackingConsentStatus)

    fun hasUserSubmittedConsentPreferencesObservable(): Flowable<Boolean> =
        hasUserSubmittedConsentPreferences.flow()

    /**
     * isGdprEnabled is true only when the loaded law is GDPR; the consent string and purpose logs
     * are null when GDPR preferences or their tcData are absent.
     */
    fun observeGdprTrackingData(): Flowable<GdprTrackingModel> =
        dataSubject.flow()
            .ofType(State.Loaded::class.java)
            .map { state ->
                GdprTrackingModel(
                    isGdprEnabled = state.userDataConsent.consentOptions.privacyLawName == PrivacyLaw.GDPR,
                    gdprConsent = state.userDataConsent.gdprUserPreferences?.tcData?.tcString,
                    gdprLogs =
                        state.userDataConsent.gdprUserPreferences?.tcData?.purposeConsents,
                )
            }

    fun observeUserDataConsent(): Flowable<UserDataConsent> =
        dataSubject.flow()
            .ofType(State.Loaded::class.java)
            .map { it.userDataConsent }

    override fun onActive() {
        super.onActive()
        // Reload consent data whenever the active user has changed
        if (currentUserId != getUserId()) {
            // Clearing first lets initialize pass its Empty guard and keeps the update methods
            // from sending the previous user's consent.
            dataSubject.onNext(State.Empty)
            initialize()
        }
    }

    /**
     * @return [UserDataConsent] which will be empty if no user consent data has been loaded yet
     */
    fun setAllTrackingConsent(consentGiven: Boolean, skipDmaUpdate: Boolean): Maybe<UserDataConsent> {
        // Marked before the state check, so even a call that finds no loaded consent counts as a
        // submission.
        hasUserSubmittedConsentPreferences.onNext(true)
        // Null while the state is Empty.
        val userDataConsent = dataSubject.value?.userDataConsent
        return if (userDataConsent != null) {
            val userId = getUserId()
            val updatedVendorConsentSettings = updateVendorConsentSettings(
                userDataConsent.userVendorConsent.vendorConsentSettings,
                consentGiven,
            )
            val updatedGdprUserPreferences = updateGdprUserPreferences(
                userDataConsent.gdprUserPreferences,
                consentGiven,
            )
            // The DMA choice follows the same consentGiven value unless the caller skips it or the
            // law is not GDPR.
            val updatedDmaUserPreferences = maybeUpdateDmaUserPreferences(
                userDataConsent.dmaUserPreferences,
                userDataConsent.consentOptions.privacyLawName,
                consentGiven,
                skipDmaUpdate,
            )
            // Uses the law of the loaded consent; on success the server's response is published
            // and becomes the new Loaded state.
            consentApi.updateUserConsent(
                userId,
                userDataConsent.consentOptions.privacyLawName,
                updatedVendorConsentSettings,
                updatedGdprUserPreferences,
                updatedDmaUserPreferences,
            ).doOnSuccess { onUserDataConsentUpdated(it, userId = userId) }.toMaybe()
        } else {
            // With no loaded consent, the failure is logged and an empty Maybe completes without a
            // value.
            CrashReporterUtil.logNonFatalException(
                IllegalStateException("setAllPrivacyVendorsForGDPRFailed"),
                R.string.failure_trying_to_set_all_privacy_vendors
            )
            Maybe.empty()
        }
    }

    /**
     * Sends the caller's settings and preferences as given, without changing them, and emits Unit
     * once the server accepts them.
     */
    fun updateTrackingConsentStatus(
        userVendorConsent: UserVendorConsent,
        gdprUserPreferences: GdprUserPreferences?,
        dmaUserPreferences: DmaUserPreferences?,
    ): Flowable<Unit> {
        hasUserSubmittedConsentPreferences.onNext(true)
        val vendorConsentSettings = userVendorConsent.vendorConsentSettings
        return NullableUtils.ifNotNull(
            dataSubject.value?.userDataConsent,
            vendorConsentSettings,
        ) { userDataConsent, settings ->
            val userId = getUserId()
            // Shares the success path with setAllTrackingConsent; map {} drops the returned
            // consent so callers only learn that the update completed.
            consentApi.updateUserConsent(
                getUserId(),
                userDataConsent.consentOptions.privacyLawName,
                settings,
                gdprUserPreferences,
                dmaUserPreferences,
            ).doOnSuccess { onUserDataConsentUpdated(it, userId = userId) }
                .toFlowable().map {}
        } ?: Flowable.error(IllegalStateException("Attempted to update consent without user consent data"))
    }
}
