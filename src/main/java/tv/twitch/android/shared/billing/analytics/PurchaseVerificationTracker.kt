/*
 * Reports the outcome of receipt verification and revoke requests as
 * "mobile_process_receipt_result" analytics events. Both track methods build the same core
 * properties, differing in is_revoke and in where the response value comes from. They then merge
 * in the purchase and price properties from toEventProperties. trackError turns a failed request
 * into a verification event and also logs a non-fatal exception tagged with the purchase SKU.
 */
package tv.twitch.android.shared.billing.analytics

import retrofit2.HttpException
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.shared.billing.R
import tv.twitch.android.shared.billing.models.PurchaseTrackingModel
import tv.twitch.android.shared.billing.models.PurchaseVerificationStatus
import tv.twitch.android.shared.billing.models.getPurchaseSku
import tv.twitch.android.shared.billing.parsers.PurchaseVerificationParser
import tv.twitch.android.util.LogArg
import javax.inject.Inject

class PurchaseVerificationTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val parser: PurchaseVerificationParser
) {
    fun trackError(trackingModel: PurchaseTrackingModel, throwable: Throwable) {
        // An HttpException means the server answered, so its status code is recorded as a
        // completed request. Any other throwable is recorded as a request that was not made, which
        // leaves response_code null.
        if (throwable is HttpException) {
            trackVerification(trackingModel, responseCode = throwable.code())
        } else {
            trackVerification(trackingModel, isRequestMadeSuccessfully = false)
        }
        CrashReporterUtil.logNonFatalException(
            throwable,
            R.string.failed_to_verify_purchase_x,
            LogArg.Unsafe(trackingModel.purchase.getPurchaseSku())
        )
    }

    fun trackRevoke(
        trackingModel: PurchaseTrackingModel,
        responseCode: Int = 200,
        revokeStatus: String,
        isRequestMadeSuccessfully: Boolean = true
    ) {
        // response_code is null whenever isRequestMadeSuccessfully is false, even if a
        // responseCode was passed. For example, (404, false) is recorded as null.
        val properties = mutableMapOf<String, Any?>(
            "process_receipt_response" to revokeStatus,
            "is_request_made_successfully" to isRequestMadeSuccessfully,
            "response_code" to if (isRequestMadeSuccessfully) responseCode else null,
            "is_revoke" to true
        )
        // Merged after the core keys, so any key with the same name would take the model's value.
        // None of the keys overlap here.
        properties.putAll(trackingModel.toEventProperties())
        analyticsTracker.trackEvent("mobile_process_receipt_result", properties)
    }

    fun trackVerification(
        trackingModel: PurchaseTrackingModel,
        responseCode: Int = 200,
        backendResponse: PurchaseVerificationStatus? = null,
        isRequestMadeSuccessfully: Boolean = true
    ) {
        val properties = mutableMapOf<String, Any?>(
            "process_receipt_response" to parser.parseProcessReceiptsResponse(backendResponse),
            "is_request_made_successfully" to isRequestMadeSuccessfully,
            "response_code" to if (isRequestMadeSuccessfully) responseCode else null,
            "type" to parser.parsePurchaseType(backendResponse?.productType),
            "is_revoke" to false
        )
        properties.putAll(trackingModel.toEventProperties())
        analyticsTracker.trackEvent("mobile_process_receipt_result", properties)
    }
}
