package tv.twitch.gql.type

/**
 * Input object sent to the server; every field is required and non-null, so each one must be set.
 */
data class PaymentInstrumentInput(
  /**
   * The instrument method
   */
  val method: PaymentInstrumentType,
  /**
   * The instrument Permanence
   */
  val permanence: PaymentInstrumentPermanence,
  /**
   * The instrument provider
   */
  val provider: PaymentProvider,
  /**
   * The instrument token
   */
  val token: String
)
