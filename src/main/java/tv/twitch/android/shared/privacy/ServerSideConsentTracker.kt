/*
 * Builds consent-related analytics events and sends them through the analytics tracker, stamped
 * with the latest server-side consent state. The public track methods create an Event carrying a
 * consent session id and push it onto a PublishSubject. The init pipeline pairs each event with
 * the most recent consent value from the provider and adds the privacy law, consent string and DMA
 * opt-in properties. It then sends the event immediately when a callback is given, or through
 * regular tracking otherwise. trackNotificationShown starts a new consent session before its own
 * event, so that event and every later one carry the new session id.
 */
package tv.twitch.android.shared.privacy

import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import org.json.JSONObject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.privacy.DmaUserPreferences
import tv.twitch.android.models.privacy.GdprUserPreferences
import tv.twitch.android.models.privacy.UserVendorConsent
import tv.twitch.android.models.privacy.VendorConsentSetting
import tv.twitch.android.network.retrofit.ApiCallback
import tv.twitch.android.util.flow

/**
 * Listens for consent changes and sends tracking events enriched with the current consent data.
 */
class ServerSideConsentTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val consentSessionId: ConsentSessionId,
    serverSideConsentProvider: ServerSideConsentProvider
) : BasePresenter() {

    /**
     * Given and denied both use the event name "consent_set"; only the consent_action property
     * tells them apart.
     */
    companion object {
        private const val EVENT_PRIVACY_LAW_PROPERTY_KEY = "privacy_law"
        private const val EVENT_CONSENT_SESSION_ID_PROPERTY_KEY = "consent_session_id"
        private const val EVENT_CONSENT_STRING_PROPERTY_KEY = "consent_string"
        private const val EVENT_CONSENT_ACTION_PROPERTY_KEY = "consent_action"
        private const val EVENT_DMA_HAS_DMA_OPT_IN_PROPERTY_KEY = "has_dma_opt_in"
        private const val EVENT_NAME_CONSENT_GIVEN = "consent_set"
        private const val EVENT_NAME_CONSENT_DENIED = "consent_set"
        private const val EVENT_NAME_CONSENT_DISABLED = "consent_disabled"
        private const val EVENT_DISABLE_REASON_UNDERAGE_USER = "underage"
        private const val EVENT_DISABLE_REASON_KEY = "reason"
        private const val EVENT_DISABLE_REASON_SWIPE = "dismiss_button"
        private const val EVENT_REASON_VALUE_CONSENT_GIVEN = "consent_given"
        private const val EVENT_REASON_VALUE_CONSENT_MIXED = "consent_mixed"
        private const val EVENT_REASON_VALUE_CONSENT_DENIED = "consent_denied"

        // consent tool and notification events
        private const val UI_EVENT_NAME_CONSENT_TOOL_SHOWN = "consent_tool_shown"
        private const val UI_EVENT_NAME_CONSENT_TOOL_CLICK = "consent_tool_click"
        private const val UI_EVENT_PROPERTY_ACTION_KEY = "action"
        private const val UI_EVENT_NAME_NOTIFICATION_SHOWN = "consent_dialog_shown"
        private const val UI_EVENT_NAME_NOTIFICATION_CLICK = "consent_dialog_click"
        private const val UI_EVENT_CONSENT_TOOL_ACTION_ACCEPT = "accept"
        private const val UI_EVENT_CONSENT_TOOL_ACTION_MANAGE_CONSENT = "manage_consent"
    }

    /**
     * A PublishSubject does not replay, so an event pushed before the provider's first consent
     * emission reaches no subscriber and is not tracked.
     */
    private val eventSubject = PublishSubject.create<Event>()

    init {
        // switchMap re-subscribes to eventSubject on each new consent value, so every later event
        // is enriched only with the newest consent.
        directSubscribe(
            serverSideConsentProvider.observeUserDataConsent()
                .switchMap { userDataConsent ->
                    eventSubject
                        .map { event ->
                            event.properties[EVENT_PRIVACY_LAW_PROPERTY_KEY] =
                                userDataConsent.consentOptions.privacyLawName.toString()
                            // A consent action that carries its own vendor consent uses it
                            // together with its own GDPR preferences, even when those preferences
                            // are null. Every other event falls back to the provider's stored
                            // consent and preferences.
                            event.properties[EVENT_CONSENT_STRING_PROPERTY_KEY] =
                                if (event is Event.ConsentActionEvent && event.userVendorConsent != null) {
                                    buildConsentString(
                                        event.userVendorConsent,
                                        event.gdprUserPreferences
                                    )
                                } else {
                                    buildConsentString(
                                        userDataConsent.userVendorConsent,
                                        userDataConsent.gdprUserPreferences
                                    )
                                }
                            // Consent actions always take DMA opt-in from the event itself, so a
                            // null dmaUserPreferences gives a null has_dma_opt_in rather than the
                            // stored value. For example, trackConsentDisabled passes null, so its
                            // has_dma_opt_in is always null.
                            event.properties[EVENT_DMA_HAS_DMA_OPT_IN_PROPERTY_KEY] =
                                if (event is Event.ConsentActionEvent) {
                                    event.dmaUserPreferences?.hasDmaOptIn
                                } else {
                                    userDataConsent.dmaUserPreferences?.hasDmaOptIn
                                }
                            event
                        }
                        .flow()
                }
        ) {
            // Only consent actions with a callback go through trackEventImmediate, which receives
            // that callback; UI events and actions without a callback use trackEvent.
            if (it is Event.ConsentActionEvent && it.callback != null) {
                analyticsTracker.trackEventImmediate(
                    it.name,
                    it.properties,
                    it.callback
                )
            } else {
                analyticsTracker.trackEvent(
                    it.name,
                    it.properties
                )
            }
        }
    }

    /**
     * Turns the vendor consent and GDPR preferences into a JSON consent string used for tracking.
     */
    fun buildConsentString(
        userVendorConsent: UserVendorConsent,
        gdprUserPreferences: GdprUserPreferences?
    ): String {
        // Keys are vendor names plus IAB purpose and special-feature ids, each mapped to whether
        // consent is given. For example, vendor A given, vendor B denied and purpose "1" given
        // produce {"A":true,"B":false,"1":true}. JSONObject.put overwrites, so a repeated key
        // keeps the last value written.
        val consentObject = JSONObject()
        for (consentSetting: VendorConsentSetting in userVendorConsent.vendorConsentSettings) {
            consentObject.put(consentSetting.name.toString(), consentSetting.consentStatus.isGiven())
        }

        // With null GDPR preferences, only the vendor entries appear in the string.
        gdprUserPreferences?.run {
            for (purposeConsent in this.purpose) {
                consentObject.put(
                    purposeConsent.iabInformation.id,
                    purposeConsent.consentStatus.isGiven()
                )
            }

            for (featureConsent in this.specialFeatureOptIns) {
                consentObject.put(
                    featureConsent.iabInformation.id,
                    featureConsent.consentStatus.isGiven()
                )
            }
        }

        return consentObject.toString()
    }

    private fun getTrackingProperties(properties: MutableMap<String, Any?>): MutableMap<String, Any?> {
        // The session id is added when the track method runs, before the event enters the subject,
        // so it reflects the session at that moment and not at send time.
        properties[EVENT_CONSENT_SESSION_ID_PROPERTY_KEY] = consentSessionId.toString()

        return properties
    }

    private fun startNewSession() {
        consentSessionId.startNewSession()
    }

    private fun trackConsentActionEvent(
        name: String,
        properties: MutableMap<String, Any?>,
        callback: ApiCallback<Void>?,
        userVendorConsent: UserVendorConsent?,
        gdprUserPreferences: GdprUserPreferences?,
        dmaUserPreferences: DmaUserPreferences?
    ) {
        eventSubject.onNext(
            Event.ConsentActionEvent(
                name,
                getTrackingProperties(properties),
                callback,
                userVendorConsent,
                gdprUserPreferences,
                dmaUserPreferences
            )
        )
    }

    /**
     * The default is a fresh empty map, so UI events with no extra properties still get their own
     * map for the pipeline to fill.
     */
    private fun trackUiEvent(name: String, properties: MutableMap<String, Any?> = mutableMapOf()) {
        eventSubject.onNext(Event.UiEvent(name, getTrackingProperties(properties)))
    }

    /**
     * Called when the user has accepted the consent string, or some part of it
     * "consent_set"
     */
    fun trackConsentGiven(
        isConsentMixed: Boolean,
        callback: ApiCallback<Void>? = null,
        userVendorConsent: UserVendorConsent? = null,
        gdprUserPreferences: GdprUserPreferences? = null,
        dmaUserPreferences: DmaUserPreferences? = null
    ) {
        // isConsentMixed chooses "consent_mixed" over "consent_given" as the consent_action value;
        // the event name is "consent_set" either way.
        trackConsentActionEvent(
            EVENT_NAME_CONSENT_GIVEN,
            mutableMapOf(
                EVENT_CONSENT_ACTION_PROPERTY_KEY to if (isConsentMixed) EVENT_REASON_VALUE_CONSENT_MIXED else EVENT_REASON_VALUE_CONSENT_GIVEN
            ),
            callback,
            userVendorConsent,
            gdprUserPreferences,
            dmaUserPreferences
        )
    }

    /**
     * Called when the user has denied using cookies
     * "consent_set"
     */
    fun trackConsentDenied(
        callback: ApiCallback<Void>? = null,
        userVendorConsent: UserVendorConsent? = null,
        gdprUserPreferences: GdprUserPreferences? = null,
        dmaUserPreferences: DmaUserPreferences? = null
    ) {
        trackConsentActionEvent(
            EVENT_NAME_CONSENT_DENIED,
            mutableMapOf(
                EVENT_CONSENT_ACTION_PROPERTY_KEY to EVENT_REASON_VALUE_CONSENT_DENIED
            ),
            callback,
            userVendorConsent,
            gdprUserPreferences,
            dmaUserPreferences
        )
    }

    /**
     * Called when the user dismisses the notification or is underage.
     * "consent_disabled"
     */
    fun trackConsentDisabled(
        callback: ApiCallback<Void>? = null,
        disableReason: DisableReason
    ) {
        // Disable events never carry vendor, GDPR or DMA data. Their consent string therefore
        // comes from the provider's stored consent, and has_dma_opt_in is null.
        trackConsentActionEvent(
            EVENT_NAME_CONSENT_DISABLED,
            mutableMapOf(
                EVENT_DISABLE_REASON_KEY to disableReason.trackingValue
            ),
            callback,
            null,
            null,
            null
        )
    }

    /**
     * Called when the user clicks a button on the consent tool
     */
    fun trackConsentToolInteraction(action: String) {
        trackUiEvent(
            UI_EVENT_NAME_CONSENT_TOOL_CLICK,
            mutableMapOf(
                UI_EVENT_PROPERTY_ACTION_KEY to action
            )
        )
    }

    /**
     * Called when the consent tool has been shown
     */
    fun trackConsentToolShown() {
        trackUiEvent(UI_EVENT_NAME_CONSENT_TOOL_SHOWN)
    }

    /**
     * Called when the user clicks an action on the notification
     */
    fun trackNotificationClick(notificationClickAction: NotificationClickAction) {
        trackUiEvent(
            UI_EVENT_NAME_NOTIFICATION_CLICK,
            mutableMapOf(
                UI_EVENT_PROPERTY_ACTION_KEY to notificationClickAction.trackingValue
            )
        )
    }

    /**
     * Called when the notification is shown to the user
     */
    fun trackNotificationShown() {
        // The new session starts before the shown event is created, so this event already carries
        // the new id.
        startNewSession()
        trackUiEvent(UI_EVENT_NAME_NOTIFICATION_SHOWN)
    }

    /**
     * trackingValue is sent as the "reason" property of the consent_disabled event.
     */
    enum class DisableReason(val trackingValue: String) {
        UNDERAGE(EVENT_DISABLE_REASON_UNDERAGE_USER),
        DISMISS_BUTTON(EVENT_DISABLE_REASON_SWIPE)
    }

    /**
     * Properties are mutable because the init pipeline adds the consent properties in place before
     * sending.
     */
    private sealed class Event {
        abstract val name: String
        abstract val properties: MutableMap<String, Any?>

        data class ConsentActionEvent(
            override val name: String,
            override val properties: MutableMap<String, Any?>,
            val callback: ApiCallback<Void>?,
            val userVendorConsent: UserVendorConsent?,
            val gdprUserPreferences: GdprUserPreferences?,
            val dmaUserPreferences: DmaUserPreferences?
        ) : Event()

        data class UiEvent(
            override val name: String,
            override val properties: MutableMap<String, Any?>
        ) : Event()
    }

    /**
     * trackingValue becomes the "action" property of the consent_dialog_click event.
     */
    enum class NotificationClickAction(val trackingValue: String) {
        ACCEPT_CONSENT(UI_EVENT_CONSENT_TOOL_ACTION_ACCEPT),
        MANAGE_CONSENT(UI_EVENT_CONSENT_TOOL_ACTION_MANAGE_CONSENT),
        CLOSE_NOTIFICATION("close")
    }
}
