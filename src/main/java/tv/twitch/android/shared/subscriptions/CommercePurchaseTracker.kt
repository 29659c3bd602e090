/*
 * Builds analytics payloads for in-app purchase flows and sends each one as a
 * "mobile_commerce_session" event. A singleton keeps a list of tracking sessions, each holding a
 * mutable model of session, product and validation data. The public methods update that model and
 * then emit an event. A session is opened by startSessionTracking, enters purchase mode in
 * startProductTracking and ends in stopSessionTracking, which logs a Close event. Results from the
 * billing client's purchase stream go to whichever session is in purchase mode, and validation
 * events are sent only when the reported channel id matches the session's.
 */
package tv.twitch.android.shared.subscriptions

import android.content.Context
import com.android.billingclient.api.SkuDetails
import java.util.MissingFormatArgumentException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.commerce.BitsPurchaseScreen
import tv.twitch.android.models.commerce.CommerceProductTrackingData
import tv.twitch.android.models.commerce.CommercePurchaseScreen
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.commerce.TurboPurchaseScreen
import tv.twitch.android.provider.experiments.helpers.MeowSubsExperiment
import tv.twitch.android.shared.billing.R
import tv.twitch.android.shared.billing.RxBillingClient
import tv.twitch.android.shared.billing.models.PurchaseVerificationErrorReason
import tv.twitch.android.shared.billing.models.getLoggingMessage
import tv.twitch.android.shared.billing.models.getNormalizedPrice
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.safeSubscribe

/**
 * Maps the screen a purchase was launched from to the "source" value. Listed subscription screens
 * get fixed strings, bits screens use locationString and turbo screens use screenName.
 */
private fun getPurchaseSource(screen: CommercePurchaseScreen): String =
    when (screen) {
        is SubscriptionScreen -> {
            when (screen) {
                SubscriptionScreen.YOUR_SUBSCRIPTIONS -> "subscription_management"
                SubscriptionScreen.PROFILE_OTHER -> "profile"
                SubscriptionScreen.THEATRE_MODE -> "theater"
                SubscriptionScreen.EMOTE_PICKER -> "emote_picker"
                SubscriptionScreen.EMOTE_CARD -> "emote_card"
                SubscriptionScreen.CHAT_USER_DIALOG -> "chat_user_dialog"
                SubscriptionScreen.GIFT_LEADERBOARD -> "gift_leaderboard"
                SubscriptionScreen.PRIME_LINKING -> "connect_prime_gaming"
                SubscriptionScreen.SUB_GOAL_DETAIL -> "sub_goal_detail"
                SubscriptionScreen.THEATRE_MODE_FULLSCREEN -> "fullscreen"
                SubscriptionScreen.LEADERBOARD_HEADER -> "leaderboards_header"
                SubscriptionScreen.CHAT_HEADER_LANDSCAPE -> "chat_header_landscape"
                SubscriptionScreen.THEATRE_MODE_HYPE_TRAIN_BANNER -> "hype_train_overlay"
                SubscriptionScreen.COMMERCE_NOTICE_2536 -> "accidental_unsub_notice_2536"
                SubscriptionScreen.HYPE_TRAIN -> "hype_train"
                else -> {
                    screen.screenName
                }
            }
        }
        is BitsPurchaseScreen -> screen.locationString
        is TurboPurchaseScreen -> screen.screenName
    }

/**
 * There is a single instance, so every caller shares the same list of active sessions.
 */
@Singleton
class CommercePurchaseTracker @Inject constructor(
  private val analyticsTracker: AnalyticsTracker,
  @Named("EnglishContext") private val englishContext: Context,
  billingClient: RxBillingClient,
  private val crashReporter: CrashReporterUtil,
  private val meowSubsExperiment: MeowSubsExperiment
) {
  /**
   * Sessions are found with firstOrNull, so if two entries shared a group only the earlier one
   * would be seen. startSessionTracking closes a group's old session before adding a new one.
   */
  private val activeTrackingSessions = ArrayList<TrackingSession>()

  init {
    // Subscribed once for the tracker's lifetime. Every billing update is turned into a purchase
    // event for the session currently in purchase mode.
    billingClient.purchasesUpdatedObservable.safeSubscribe { trackPurchaseEventFromGoogleBilling(it) }
  }

  /**
   * Product types that share one tracking session. Subscriptions and CommunityGift map to the same
   * group, so moving between them keeps a single session.
   */
  enum class ProductGroup {
    StandardGift, SubscriptionAndCommunityGift, Bits, Turbo, Unknown;

    companion object {
      fun fromProductType(productType: CommerceProductType): ProductGroup {
        return when (productType) {
          CommerceProductType.StandardGift -> StandardGift
          CommerceProductType.Subscriptions, CommerceProductType.CommunityGift -> SubscriptionAndCommunityGift
          CommerceProductType.Bits -> Bits
          CommerceProductType.Turbo -> Turbo
          CommerceProductType.Unknown -> Unknown
        }
      }
    }
  }

  /**
   * isInPurchase marks the session that billing results are credited to. startProductTracking sets
   * it, and trackPurchaseEvent clears it after logging the result.
   */
  data class TrackingSession(val productGroup: ProductGroup,
                             val trackingModel: CommercePurchaseTrackingModel,
                             var isInPurchase: Boolean = false)

  /**
   * If several sessions are in purchase mode, the one added earliest wins.
   */
  private fun getActivePurchaseTrackingSession(): TrackingSession? =
      activeTrackingSessions.firstOrNull { it.isInPurchase }

  private fun getActiveTrackingSessionForProductGroup(group: ProductGroup): TrackingSession? =
      activeTrackingSessions.firstOrNull { it.productGroup == group }

  /**
   * Copies the product fields into the payload. PurchaseStart adds its button text, and
   * PurchaseFailure and PurchaseBlocked add their reason; all other types, and null, add nothing
   * more.
   */
  internal fun storeProductData(map: MutableMap<String, Any?>, data: CommerceProductTrackingData,
                       type: CommercePurchaseEventType? = null) {
    map["product_id"] = data.productId
    map["quantity"] = data.quantity
    map["currency"] = data.currencyCode
    map["raw_price"] = data.rawPrice
    map["normalized_price"] = data.normalizedPrice
    map["display_price"] = data.displayPrice
    map["country_code"] = ""

    when(type) {
      is CommercePurchaseEventType.Purchase.PurchaseStart -> type.buttonText?.let { map["button_cta"] = it }
      is CommercePurchaseEventType.Purchase.PurchaseFailure -> map["failure_reason"] = type.failureReason
      is CommercePurchaseEventType.Purchase.PurchaseBlocked -> map["failure_reason"] = type.failureReason
      is CommercePurchaseEventType.Purchase,
      is CommercePurchaseEventType.Session,
      is CommercePurchaseEventType.Validation,
      null -> Unit
    }
  }

  /**
   * Optional session fields are put in the map only when they are non-null, so absent values are
   * left out rather than sent as null. Type-specific extras apply only to Start, ProductLoadError
   * and PrimeLinkFailure, which is why the purchase and validation paths call this without a type.
   */
  private fun storeSessionData(map: MutableMap<String, Any?>, data: CommerceSessionTrackingData,
                       type: CommercePurchaseEventType? = null) {
    map["commerce_session_id"] = data.sessionId
    map["source"] = getPurchaseSource(data.source)
    map["product_type"] = data.productType.typeString
    map["channel_id"] = data.channelId
    map["chat_mode"] = data.chatModeMetadata.trackingString
    data.isSubscribed?.let { map["is_subscribed"] = it }
    // The charge interval is logged as an Int.
    data.chargeIntervalMonth?.let { map["charge_interval"] = it.toInt() }
    data.isPrimeConnected?.let { map["has_primelink"] = it }
    data.isPrimeSubAvailable?.let { map["has_prime_sub"] = it }
    data.upsellSessionId?.let { map["upsell_session_id"] = it }

    if (type is CommercePurchaseEventType.Session.Start) {
      type.buttonText?.let { map["button_cta"] = it }
    }

    if (type is CommercePurchaseEventType.Session.ProductLoadError) {
      type.failureReason?.let { map["failure_reason"] = it }
    }

    if (type is CommercePurchaseEventType.Session.PrimeLinkFailure) {
      // Resolved with the English context so the reason text is the same in every device language.
      type.failureReason?.let { map["failure_reason"] = it.getString(englishContext) }
    }
  }

  private fun storeValidationData(map: MutableMap<String, Any?>, data: CommercePurchaseValidationTrackingData) {
    map["transaction_id"] = data.transactionId
  }

  /**
   * Only Prime purchase starts and failures add fields; every other type is ignored.
   */
  private fun storePrimePurchaseData(type: CommercePurchaseEventType, map: MutableMap<String, Any?>) {
    when (type) {
      is CommercePurchaseEventType.Purchase.PrimePurchaseStart -> type.buttonText
          ?.let { map["button_cta"] = it }
      is CommercePurchaseEventType.Purchase.PrimePurchaseFailure -> type.failureReason
          ?.let { map["failure_reason"] = it }
      is CommercePurchaseEventType.Purchase,
      is CommercePurchaseEventType.Session,
      is CommercePurchaseEventType.Validation -> Unit
    }
  }

  /**
   * Sends nothing when the model has no session data. Product fields are included only once a
   * product has been set on the model.
   */
  private fun trackSession(session: CommercePurchaseEventType.Session, model: CommercePurchaseTrackingModel) {
    NullableUtils.ifNotNull(model.sessionData) { data ->
      val map = HashMap<String, Any?>()

      storeSessionData(map, data, session)
      model.productData?.let {
        storeProductData(map, it, session)
      }
      map["sub_event"] = session.eventString

      analyticsTracker.trackEvent("mobile_commerce_session", map)
    }
  }

  /**
   * Prime purchases never include product fields, even when the model holds a product. Other
   * purchases include them only when product data exists.
   */
  private fun trackPurchase(purchase: CommercePurchaseEventType.Purchase, model: CommercePurchaseTrackingModel) {
    NullableUtils.ifNotNull(model.sessionData) { data ->
      val map = HashMap<String, Any?>()

      storeSessionData(map, data)
      map["sub_event"] = purchase.eventString

      if (purchase.isPrimePurchase) {
        storePrimePurchaseData(purchase, map)
      } else {
        NullableUtils.ifNotNull(model.productData) {
          storeProductData(map, it, purchase)
        }
      }

      analyticsTracker.trackEvent("mobile_commerce_session", map)
    }
  }

  /**
   * Session, product and validation data must all be present, or no event is sent. Session and
   * product data are stored without a type, so none of their per-event extras appear here.
   */
  private fun trackValidation(validation: CommercePurchaseEventType.Validation, model: CommercePurchaseTrackingModel) {
    NullableUtils.ifNotNull(model.sessionData, model.productData, model.validationData) {
      sessionData, productData, validatonData ->
      val map = HashMap<String, Any?>()

      storeSessionData(map, sessionData)
      storeProductData(map, productData)
      storeValidationData(map, validatonData)
      map["sub_event"] = validation.eventString

      if (validation is CommercePurchaseEventType.Validation.ValidationFailure) {
        validation.errorReason?.let { map["failure_reason"] = it.trackingString }
      }

      analyticsTracker.trackEvent("mobile_commerce_session", map)
    }
  }

  /**
   * Closes any session of the same group first, which emits that session's Close event, then adds
   * the new session and logs Start. For example, starting a CommunityGift session while a
   * Subscriptions session is open closes the Subscriptions session, because both belong to
   * SubscriptionAndCommunityGift.
   */
  fun startSessionTracking(sessionData: CommerceSessionTrackingData, resource: StringResource?) {
    val model = CommercePurchaseTrackingModel(sessionData)

    val productGroup = ProductGroup.fromProductType(sessionData.productType)
    stopSessionTracking(productGroup)
    activeTrackingSessions.add(TrackingSession(productGroup, model))

    trackSession(CommercePurchaseEventType.Session.Start(getButtonTextSafe(englishContext, resource)), model)
  }

  /**
   * Close is logged only when the group has a session. With no session the model is null, and
   * since trackingModel is non-nullable, nothing is removed.
   */
  fun stopSessionTracking(productGroup: ProductGroup) {
    val session = getActiveTrackingSessionForProductGroup(productGroup)
    val model = session?.trackingModel
    if (model != null) {
      trackSession(CommercePurchaseEventType.Session.Close, model)
    }
    activeTrackingSessions.removeAll { it.trackingModel == model }
  }

  /**
   * Records the chosen product and its charge interval, then puts the session into purchase mode
   * before logging PurchaseStart. The later billing result is then credited to this session and
   * carries these product fields.
   */
  fun startProductTracking(productData: CommerceProductTrackingData,
                           productType: CommerceProductType, resource: StringResource?) {
    val session = getActiveTrackingSessionForProduct(productType)
    session?.trackingModel?.let { model ->
      model.sessionData.productType = productType
      model.sessionData.chargeIntervalMonth = productData.chargeIntervalMonth
      model.productData = productData
      session.isInPurchase = true
      trackPurchase(CommercePurchaseEventType.Purchase.PurchaseStart(getButtonTextSafe(englishContext, resource)), model)
    }
  }

  /**
   * A resource with missing format arguments throws MissingFormatArgumentException. That exception
   * is reported as non-fatal and the button text is left out.
   */
  private fun getButtonTextSafe(context: Context, resource: StringResource?): String? {
    return try {
      resource?.getString(context)
    } catch (e: MissingFormatArgumentException) {
      crashReporter.logNonFatalException(e, R.string.tracker_invalid_button_string_res)
      null
    }
  }

  /**
   * Uses the Subscriptions group's session. It does not set isInPurchase, so billing updates are
   * not routed to this session by this call.
   */
  fun startPrimePurchaseTracking(resource: StringResource?) {
    getActiveTrackingSessionForProduct(CommerceProductType.Subscriptions)?.trackingModel?.let { model ->
      trackPurchase(CommercePurchaseEventType.Purchase.PrimePurchaseStart(getButtonTextSafe(englishContext, resource)), model)
    }
  }

  /**
   * Any refreshed product data is applied first. The channel check then decides whether the
   * validation data is stored and ValidationStart is sent.
   */
  fun startValidationTracking(validationData: CommercePurchaseValidationTrackingData,
                              channelId: Int?,
                              productType: CommerceProductType) {
    val model = updateProductDataAndGetModelForProduct(productType, validationData)
    if (isValidChannelId(channelId, productType, model)) {
      model?.let {
        it.validationData = validationData
        trackValidation(CommercePurchaseEventType.Validation.ValidationStart, it)
      }
    }
  }

  /**
   * The validated product replaces the session's product only when both exist and share a
   * productId. A record with a different productId leaves the stored product unchanged. The model
   * is returned whenever the group has a session, whether or not it was updated.
   */
  private fun updateProductDataAndGetModelForProduct(
      productType: CommerceProductType,
      validationData: CommercePurchaseValidationTrackingData): CommercePurchaseTrackingModel? {
    val index = activeTrackingSessions.indexOfFirst {
      it.productGroup == ProductGroup.fromProductType(productType)
    }

    if (index >= 0) {
      val prev = activeTrackingSessions[index].trackingModel.productData
      val new = validationData.productData
      if (prev != null && new != null && prev.productId == new.productId) {
        activeTrackingSessions[index].trackingModel.productData = validationData.productData
      }

      return activeTrackingSessions[index].trackingModel
    }

    return null
  }

  /**
   * The session is closed after this call even when the channel check blocked the event, so a
   * validation event always ends the session.
   */
  fun trackValidationEvent(eventType: CommercePurchaseEventType.Validation,
                           productType: CommerceProductType,
                           channelId: Int?) {
    val session = getActiveTrackingSessionForProduct(productType)
    val model = session?.trackingModel
    if (isValidChannelId(channelId, productType, model)) {
      model?.let {
        trackValidation(eventType, it)
      }
    }

    session?.let {
      stopSessionTracking(it.productGroup)
    }
  }

  // Product types without a channel accept a missing channel id; otherwise it must match the session's.
  private fun isValidChannelId(channelId: Int?,
                               productType: CommerceProductType,
                               model: CommercePurchaseTrackingModel?): Boolean {
    // Example: a Subscriptions event with channel 42 passes only if the session's channelId is 42.
    // A null channel id for Bits passes without comparing, and a null id for other types passes
    // only if the session's channelId is also null.
    return (channelId == null && NO_CHANNEL_PRODUCT_TYPES.contains(productType)) || channelId == model?.sessionData?.channelId
  }

  /**
   * Billing outcomes map as follows: cancel to cancelled, error to failure with the billing
   * message, pending to pending, and updated to success.
   */
  fun trackPurchaseEventFromGoogleBilling(purchaseUpdate: RxBillingClient.PurchasesUpdate) {
    when (purchaseUpdate) {
      RxBillingClient.PurchasesUpdate.Canceled -> trackPurchaseEvent(CommercePurchaseEventType.Purchase.PurchaseCancelled)
      is RxBillingClient.PurchasesUpdate.Error -> trackPurchaseEvent(
          CommercePurchaseEventType.Purchase.PurchaseFailure(purchaseUpdate.billingResponse.getLoggingMessage()))
      is RxBillingClient.PurchasesUpdate.Pending -> trackPurchaseEvent(CommercePurchaseEventType.Purchase.PurchasePending)
      is RxBillingClient.PurchasesUpdate.Updated -> trackPurchaseEvent(CommercePurchaseEventType.Purchase.PurchaseSuccess)
    }
  }

  /**
   * The result is credited to the session in purchase mode, which then leaves purchase mode.
   * Cancelled, failed, blocked and pending results also close that session unless the session is
   * exempt. Success leaves the session open so that validation events can follow.
   */
  fun trackPurchaseEvent(eventType: CommercePurchaseEventType.Purchase) {
    val session = getActivePurchaseTrackingSession()
    val model = session?.trackingModel

    model?.let {
      trackPurchase(eventType, it)
    }

    session?.let {
      it.isInPurchase = false
    }

    // With no active purchase session the model is null, the check returns false and no session is
    // closed.
    if (shouldEndSessionOnFailedPurchase(model)) {
      when (eventType) {
        is CommercePurchaseEventType.Purchase.PurchaseCancelled,
        is CommercePurchaseEventType.Purchase.PurchaseFailure,
        is CommercePurchaseEventType.Purchase.PurchaseBlocked,
        is CommercePurchaseEventType.Purchase.PurchasePending -> {
          session?.let {
            stopSessionTracking(it.productGroup)
          }
        }
        is CommercePurchaseEventType.Purchase.PrimePurchaseFailure,
        is CommercePurchaseEventType.Purchase.PrimePurchaseStart,
        CommercePurchaseEventType.Purchase.PrimePurchaseSuccess,
        is CommercePurchaseEventType.Purchase.PurchaseStart,
        CommercePurchaseEventType.Purchase.PurchaseCheckoutShown,
        CommercePurchaseEventType.Purchase.PurchaseSuccess -> { }
      }
    }
  }

  /**
   * Returns true to close the session. Sessions from the two auto-suggested bits screens stay
   * open, as do Turbo sessions and, while the subs experiment is enabled, Subscriptions and
   * CommunityGift sessions.
   */
  private fun shouldEndSessionOnFailedPurchase(model: CommercePurchaseTrackingModel?): Boolean {
    return model?.let {
      val shouldNotClose: Boolean = setOf(BitsPurchaseScreen.CHAT_AUTO_SUGGESTED, BitsPurchaseScreen.CHAT_AUTO_SUGGESTED_GENERIC).contains(it.sessionData.source) ||
        ((it.sessionData.productType == CommerceProductType.CommunityGift || it.sessionData.productType == CommerceProductType.Subscriptions) &&
          meowSubsExperiment.meowSubsEnabled()) ||
        it.sessionData.productType == CommerceProductType.Turbo
      !shouldNotClose
    } ?: false
  }

  /**
   * Sets the product and type before logging, so the event carries that product's fields.
   */
  fun trackRecommendedFlagLoadedEvent(productData: CommerceProductTrackingData, productType: CommerceProductType) {
    val session = getActiveTrackingSessionForProduct(productType)
    session?.trackingModel?.let { model ->
      model.sessionData.productType = productType
      model.productData = productData
      trackSession(CommercePurchaseEventType.Session.RecommendedFlagLoaded, model)
    }
  }

  /**
   * Sends nothing when no session exists for the product's group.
   */
  fun trackMultiMonthOfferAccordionExpandCollapse(productType: CommerceProductType, expanded: Boolean) {
    val session = getActiveTrackingSessionForProduct(productType)
    session?.trackingModel?.let { model ->
      if (expanded) {
        trackSession(CommercePurchaseEventType.Session.MultiMonthOfferAccordionExpand, model)
      } else {
        trackSession(CommercePurchaseEventType.Session.MultiMonthOfferAccordionCollapse, model)
      }
    }
  }

  fun trackTermsOfSaleClickedEvent(productType: CommerceProductType) {
    val session = getActiveTrackingSessionForProduct(productType)
    session?.trackingModel?.let { model ->
      trackSession(CommercePurchaseEventType.Session.TermsOfSale, model)
    }
  }

  /**
   * Prime linking events always go to the Subscriptions group's session.
   */
  fun trackPrimeLinkingEvent(eventType: CommercePurchaseEventType.Session) {
    val session = getActiveTrackingSessionForProduct(CommerceProductType.Subscriptions)
    session?.trackingModel?.let { model ->
      trackSession(eventType, model)
    }
  }

  /**
   * Every Prime purchase event closes the subscription session afterwards, whether it succeeded or
   * failed.
   */
  fun trackPrimePurchaseEvent(eventType: CommercePurchaseEventType.Purchase) {
    val session = getActiveTrackingSessionForProduct(CommerceProductType.Subscriptions)
    session?.trackingModel?.let { model ->
      trackPurchase(eventType, model)
    }
    // This runs before stopSessionTracking, so the Close event logged there already reports
    // has_primelink true and has_prime_sub false.
    if (eventType == CommercePurchaseEventType.Purchase.PrimePurchaseSuccess) {
      updateAmazonConnectionStatus(true, false)
    }
    session?.let {
      stopSessionTracking(it.productGroup)
    }
  }

  /**
   * Clears the charge interval, so toggle events and later events are sent without charge_interval
   * until a product sets it again.
   */
  fun trackPrimeToggle(productType: CommerceProductType, isOn: Boolean) {
    val session = getActiveTrackingSessionForProduct(productType)
    session?.trackingModel?.let { model ->
      model.sessionData.chargeIntervalMonth = null

      if (isOn) {
        trackSession(CommercePurchaseEventType.Session.PrimeToggleOn, model)
      } else {
        trackSession(CommercePurchaseEventType.Session.PrimeToggleOff, model)
      }
    }
  }

  /**
   * No event is sent; the value appears on the session's later events.
   */
  fun updateSessionIsSubscribed(productType: CommerceProductType, isSubscribed: Boolean) {
    getActiveTrackingSessionForProduct(productType)?.trackingModel?.sessionData?.isSubscribed = isSubscribed
  }

  /**
   * Sends one ProductLoadSuccess per product and leaves the model holding the last product in the
   * list. With an empty list only productType changes and nothing is sent.
   */
  fun trackProductLoadedEvents(productType: CommerceProductType, productDataList: List<CommerceProductTrackingData>) {
    val session = getActiveTrackingSessionForProduct(productType)
    session?.trackingModel?.let { model ->
      model.sessionData.productType = productType
      for (productData in productDataList) {
        model.sessionData.chargeIntervalMonth = productData.chargeIntervalMonth
        model.productData = productData
        trackSession(CommercePurchaseEventType.Session.ProductLoadSuccess, model)
      }
    }
  }

  /**
   * The lookup is by group, so asking for CommunityGift returns a Subscriptions session and the
   * reverse.
   */
  fun getActiveTrackingSessionForProduct(productType: CommerceProductType): TrackingSession? {
    return activeTrackingSessions.firstOrNull { it.productGroup == ProductGroup.fromProductType(productType) }
  }

  /**
   * Returns null when the group has no session.
   */
  fun getCurrentSessionId(productType: CommerceProductType): String? {
    return getActiveTrackingSessionForProduct(productType)?.trackingModel?.sessionData?.sessionId?.toString()
  }

  fun trackProductLoadErrorEvent(productType: CommerceProductType, failureReason: String?) {
    val session = getActiveTrackingSessionForProduct(productType)
    session?.trackingModel?.let { model ->
      model.sessionData.productType = productType
      trackSession(CommercePurchaseEventType.Session.ProductLoadError(failureReason), model)
    }
  }

  companion object {
    /**
     * Bits and Turbo purchases have no channel, so a null channel id is accepted for them.
     */
    private val NO_CHANNEL_PRODUCT_TYPES = setOf(CommerceProductType.Bits, CommerceProductType.Turbo)
  }

  /**
   * The validation data has an order id but no product data, so the product stored on the session
   * is kept. ValidationStart is sent only if the session already has a product. The failure is
   * then logged and the session closed.
   */
  fun trackValidationStartAndFailure(productType: CommerceProductType,
                                     orderId: String,
                                     channelId: Int?,
                                     validationFailureReason: PurchaseVerificationErrorReason) {
    startValidationTracking(CommercePurchaseValidationTrackingData(orderId, null), channelId, productType)
    trackValidationEvent(CommercePurchaseEventType.Validation.ValidationFailure(validationFailureReason), productType, channelId)
  }

  /**
   * Switching between the sub and gift pages changes the session's productType, so later events
   * report the page now shown. The other product types send nothing.
   */
  fun trackPageSelect(productType: CommerceProductType) {
    getActiveTrackingSessionForProduct(productType)?.trackingModel?.let { trackingModel ->
      trackingModel.sessionData?.run {
        when(productType) {
          CommerceProductType.Subscriptions -> {
            this.productType = productType
            trackSession(CommercePurchaseEventType.Session.SubPageSelect, model = trackingModel)
          }
          CommerceProductType.CommunityGift -> {
            this.productType = productType
            trackSession(CommercePurchaseEventType.Session.GiftPageSelect, model = trackingModel)
          }
          CommerceProductType.StandardGift,
          CommerceProductType.Bits,
          CommerceProductType.Turbo,
          CommerceProductType.Unknown -> {
            // no-op
          }
        }
      }
    }
  }

  fun trackPostalCodePromptEvent(
      productType: CommerceProductType,
    postalCodePromptEventType: CommercePurchaseEventType.Session
  ) {
    val session = getActiveTrackingSessionForProduct(productType)
    session?.trackingModel?.let { model ->
      trackSession(postalCodePromptEventType, model)
    }
  }

  /**
   * Updates only the Subscriptions group's session and sends no event.
   */
  fun updateAmazonConnectionStatus(isAmazonAccountLinked: Boolean, isAmazonSubscriber: Boolean) {
    val session = getActiveTrackingSessionForProduct(CommerceProductType.Subscriptions)
    session?.trackingModel?.let { model ->
      model.sessionData?.run {
        this.isPrimeConnected = isAmazonAccountLinked
        this.isPrimeSubAvailable = isAmazonSubscriber
      }
    }
  }

  /**
   * Records the product shown at checkout without putting the session into purchase mode.
   */
  fun trackPurchaseCheckoutShown(
      productData: CommerceProductTrackingData,
      productType: CommerceProductType) {
    getActiveTrackingSessionForProduct(productType)?.trackingModel?.run {
      sessionData.productType = productType
      this.productData = productData
      trackPurchase(CommercePurchaseEventType.Purchase.PurchaseCheckoutShown, this)
    }
  }

  /**
   * Logs a blocked purchase. Unlike trackPurchaseEvent, it neither clears purchase mode nor closes
   * the session.
   */
  fun trackGooglePlayServicesDisabledEvent(productType: CommerceProductType) {
    val session = getActiveTrackingSessionForProduct(productType)
    session?.trackingModel?.let { model ->
      model.sessionData?.productType = productType
      trackPurchase(CommercePurchaseEventType.Purchase.PurchaseBlocked("Google IAP Disabled"), model)
    }
  }

  /**
   * Replaces the stored product's price fields with the store's values and sends no event; if no
   * product is set yet, nothing happens. The raw price is logged in micros, so a price of 4.99 is
   * stored as "4990000".
   */
  fun updatePurchaseDetails(productType: CommerceProductType, skuDetails: SkuDetails) {
    val session = getActiveTrackingSessionForProduct(productType)
    session?.trackingModel?.let { model ->
      model.productData?.let { productData ->
        model.productData = productData.copy(
            currencyCode = skuDetails.priceCurrencyCode,
            rawPrice = skuDetails.priceAmountMicros.toString(),
            normalizedPrice = skuDetails.getNormalizedPrice(),
            displayPrice = skuDetails.price
        )
      }
    }
  }

  /**
   * Stores the selected offer's product and charge interval, so the select event and later
   * purchase events describe that offer.
   */
  fun trackMultiMonthOfferSelect(productType: CommerceProductType, productData: CommerceProductTrackingData) {
    val session = getActiveTrackingSessionForProduct(productType)
    session?.trackingModel?.let { model ->
      model.sessionData.chargeIntervalMonth = productData.chargeIntervalMonth
      model.productData = productData
      trackSession(CommercePurchaseEventType.Session.MultiMonthOfferSelect, model)
    }
  }
}
