/*
 * Records analytics for the game broadcast setup flow. Page views and taps go through
 * PageViewTracker under the "mobile_game_broadcast" screen, while permission results, quality
 * option changes and stream quality warnings and snapshots go straight to AnalyticsTracker as
 * named events. BroadcastSetupScreen supplies the sub-screen string for each setup step, and its
 * Quality branch lets the quality methods accept only the simple or advanced quality screen. Most
 * public methods build an item and an optional property map, then delegate to trackPageView,
 * trackTapUiInteraction or trackMobileStreamQualityEvent. The class keeps no state of its own, so
 * each event is sent as soon as its method is called.
 */
package tv.twitch.android.broadcast.tracker

import java.util.HashMap
import javax.inject.Inject
import tv.twitch.android.app.broadcast.ingest.IngestServerModel
import tv.twitch.android.app.broadcast.quality.StreamQualityParams
import tv.twitch.android.broadcast.onboarding.quality.simple.SimpleQualityOption
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.analytics.PageViewTracker

class GameBroadcastSetupTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val pageViewTracker: PageViewTracker
) {

    /**
     * Each subtype carries the sub-screen string written into page views and taps; the sealed
     * hierarchy lets callers pass only these known screens.
     */
    sealed class BroadcastSetupScreen(val trackingString: String) {
        object BroadcastEligibility : BroadcastSetupScreen("mb_stream_eligibility")
        object BroadcastStreamIneligibility : BroadcastSetupScreen("mb_stream_ineligibility")
        object Permissions : BroadcastSetupScreen("mb_permissions")
        object TwoFactorAuthRequired : BroadcastSetupScreen("mb_two_factor_auth_required")
        object IngestProgress : BroadcastSetupScreen("mb_ingest_test")
        object IngestTestRerun : BroadcastSetupScreen("mb_ingest_test_rerun")
        object CategorySelection : BroadcastSetupScreen("mb_category")
        object Config : BroadcastSetupScreen("mb_config")
        object ScreenTips : BroadcastSetupScreen("mb_stream_tips")

        /**
         * Methods that take a Quality, such as the bitrate, frame rate and resolution taps, can be
         * called only with Simple or Advanced, while methods taking a BroadcastSetupScreen accept
         * any step.
         */
        sealed class Quality(trackingString: String) : BroadcastSetupScreen(trackingString) {
            object Simple : Quality("mb_simple_quality")
            object Advanced : Quality("mb_advanced_quality")
        }
    }

    /**
     * The bitrate is sent as a string under "target_id"; for example 3500 becomes "3500".
     */
    fun trackBitrateChangeTapped(bitrate: Int, screen: BroadcastSetupScreen.Quality) {
        trackTapUiInteraction("select_bitrate", screen, bitrate.toString())
    }

    /**
     * The list itself is stored as the property value, so an empty list is still sent rather than
     * left out.
     */
    fun trackCategoryBackButtonTapped(pendingNetworkCalls: List<String>) {
        val params = hashMapOf<String, Any>("pending_network_calls" to pendingNetworkCalls)
        trackTapUiInteraction(
            "tap_category_back_button",
            BroadcastSetupScreen.CategorySelection,
            additionalParams = params
        )
    }

    /**
     * Same properties as trackCategoryTapped; only the item differs, "select_category" instead of
     * "tap_category".
     */
    fun trackCategorySelected(category: String, position: Int, source: String) {
        val params = hashMapOf<String, Any>(
            "category" to category,
            "position" to position,
            "source" to source
        )

        trackTapUiInteraction(
            "select_category",
            BroadcastSetupScreen.CategorySelection,
            additionalParams = params
        )
    }

    /**
     * A non-null session id is sent as "referrer_id"; null sends the page view with no extra
     * properties.
     */
    fun trackCategorySelectionPageView(broadcastSessionId: String?) {
        trackPageView(BroadcastSetupScreen.CategorySelection, broadcastSessionId)
    }

    fun trackCategoryTapped(category: String, position: Int, source: String) {
        val params = hashMapOf<String, Any>(
            "category" to category,
            "position" to position,
            "source" to source
        )

        trackTapUiInteraction(
            "tap_category",
            BroadcastSetupScreen.CategorySelection,
            additionalParams = params
        )
    }

    fun trackConfigPageView() {
        trackPageView(BroadcastSetupScreen.Config)
    }

    fun trackEligibilityPageView() {
        trackPageView(BroadcastSetupScreen.BroadcastEligibility)
    }

    /**
     * Takes any screen, since the two-factor prompt is tracked from more than one setup step.
     */
    fun trackEnable2FATapped(screen: BroadcastSetupScreen) {
        trackTapUiInteraction("enable_two_factor", screen)
    }

    fun trackEnableDrawOverAppsTapped() {
        trackTapUiInteraction("enable_draw_over_apps", BroadcastSetupScreen.Permissions)
    }

    fun trackEnableMicrophoneTapped() {
        trackTapUiInteraction("enable_microphone", BroadcastSetupScreen.Permissions)
    }

    fun trackFrameRateChangeTapped(fps: Int, screen: BroadcastSetupScreen.Quality) {
        trackTapUiInteraction("select_fps", screen, fps.toString())
    }

    fun trackGoToSupportTapped() {
        trackTapUiInteraction("twitch_support", BroadcastSetupScreen.BroadcastEligibility)
    }

    fun trackIngestTestProgressPageView() {
        trackPageView(BroadcastSetupScreen.IngestProgress)
    }

    fun trackIngestTestRerunPageView() {
        trackPageView(BroadcastSetupScreen.IngestTestRerun)
    }

    /**
     * Same item as trackRerunNetworkTestTapped, but the screen is fixed to IngestProgress.
     */
    fun trackIngestTestTryAgainTapped() {
        trackTapUiInteraction("rerun_network_test", BroadcastSetupScreen.IngestProgress)
    }

    /**
     * Sends the suggested and the selected quality side by side, with the measured network
     * bitrate, as one "mobile_stream_quality" snapshot.
     */
    fun trackLaunchGameSnapshot(
        selectedParams: StreamQualityParams,
        recommendedParams: StreamQualityParams,
        networkBitrate: Int
    ) {
        val params = mapOf<String, Any>(
            "action" to "snapshot",
            "screen" to "mobile_game_broadcast",
            "sub_screen" to BroadcastSetupScreen.Config.trackingString,
            "item" to "launch",
            "suggested_bitrate" to recommendedParams.bitrate,
            "suggested_frame_rate" to recommendedParams.frameRate,
            "suggested_resolution" to recommendedParams.resolution.dimensions.height,
            "selected_bitrate" to selectedParams.bitrate,
            "selected_frame_rate" to selectedParams.frameRate,
            "selected_resolution" to selectedParams.resolution.dimensions.height,
            "network_bitrate" to networkBitrate
        )

        trackMobileStreamQualityEvent(params)
    }

    fun trackLaunchSelectedGame(category: String) {
        val params = hashMapOf<String, Any>("category" to category)
        trackTapUiInteraction("launch_game", BroadcastSetupScreen.Config, additionalParams = params)
    }

    /**
     * Sent as a "view" action on the "network_quality_warning" sub-screen, carrying only the
     * measured bitrate.
     */
    fun trackNetworkQualityWarningShown(networkBitrate: Int) {
        val params = mapOf<String, Any>(
            "action" to "view",
            "screen" to "mobile_game_broadcast",
            "sub_screen" to "network_quality_warning",
            "network_bitrate" to networkBitrate
        )

        trackMobileStreamQualityEvent(params)
    }

    fun trackOpenDrawOnAppsSettingsTapped() {
        trackTapUiInteraction("open_draw_on_apps_settings", BroadcastSetupScreen.Permissions)
    }

    fun trackOpenHudTapped() {
        trackTapUiInteraction("open_streamer_hud", BroadcastSetupScreen.Config)
    }

    /**
     * Bypasses the page view tracker and sends all four flags as one "game_broadcast_permissions"
     * event.
     */
    fun trackPermissionsGranted(
        mic: Boolean,
        drawOverApps: Boolean,
        twoFactor: Boolean,
        eligible: Boolean
    ) {
        val attributes = mapOf(
            "mic_granted" to mic,
            "draw_over_apps_granted" to drawOverApps,
            "two_factor_granted" to twoFactor,
            "eligible_to_stream" to eligible
        )

        analyticsTracker.trackEvent("game_broadcast_permissions", attributes)
    }

    fun trackPermissionsPageView(broadcastSessionId: String?) {
        trackPageView(BroadcastSetupScreen.Permissions, broadcastSessionId)
    }

    /**
     * The preset string itself becomes the item, and the event goes to "mobile_stream_quality"
     * rather than through the tap helper, so it carries no session id.
     */
    fun trackPresetChangeTapped(preset: String, screen: BroadcastSetupScreen.Quality) {
        val params = mapOf<String, Any>(
            "action" to "tap",
            "screen" to "mobile_game_broadcast",
            "sub_screen" to screen.trackingString,
            "item" to preset
        )

        trackMobileStreamQualityEvent(params)
    }

    fun trackQualityConfigPageView(screen: BroadcastSetupScreen.Quality) {
        trackPageView(screen)
    }

    fun trackRecommendedParamsTapped(screen: BroadcastSetupScreen.Quality) {
        trackTapUiInteraction("select_suggested_quality", screen)
    }

    fun trackRerunNetworkTestTapped(screen: BroadcastSetupScreen) {
        trackTapUiInteraction("rerun_network_test", screen)
    }

    fun trackResolutionChangeTapped(resolution: String, screen: BroadcastSetupScreen.Quality) {
        trackTapUiInteraction("select_resolution", screen, resolution)
    }

    /**
     * The action is "on" or "off" instead of "tap", which is why the tap helper is not used; the
     * section string matches Config's tracking string.
     */
    fun trackSaveBroadcastsToggled(isOn: Boolean) {
        val sectionName = "mb_config"
        pageViewTracker.uiInteraction(
            "mobile_game_broadcast",
            if (isOn) "on" else "off",
            sectionName,
            "save_broadcasts_toggle",
            debugSessionId = analyticsTracker.appSessionId,
            extraProperties = hashMapOf(
                "location" to "mobile_game_broadcast#$sectionName"
            )
        )
    }

    /**
     * Same suggested and selected fields as the launch snapshot, without the network bitrate,
     * under the "selected_stream_quality_warning" sub-screen.
     */
    fun trackSelectedStreamQualityWarningShown(
        selectedParams: StreamQualityParams,
        recommendedParams: StreamQualityParams
    ) {
        val params = mapOf<String, Any>(
            "action" to "view",
            "screen" to "mobile_game_broadcast",
            "sub_screen" to "selected_stream_quality_warning",
            "suggested_bitrate" to recommendedParams.bitrate,
            "suggested_frame_rate" to recommendedParams.frameRate,
            "suggested_resolution" to recommendedParams.resolution.dimensions.height,
            "selected_bitrate" to selectedParams.bitrate,
            "selected_frame_rate" to selectedParams.frameRate,
            "selected_resolution" to selectedParams.resolution.dimensions.height
        )

        trackMobileStreamQualityEvent(params)
    }

    fun trackShareStreamTapped() {
        trackTapUiInteraction("select_share_pre", BroadcastSetupScreen.Config)
    }

    fun trackShowAdvancedSettingsTapped() {
        trackTapUiInteraction("show_advanced_settings", BroadcastSetupScreen.Quality.Simple)
    }

    fun trackShowSimpleSettingsTapped(screen: BroadcastSetupScreen.Quality) {
        trackTapUiInteraction("show_simple_settings", screen)
    }

    fun trackStreamIneligibilityPageView(broadcastSessionId: String?) {
        trackPageView(BroadcastSetupScreen.BroadcastStreamIneligibility, broadcastSessionId)
    }

    /**
     * isFromNetworkTest defaults to false and option to null, so a call from the advanced screen
     * can omit both.
     */
    fun trackStreamQualityOptionsChanged(
        qualityParams: StreamQualityParams,
        model: IngestServerModel?,
        isFromNetworkTest: Boolean = false,
        qualityScreen: BroadcastSetupScreen.Quality,
        option: SimpleQualityOption? = null
    ) {
        // Values may be null here: a missing ingest server model or simple option puts null into
        // "ingest_server" or "simple_option". Resolution uses its analytics name, unlike the
        // quality events that send its height.
        analyticsTracker.trackEvent(
            "stream_quality_options_changed",
            mapOf(
                "is_from_network_test" to isFromNetworkTest,
                "bitrate_changed" to qualityParams.bitrate,
                "frame_rate_changed" to qualityParams.frameRate,
                "resolution" to qualityParams.resolution.analyticsName,
                "ingest_server" to model?.serverName,
                "screen_name" to qualityScreen.trackingString,
                "simple_option" to option?.analyticsName
            )
        )
    }

    /**
     * Records which choice was made on the stream quality warning, on the same sub-screen as the
     * warning view event.
     */
    fun trackStreamQualityWarningInteraction(launchAnyway: Boolean) {
        val params = mapOf<String, Any>(
            "action" to "tap",
            "screen" to "mobile_game_broadcast",
            "sub_screen" to "selected_stream_quality_warning",
            "item" to if (launchAnyway) "launch_anyway" else "adjust_quality"
        )

        trackMobileStreamQualityEvent(params)
    }

    fun trackStreamTipsPageView() {
        trackPageView(BroadcastSetupScreen.ScreenTips)
    }

    fun trackStreamTipsTapped() {
        trackTapUiInteraction("tap_menu_item_stream_tips", BroadcastSetupScreen.Config)
    }

    fun trackTwoFactorAuthRequiredPageView() {
        trackPageView(BroadcastSetupScreen.TwoFactorAuthRequired)
    }

    /**
     * All quality events share the event name "mobile_stream_quality" and differ only in their
     * "action", "sub_screen" and "item" values.
     */
    private fun trackMobileStreamQualityEvent(params: Map<String, Any>) {
        analyticsTracker.trackEvent("mobile_stream_quality", params)
    }

    /**
     * The setup screen name is fixed; only the sub-screen and an optional "referrer_id" change
     * between calls.
     */
    private fun trackPageView(screen: BroadcastSetupScreen, broadcastSessionId: String? = null) {
        pageViewTracker.pageView(
            "mobile_game_broadcast",
            screen.trackingString,
            extraProperties = broadcastSessionId?.let { mapOf("referrer_id" to it) }
        )
    }

    private fun trackTapUiInteraction(
        item: String,
        screen: BroadcastSetupScreen,
        target: String? = null,
        additionalParams: HashMap<String, Any>? = null
    ) {
        // Taps always use the "mobile_game_broadcast" screen and the "tap" action, and always
        // carry the app session id.
        pageViewTracker.uiInteraction(
            "mobile_game_broadcast",
            "tap",
            screen.trackingString,
            item,
            extraProperties = target?.let { HashMap<String, Any>(additionalParams.orEmpty()).apply { put("target_id", it) } }
                ?: additionalParams,
            debugSessionId = analyticsTracker.appSessionId
        )
    }

    companion object
}
