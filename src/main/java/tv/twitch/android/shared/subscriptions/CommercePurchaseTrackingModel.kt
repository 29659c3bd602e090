/*
 * Bundles a session's tracking data with product and validation data, which start null and can be
 * assigned later.
 */
package tv.twitch.android.shared.subscriptions

import tv.twitch.android.models.commerce.CommerceProductTrackingData

class CommercePurchaseTrackingModel(
    val sessionData: CommerceSessionTrackingData,
    var productData: CommerceProductTrackingData? = null,
    var validationData: CommercePurchaseValidationTrackingData? = null
)
