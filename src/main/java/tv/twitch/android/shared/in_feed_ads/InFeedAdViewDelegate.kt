/*
 * Builds and renders the view for a full-screen display ad in the content feed. The Factory reads
 * the MDF_WEB_VIEW_HACK experiment once and passes the result to both the new InFeedAdWebView and
 * the delegate, so the two share one setting. On a PreloadedWebView state the delegate fades the
 * web view in. With limiting on, it skips the fade once that web view's hasRenderedOnce flag is
 * set. Other states do nothing beyond the base render.
 */
package tv.twitch.android.shared.in_feed_ads

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.display.ads.DisplayAdPresenter
import tv.twitch.android.shared.display.ads.DisplayAdViewDelegate
import tv.twitch.android.shared.ui.elements.AnimationUtil

/** View delegate for the full screen display ad within the content feed */
class InFeedAdViewDelegate(
    inFeedAdWebView: InFeedAdWebView,
    private val shouldLimitAttachToWindowCalls: Boolean
) : DisplayAdViewDelegate(inFeedAdWebView) {

    class Factory @Inject constructor(
        private val activity: FragmentActivity,
        private val experimentHelper: ExperimentHelper,
        @Named screenName: String
    ) : DisplayAdViewDelegate.Factory<InFeedAdViewDelegate>(experimentHelper, screenName) {
        override fun createViewDelegate(): InFeedAdViewDelegate {
            // Read once here so the web view and the delegate get the same value for this
            // instance.
            val mdfWebViewExperiment = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MDF_WEB_VIEW_HACK)
            return InFeedAdViewDelegate(
                inFeedAdWebView = InFeedAdWebView(
                    context = activity,
                    attrs = null,
                    shouldUseBaseUrl = shouldUseBaseUrl(),
                    mdfWebViewExperiment
                ),
                shouldLimitAttachToWindowCalls = mdfWebViewExperiment
            )
        }
    }

    companion object {
        private const val FADE_IN_DURATION_MS = 233L
    }

    override fun render(state: DisplayAdPresenter.State) {
        super.render(state)
        when (state) {
            is DisplayAdPresenter.State.Active.PreloadedWebView -> {
                // The safe cast gives null for any other kind of web view; then the fade always
                // runs and no flag is set.
                val adWebView = (state.webView as? InFeedAdWebView)
                /** When limiting calls to [onAttachedToWindow], only fade in the web view the first
                 * time it is rendered.
                 */
                if (!shouldLimitAttachToWindowCalls || adWebView == null || !adWebView.hasRenderedOnce) {
                    AnimationUtil.fadeIn(
                        state.webView,
                        FADE_IN_DURATION_MS
                    )
                }
                // Set after the check, so with limiting on the first render still fades in and
                // later renders of the same web view skip it.
                adWebView?.hasRenderedOnce = true
            }
            is DisplayAdPresenter.State.Active.UnloadedWebView -> {
                // no-op
            }
            is DisplayAdPresenter.State.Inactive -> {
                // no-op
            }
        }
    }
}
