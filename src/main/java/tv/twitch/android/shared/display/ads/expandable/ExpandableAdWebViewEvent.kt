/*
 * Events that the expandable ad bridge delivers: two carry a fallback URL or an experiment flag,
 * and two mark the modal as ready or opened.
 */
package tv.twitch.android.shared.display.ads.expandable

sealed class ExpandableAdWebViewEvent {
    data class OnFallbackUrlSet(val url: String) : ExpandableAdWebViewEvent()
    data class OnInitExperiments(val isExpandableAdExperimentEnabled: Boolean) : ExpandableAdWebViewEvent()
    object OnModalReady : ExpandableAdWebViewEvent()
    object OnModalOpened : ExpandableAdWebViewEvent()
}
