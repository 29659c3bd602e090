/*
 * Creates InFeedAdWebView instances from the injected context, always with the base URL on, and
 * with attach-to-window limiting on only when the user is in the on group of MDF_WEB_VIEW_HACK.
 */
package tv.twitch.android.shared.in_feed_ads

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class InFeedAdWebViewFactory @Inject constructor(
    private val context: Context,
    private val experimentHelper: ExperimentHelper
) {
    fun createWebView(): InFeedAdWebView {
        return InFeedAdWebView(
            context = context,
            attrs = null,
            shouldUseBaseUrl = true,
            experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MDF_WEB_VIEW_HACK)
        )
    }
}
