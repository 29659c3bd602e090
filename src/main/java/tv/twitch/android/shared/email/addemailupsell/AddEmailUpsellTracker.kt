/*
 * Sends the add-email screen's analytics to the page view tracker, all under the add_email screen
 * name. It reports a page view on display, a dismiss interaction for skip, and tap interactions
 * whose target is email_field or submit_button.
 */
package tv.twitch.android.shared.email.addemailupsell

import javax.inject.Inject
import tv.twitch.android.shared.analytics.PageViewTracker

class AddEmailUpsellTracker @Inject constructor(private val pageViewTracker: PageViewTracker) {
    fun trackInputClicked() {
        pageViewTracker.uiInteraction(
            "add_email",
            "tap",
            null,
            "email_field"
        )
    }

    fun trackScreenView() {
        pageViewTracker.pageView("add_email")
    }

    fun trackSkipClicked() {
        pageViewTracker.uiInteraction("add_email", "dismiss")
    }

    fun trackSubmitClicked() {
        pageViewTracker.uiInteraction(
            "add_email",
            "tap",
            null,
            "submit_button"
        )
    }

    companion object
}
