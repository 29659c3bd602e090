/*
 * Places an ad web view into a DisplayAdContainer and shows or hides it according to the
 * presenter's state. The delegate's event stream also carries the web view's own events. The
 * presenter drives everything through render. An unloaded state attaches the current web view and
 * loads HTML into it, and a later state with the HTML loaded sizes the container and shows it. A
 * preloaded state swaps in a ready web view and shows it at once. Attaching and sizing are skipped
 * until setContainer supplies a container.
 */
package tv.twitch.android.shared.display.ads

import android.view.View
import android.view.ViewGroup
import io.reactivex.Flowable
import javax.inject.Named
import tv.twitch.android.core.activities.R
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

/**
 * The viewdelegate for display ads. Manages the [DisplayAdWebView] and the [DisplayAdContainer]
 * that the [DisplayAdWebView] is added to.
 */
open class DisplayAdViewDelegate(webView: DisplayAdWebView) :
    RxViewDelegate<DisplayAdPresenter.State, DisplayAdViewDelegate.ViewEvent>(webView) {
    /**
     * Starts as the constructor's web view and is replaced by the one carried in a
     * PreloadedWebView state; the setter is private, so only render swaps it.
     */
    var webView: DisplayAdWebView = webView
        private set

    sealed class ViewEvent : ViewDelegateEvent {
        data object AdFullyVisible : ViewEvent()
        data object AdFinishedLoading : ViewEvent()
        data class WebViewClickEvent(val url: String) : ViewEvent()
        data class OnFallbackUrlSet(val url: String) : ViewEvent()

        data object OnModalReady : ViewEvent()

        data object OpenModalClicked : ViewEvent()
        data class OnExperimentDetermined(val isExpandableAdExperimentEnabled: Boolean) : ViewEvent()
    }

    /**
     * Subclasses build the concrete delegate; shouldUseBaseUrl is protected, so only they can read
     * this experiment decision.
     */
    abstract class Factory<VD : DisplayAdViewDelegate>(
        private val experimentHelper: ExperimentHelper,
        @Named private val screenName: String,
    ) : ViewDelegateFactory<VD>() {
        protected fun shouldUseBaseUrl(): Boolean {
            // Parsed as (headliner-only group and screenName is following) or the active_16_1
            // group. A user in the headliner-only group on a home screen gets false unless also in
            // active_16_1, while a user in active_16_1 gets true on any screen.
            return experimentHelper.isInGroupForMultiVariantExperiment(
                Experiment.ADS_WEB_VIEW_BASE_URL,
                "active_16_1_headliner_only"
            ) && screenName == "following" || experimentHelper.isInGroupForMultiVariantExperiment(
                Experiment.ADS_WEB_VIEW_BASE_URL,
                "active_16_1"
            )
        }
    }

    /**
     * Null until setContainer is called; each container access uses a safe call or an early
     * return, so render can still hide, show and load without one.
     */
    private var container: DisplayAdContainer? = null

    override fun eventObserver(): Flowable<ViewEvent> {
        // webView is read at call time, so the merge covers the web view current at that moment,
        // not one swapped in later by render.
        return super.eventObserver().mergeWith(webView.observeViewEvents())
    }

    fun setContainer(container: DisplayAdContainer?) {
        this.container = container
    }

    private fun addAdViewToContainer(container: ViewGroup, view: View) {
        // Gives the ad view a fixed id inside the container.
        view.id = R.id.web_view
        container.addView(
            view,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    private fun maybeAddViewToContainer(view: View) {
        val container = container ?: return
        // A view can have only one parent, so it is detached from its old parent before being
        // added here; a view already in this container is left to the check below.
        if (view.parent != null && view.parent !== container) {
            (view.parent as ViewGroup).removeView(view)
        }
        // Keeps the container to a single ad view. If the view is already the first child, nothing
        // changes; otherwise existing children are cleared before adding, so a swapped-in web view
        // replaces the old one.
        if (container.childCount > 0) {
            if (container.getChildAt(0) == view) {
                return
            } else {
                container.removeAllViews()
            }
        }
        addAdViewToContainer(container, view)
    }

    override fun render(state: DisplayAdPresenter.State) {
        when (state) {
            is DisplayAdPresenter.State.Inactive -> {
                hide()
            }
            is DisplayAdPresenter.State.Active.UnloadedWebView -> {
                container?.orientation = state.orientation

                // Loading and showing happen in separate renders: this branch attaches and loads
                // the HTML without showing, and show waits for a state whose isHtmlLoaded is true.
                if (!state.isHtmlLoaded) {
                    maybeAddViewToContainer(webView)
                    webView.loadHtmlContent(state.displayAdInfo.htmlContent, state.displayAdInfo.heightPx)
                } else {
                    container?.adWidthPx = state.displayAdInfo.widthPx
                    container?.adHeightPx = state.displayAdInfo.heightPx
                    show()
                }
            }

            is DisplayAdPresenter.State.Active.PreloadedWebView -> {
                container?.orientation = state.orientation

                // The preloaded view already holds its content, so it is attached, sized and shown
                // in this one render with no load call.
                webView = state.webView
                maybeAddViewToContainer(webView)
                container?.adWidthPx = state.displayAdInfo.widthPx
                container?.adHeightPx = state.displayAdInfo.heightPx
                show()
            }
        }
    }
}
