package tv.twitch.gql.type

/**
 * Extra platform-specific receipt data for Android receipts
 */
data class AndroidReceiptDataInput(
  val currency: String,
  val price: String,
  val rawReceipt: String,
  val signedReceipt: String,
  val units: AndroidCurrencyUnits,
)
