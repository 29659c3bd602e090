/*
 * Reports catalog page views to the injected page-view tracker under one fixed page name, with an
 * optional detail that defaults to null.
 */
package tv.twitch.android.catalog.tracker

import javax.inject.Inject
import tv.twitch.android.shared.analytics.PageViewTracker

class CatalogTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker
) {
    fun trackCatalogPageView(pageDetail: String? = null) {
        pageViewTracker.pageView("core_ui_catalog", pageDetail)
    }

    companion object
}
