package tv.twitch.android.provider.experiments

/**
 * Value provider interface that returns values from savant
 */
interface SavantValueProvider {

    /**
     * Savant-backed remote values; none of these declarations show defaults or units beyond their
     * names.
     */
    fun getRecapYears(): Set<String>
    fun getRecap23Dates(): List<Long>
    fun getRecapDebugDomain(): String
    fun isSubtemberBitsMatchingEnabled(): Boolean
    fun getSubtemberBitsMatchingEndDate(): String
    fun isSubtemberGiftMatchingEnabled(): Boolean
    fun getSubtemberGiftMatchingEndDate(): String

    fun getUpdatePromptDisplayPeriodSeconds(): Long
    fun getForcedUpdateJSONObjStr(): String
    fun getUpdatePromptVersionCode(): Int
    fun getSubPriceIncreaseNoticeStartTime(): String
    fun getDisallowedNotificationTypes(): List<String>
    fun getBrandedContentDisclosureUrl(): String
    fun getBrandedContentDurationSeconds(): Int?
    fun getBrandedContentHelperCenterUrl(): String

    /**
     * Retrieves the threshold in days before games get a 'New' label, or null if not set.
     */
    fun getNewGamePillThresholdDays(): Long?
    fun getAdsInFeedAdOmSdkImpressionDelayMillis(): Long
    fun getDiscoveryControlBannerCategoryIds(): Set<String>
    fun isAnimationLogEnabled(): Boolean
    fun getPubSubHeartbeatInterval(): Long
    fun getPubSubMaxTopicsPerConnection(): Int
    fun getPubSubMaxConnections(): Int
    fun getNorvoMexSDKTimeoutMs(): Int
    fun getNorvoMexLoggingCountries(): Set<String>
    fun getDtvrAllowList(): List<String>
    /**
     * Launch version used to determine the default tab of the channel page.
     */
    fun getFeedIngressDefaultTabLaunchVersion(): Long
    /**
     * Launch version used to determine when Firefly should be enabled.
     */
    fun getFeedIngressFireflyLaunchVersion(): Long
    /**
     * Configures the verification script URL for ad measurement in debug devices
     */
    fun getAdsDebugVerificationScriptUrl(): String
    /**
     * Sets percent of ad measurement verification script
     */
    fun getAdsDebugVerificationScriptPercentage(): Int
    /**
     * Determines when an user could see first feed ads in Watch Page
     */
    fun getFirstFeedAdFtueSeconds(): Int
}
