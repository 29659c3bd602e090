/*
 * Turns edit-profile user actions into analytics events. Each public method maps a SaveTarget, and
 * a result or gallery action where given, into a property map and sends it through
 * AnalyticsTracker. Tap interactions go through PageViewTracker instead. trackSaveResult sends two
 * events per call, one keyed by property name and one by section name.
 */
package tv.twitch.android.settings.editprofile

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.UiInteractionEvent

class EditProfileTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    private val analyticsTracker: AnalyticsTracker
) {
    /**
     * Every tap event shares type "tap", location "settings" and subscreen "edit_profile"; only
     * the item name varies.
     */
    private fun defaultTapUIEventBuilder(itemName: String): UiInteractionEvent.Builder =
        UiInteractionEvent.Builder("tap", "settings")
            .setItemName(itemName)
            .setSubscreen("edit_profile")

    fun trackUiInteraction(itemName: String) {
        pageViewTracker.uiInteraction(defaultTapUIEventBuilder(itemName).build())
    }

    fun trackEditEvent(saveTarget: SaveTarget, actionDetails: String? = null) {
        val eventName = "mobile_setting_edit_profile"
        // When actionDetails is left at its null default, the key is still present with a null
        // value.
        val map = mapOf<String, Any?>(
            "section" to saveTarget.sectionName,
            "action" to "edit",
            "action_details" to actionDetails
        )
        analyticsTracker.trackEvent(eventName, map)
    }

    fun trackPhotoGalleryEvent(saveTarget: SaveTarget, action: PhotoGalleryActions) {
        val eventName = "mobile_setting_edit_profile"
        // Gallery steps are logged as action "other" with the step as detail. For example, Image
        // with StartCamera gives section "profile_image" and details "start_camera".
        val map = mapOf<String, Any?>(
            "section" to saveTarget.sectionName,
            "action" to "other",
            "action_details" to action.actionDetail
        )
        analyticsTracker.trackEvent(eventName, map)
    }

    fun trackSaveAttempted(saveTarget: SaveTarget) {
        val eventName = "mobile_profile_change"
        val map = mapOf<String, Any?>(
            "profile_property_name" to saveTarget.propertyValue
        )
        analyticsTracker.trackEvent(eventName, map)
    }

    fun trackSaveResult(saveTarget: SaveTarget, saveResult: SaveResult, actionDetails: String? = null) {
        val gqlEvent = "mobile_profile_gql"
        // success is true only for the Success object. error is the Failure's errorString, null on
        // success or when none was given. For example, Failure("timeout") gives success false and
        // error "timeout".
        val gqlEventMap = mapOf<String, Any?>(
            "profile_property_name" to saveTarget.propertyValue,
            "success" to (saveResult == SaveResult.Success),
            "error" to (saveResult as? SaveResult.Failure)?.errorString
        )
        analyticsTracker.trackEvent(gqlEvent, gqlEventMap)

        val eventName = "mobile_setting_edit_profile"
        // The same outcome is repeated here under the section-based event, together with
        // actionDetails.
        val map = mapOf<String, Any?>(
            "section" to saveTarget.sectionName,
            "action" to "save",
            "action_details" to actionDetails,
            "success" to (saveResult == SaveResult.Success),
            "error" to (saveResult as? SaveResult.Failure)?.errorString
        )
        analyticsTracker.trackEvent(eventName, map)
    }

    fun trackDiscardEvent(saveTarget: SaveTarget, actionDetails: String? = null) {
        val eventName = "mobile_setting_edit_profile"
        val map = mapOf<String, Any?>(
            "section" to saveTarget.sectionName,
            "action" to "discard",
            "action_details" to actionDetails
        )
        analyticsTracker.trackEvent(eventName, map)
    }

    /**
     * Each target carries two names: propertyValue for the profile_change and gql events, and
     * sectionName for mobile_setting_edit_profile. The two differ for Username, Image, Banner and
     * Description.
     */
    sealed class SaveTarget(val propertyValue: String, val sectionName: String) {
        object DisplayName : SaveTarget("display_name", "display_name")
        object Username : SaveTarget("username", "user_name")
        object Image : SaveTarget("image", "profile_image")
        object Banner : SaveTarget("banner", "profile_banner")
        object Description : SaveTarget("description", "bio")
        object SocialLinks : SaveTarget("social", "social")
    }

    sealed class SaveResult {
        object Success : SaveResult()
        /**
         * errorString may be null, and then a failure is logged with a null error.
         */
        data class Failure(val errorString: String?) : SaveResult()
    }

    /**
     * actionDetail is the exact string sent as action_details by trackPhotoGalleryEvent.
     */
    sealed class PhotoGalleryActions(val actionDetail: String) {
        object SelectCamera : PhotoGalleryActions("select_camera")
        object StartCamera : PhotoGalleryActions("start_camera")
        object SelectLibrary : PhotoGalleryActions("select_library")
        object StartLibrary : PhotoGalleryActions("start_library")
    }

    companion object
}
