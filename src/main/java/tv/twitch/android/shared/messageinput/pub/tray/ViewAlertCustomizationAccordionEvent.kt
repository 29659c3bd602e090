/*
 * Events from the viewer alert customization accordion: a click carrying the customization, its
 * optional selection and a session id, or a selection update.
 */
package tv.twitch.android.shared.messageinput.pub.tray

import tv.twitch.android.models.ViewerAlertCustomization
import tv.twitch.android.models.ViewerAlertCustomizationSelection

sealed class ViewAlertCustomizationAccordionEvent {
    data class Clicked(
        val viewerAlertCustomization: ViewerAlertCustomization,
        val viewerAlertCustomizationSelection: ViewerAlertCustomizationSelection?,
        val sessionId: String
    ) : ViewAlertCustomizationAccordionEvent()

    /**
     * The selection may be null here, just as in Clicked.
     */
    data class UpdateViewerAlertCustomizationSelection(
        val viewerAlertCustomizationSelection: ViewerAlertCustomizationSelection?
    ) : ViewAlertCustomizationAccordionEvent()
}
