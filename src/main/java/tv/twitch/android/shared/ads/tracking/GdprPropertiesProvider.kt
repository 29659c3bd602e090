package tv.twitch.android.shared.ads.tracking

import javax.inject.Inject
import tv.twitch.android.core.analytics.EventProperty
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.ISubscriptionHelper
import tv.twitch.android.models.privacy.GdprTrackingModel
import tv.twitch.android.shared.privacy.ServerSideConsentProvider

/**
 * Injectable helper that keeps the current [GdprTrackingModel] up-to-date via
 * subscription to [ServerSideConsentProvider] and attaches GDPR tracking
 * properties to analytics event maps via [attachGdprTrackingProperties].
 *
 * Use [addGdprTrackingProperties] for stateless, one-off property injection
 * when you already have a [GdprTrackingModel] on hand.
 */
class GdprPropertiesProvider @Inject constructor(
    serverSideConsentProvider: ServerSideConsentProvider,
) : BasePresenter() {

    /**
     * Stays UNKNOWN until the consent stream emits, so events built before the first emission
     * carry UNKNOWN's fields.
     */
    private var gdprTrackingModel = GdprTrackingModel.UNKNOWN

    init {
        // The subscription starts on construction and overwrites the model on each emission, so
        // the latest value always wins.
        directSubscribe(serverSideConsentProvider.observeGdprTrackingData()) {
            gdprTrackingModel = it
        }
    }

    /** Enriches [properties] with the latest live GDPR tracking model. */
    fun attachGdprTrackingProperties(properties: MutableMap<String, Any?>) {
        // Reads the field at call time, so two maps built at different moments may carry different
        // consent values.
        addGdprTrackingProperties(properties, gdprTrackingModel)
    }

    companion object {
        /** Writes GDPR enabled, consent, and logs keys into a properties map. */
        fun addGdprTrackingProperties(
            properties: MutableMap<String, Any?>,
            gdprTrackingModel: GdprTrackingModel,
        ) {
            // Existing values under these three keys are overwritten, not merged.
            properties[EventProperty.GDPR_ENABLED.toString()] = gdprTrackingModel.isGdprEnabled
            properties[EventProperty.GDPR_CONSENT.toString()] = gdprTrackingModel.gdprConsent
            properties[EventProperty.GDPR_LOGS.toString()] = gdprTrackingModel.gdprLogs
        }
    }
}
