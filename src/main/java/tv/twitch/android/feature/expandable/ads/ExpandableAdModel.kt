/*
 * Carries the HTML that ExpandableAdFragment passes to presenter.showHtml on start.
 */
package tv.twitch.android.feature.expandable.ads

data class ExpandableAdModel(val htmlString: String)
