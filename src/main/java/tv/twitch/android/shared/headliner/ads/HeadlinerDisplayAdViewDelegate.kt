/*
 * View delegate for the headliner display ad that adds an entry animation to the base delegate's
 * rendering. When the presenter state is Active and its HTML is loaded, the content view fades in.
 * Once the fade completes, an AdFullyVisible event is pushed to listeners. An Inactive state gets
 * no exit animation. The nested Factory builds each delegate around a HeadlinerAdWebView.
 */
package tv.twitch.android.shared.headliner.ads

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.display.ads.DisplayAdPresenter
import tv.twitch.android.shared.display.ads.DisplayAdViewDelegate
import tv.twitch.android.shared.display.ads.DisplayAdWebView
import tv.twitch.android.shared.ui.elements.AnimationUtil

class HeadlinerDisplayAdViewDelegate(
    webView: DisplayAdWebView
) : DisplayAdViewDelegate(webView) {
    override fun render(state: DisplayAdPresenter.State) {
        super.render(state)
        if (state is DisplayAdPresenter.State.Active) {
            if (state.isHtmlLoaded) {
                AnimationUtil.fadeIn(contentView, 233L) { eventDispatcher.pushEvent(ViewEvent.AdFullyVisible) }
            }
        } else if (state is DisplayAdPresenter.State.Inactive) {
            // no exit animation
        }
    }

    companion object

    class Factory @Inject constructor(
        private val activity: FragmentActivity,
        experimentHelper: ExperimentHelper,
        @Named("screenName") screenName: String
    ) : DisplayAdViewDelegate.Factory<HeadlinerDisplayAdViewDelegate>(experimentHelper, screenName) {
        override fun createViewDelegate(): HeadlinerDisplayAdViewDelegate {
            // The base factory's shouldUseBaseUrl result is passed into the web view when it is
            // constructed.
            return HeadlinerDisplayAdViewDelegate(HeadlinerAdWebView(activity, null, shouldUseBaseUrl()))
        }
    }
}
