/*
 * Turns billing mutation and query results into billing models. The two payment-response methods
 * share one pattern: they map the error code and the purchase order, then pick a success, an error
 * or Unknown. The fromGql overloads map order states and revoke statuses, turning an unrecognised
 * GraphQL value into a fallback instead of throwing. An INTERNAL_SERVER_ERROR code throws
 * InternalServerErrorException rather than becoming an error value. The parser holds no state.
 */
package tv.twitch.android.api.parsers

import javax.inject.Inject

import tv.twitch.android.shared.billing.pub.models.InternalServerErrorException
import tv.twitch.android.shared.billing.pub.purchase.models.ProcessPaymentError
import tv.twitch.android.shared.billing.pub.purchase.models.ProcessPaymentResponse
import tv.twitch.android.shared.billing.pub.purchase.models.PurchaseOfferError
import tv.twitch.android.shared.billing.pub.purchase.models.PurchaseOfferResponse
import tv.twitch.android.shared.billing.pub.purchase.models.PurchaseOrder
import tv.twitch.android.shared.billing.pub.purchase.models.PurchaseOrderState
import tv.twitch.android.shared.billing.pub.purchase.models.RevokePurchaseStatus
import tv.twitch.android.shared.billing.pub.purchase.models.RevokeUnacknowledgedPurchaseResponse
import tv.twitch.gql.ProcessAndroidPaymentMutation
import tv.twitch.gql.PurchaseOfferMutation
import tv.twitch.gql.PurchaseOrderStatusQuery
import tv.twitch.gql.RevokeUnacknowledgedPurchasesMutation
import tv.twitch.gql.type.ProcessAndroidPaymentErrorCode
import tv.twitch.gql.type.PurchaseOfferErrorCode

class PurchaseParser @Inject constructor() {

    /**
     * A present purchase order means success even if an error code came back too. The error is
     * mapped before the order, so an INTERNAL_SERVER_ERROR code throws even when an order is
     * present. A missing processAndroidPayment gives Error(Unknown).
     */
    fun parseProcessPaymentResponse(data: ProcessAndroidPaymentMutation.Data): ProcessPaymentResponse {
        return data.processAndroidPayment?.let { processAndroidPayment ->
            val error = parseProcessPaymentError(processAndroidPayment.error)
            val purchaseOrder = parsePurchaseOrder(processAndroidPayment.purchaseOrder)

            // An order with error INELIGIBLE gives Success. No order with INELIGIBLE gives
            // Error(Ineligible). Neither gives Error(Unknown).
            when {
                purchaseOrder != null -> ProcessPaymentResponse.Success(purchaseOrder)
                error != null -> ProcessPaymentResponse.Error(error)
                else -> ProcessPaymentResponse.Error(ProcessPaymentError.Unknown)
            }
        } ?: ProcessPaymentResponse.Error(ProcessPaymentError.Unknown)
    }

    /**
     * Uses the same order-first precedence as parseProcessPaymentResponse, with offer error codes.
     * The error mapping also runs first here, so INTERNAL_SERVER_ERROR throws whatever the order.
     */
    fun parsePurchaseOfferResponse(data: PurchaseOfferMutation.Data): PurchaseOfferResponse {
        return data.purchaseOffer?.let { purchaseOffer ->
            val error = parsePurchaseOfferError(purchaseOffer.error)
            val purchaseOrder = parsePurchaseOrder(purchaseOffer.purchaseOrder)

            when {
                purchaseOrder != null -> PurchaseOfferResponse.Success(purchaseOrder)
                error != null -> PurchaseOfferResponse.Error(error)
                else -> PurchaseOfferResponse.Error(PurchaseOfferError.Unknown)
            }
        } ?: PurchaseOfferResponse.Error(PurchaseOfferError.Unknown)
    }

    /**
     * A null anywhere along user, purchaseOrder and state gives UNKNOWN. A present but
     * unrecognised state becomes GQL_UNKNOWN_ENUM through fromGql, which keeps the two cases
     * apart.
     */
    fun parsePurchaseOrderState(data: PurchaseOrderStatusQuery.Data): PurchaseOrderState {
        return data.user
                ?.purchaseOrder
                ?.state
                ?.let(::fromGql) ?: PurchaseOrderState.UNKNOWN
    }

    /**
     * A missing result or list gives an empty list. Otherwise there is one response per entry, in
     * order, each keeping its ID and mapped status.
     */
    fun parseRevokeUnacknowledgedPurchasesResponse(
        data: RevokeUnacknowledgedPurchasesMutation.Data,
    ): List<RevokeUnacknowledgedPurchaseResponse> =
        data.revokeUnacknowledgedPurchases?.unacknowledgedPurchases?.map {
            RevokeUnacknowledgedPurchaseResponse(
                it.unacknowledgedPurchaseID,
                fromGql(it.status)
            )
        } ?: emptyList()

    /**
     * Maps the states one to one. Only UNKNOWN__ is renamed, to GQL_UNKNOWN_ENUM, so it stays
     * distinct from an explicit UNKNOWN state.
     */
    private fun fromGql(state: tv.twitch.gql.type.PurchaseOrderState) = when (state) {
        tv.twitch.gql.type.PurchaseOrderState.UNKNOWN -> PurchaseOrderState.UNKNOWN
        tv.twitch.gql.type.PurchaseOrderState.INITIATED -> PurchaseOrderState.INITIATED
        tv.twitch.gql.type.PurchaseOrderState.PAYMENT_PENDING -> PurchaseOrderState.PAYMENT_PENDING
        tv.twitch.gql.type.PurchaseOrderState.FULFILLMENT_INITIATED -> PurchaseOrderState.FULFILLMENT_INITIATED
        tv.twitch.gql.type.PurchaseOrderState.SUCCESS -> PurchaseOrderState.SUCCESS
        tv.twitch.gql.type.PurchaseOrderState.THREE_D_SECURE_CHALLENGE_REQUIRED -> PurchaseOrderState.THREE_D_SECURE_CHALLENGE_REQUIRED
        tv.twitch.gql.type.PurchaseOrderState.FAILED -> PurchaseOrderState.FAILED
        tv.twitch.gql.type.PurchaseOrderState.CANCEL_BENEFITS_INITIATED -> PurchaseOrderState.CANCEL_BENEFITS_INITIATED
        tv.twitch.gql.type.PurchaseOrderState.BENEFITS_CANCELLED -> PurchaseOrderState.BENEFITS_CANCELLED
        tv.twitch.gql.type.PurchaseOrderState.REFUND_INITIATED -> PurchaseOrderState.REFUND_INITIATED
        tv.twitch.gql.type.PurchaseOrderState.REFUND_APPLIED -> PurchaseOrderState.REFUND_APPLIED
        tv.twitch.gql.type.PurchaseOrderState.REFUND_FAILED -> PurchaseOrderState.REFUND_FAILED
        tv.twitch.gql.type.PurchaseOrderState.UNKNOWN__ -> PurchaseOrderState.GQL_UNKNOWN_ENUM
    }

    /**
     * UNKNOWN__ is folded into UNKNOWN_ERROR, so callers cannot tell it apart from an explicit
     * UNKNOWN_ERROR status.
     */
    private fun fromGql(status: tv.twitch.gql.type.RevokePurchaseStatus) = when (status) {
        tv.twitch.gql.type.RevokePurchaseStatus.ALREADY_FULFILLED -> RevokePurchaseStatus.ALREADY_FULFILLED
        tv.twitch.gql.type.RevokePurchaseStatus.ALREADY_REVOKED -> RevokePurchaseStatus.ALREADY_REVOKED
        tv.twitch.gql.type.RevokePurchaseStatus.ORDER_NOT_FOUND -> RevokePurchaseStatus.ORDER_NOT_FOUND
        tv.twitch.gql.type.RevokePurchaseStatus.REVOKED -> RevokePurchaseStatus.REVOKED
        tv.twitch.gql.type.RevokePurchaseStatus.UNKNOWN_ERROR -> RevokePurchaseStatus.UNKNOWN_ERROR
        tv.twitch.gql.type.RevokePurchaseStatus.UNKNOWN__ -> RevokePurchaseStatus.UNKNOWN_ERROR
    }

    /**
     * A null code returns null, meaning no error, so the caller falls through to Unknown when
     * there is no order either. INTERNAL_SERVER_ERROR throws and propagates out of
     * parseProcessPaymentResponse.
     */
    private fun parseProcessPaymentError(processAndroidPaymentErrorCode: ProcessAndroidPaymentErrorCode?) =
            when (processAndroidPaymentErrorCode) {
                ProcessAndroidPaymentErrorCode.INVALID_ARGUMENT -> ProcessPaymentError.InvalidArgument
                ProcessAndroidPaymentErrorCode.UNAUTHENTICATED -> ProcessPaymentError.Unauthenticated
                ProcessAndroidPaymentErrorCode.INELIGIBLE -> ProcessPaymentError.Ineligible
                ProcessAndroidPaymentErrorCode.ALREADY_HANDLED -> ProcessPaymentError.AlreadyHandled
                ProcessAndroidPaymentErrorCode.INTERNAL_SERVER_ERROR -> throw InternalServerErrorException()
                ProcessAndroidPaymentErrorCode.UNKNOWN__ -> ProcessPaymentError.Unknown
                null -> null
            }

    /**
     * Same contract as parseProcessPaymentError, using the offer error codes: a null code gives
     * null, and INTERNAL_SERVER_ERROR throws.
     */
    private fun parsePurchaseOfferError(purchaseOfferErrorCode: PurchaseOfferErrorCode?) = when (purchaseOfferErrorCode) {
        PurchaseOfferErrorCode.INVALID_PAYMENT_METHOD -> PurchaseOfferError.InvalidPaymentMethod
        PurchaseOfferErrorCode.UNAUTHENTICATED -> PurchaseOfferError.Unauthenticated
        PurchaseOfferErrorCode.INELIGIBLE -> PurchaseOfferError.Ineligible
        PurchaseOfferErrorCode.EMAIL_OR_PHONE_VERIFICATION_REQUIRED -> PurchaseOfferError.EmailOrPhoneVerificationRequired
        PurchaseOfferErrorCode.INTERNAL_SERVER_ERROR -> throw InternalServerErrorException()
        PurchaseOfferErrorCode.UNKNOWN__ -> PurchaseOfferError.Unknown
        null -> null
    }

    /**
     * There is one overload per mutation's order type, and each keeps only the order id. A null
     * order gives null, which the callers read as no order.
     */
    private fun parsePurchaseOrder(purchaseOrder: PurchaseOfferMutation.PurchaseOrder?) =
            purchaseOrder?.let {
                PurchaseOrder(purchaseOrder.id)
            }

    private fun parsePurchaseOrder(purchaseOrder: ProcessAndroidPaymentMutation.PurchaseOrder?) =
            purchaseOrder?.let {
                PurchaseOrder(purchaseOrder.id)
            }
}
