/*
 * Groups the arguments for processing an Android payment purchase.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * The Optional fields tell an omitted value (Absent) apart from an explicit null.
 */
data class ProcessAndroidPaymentInput(
  val giftRecipientUserIDs: Optional<List<String>?>,
  val offerID: String,
  val purchasingUserID: String,
  val quantity: Int,
  val receiptData: AndroidReceiptDataInput,
  val tagBindings: List<OfferTagBindingInput?>,
  val trackingData: Optional<AndroidPaymentTrackingDataInput?>,
)
