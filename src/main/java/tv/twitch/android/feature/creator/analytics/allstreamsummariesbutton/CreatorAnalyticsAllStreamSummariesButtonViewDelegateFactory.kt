/*
 * Builds the button's view delegate by inflating the layout binding with the injected inflater and
 * passing that binding to the delegate. The presenter reaches this through viewFactory.inflate().
 */
package tv.twitch.android.feature.creator.analytics.allstreamsummariesbutton

import android.view.LayoutInflater

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.feature.creator.analytics.databinding.CreatorAnalyticsAllStreamSummariesButtonLayoutBinding

class CreatorAnalyticsAllStreamSummariesButtonViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorAnalyticsAllStreamSummariesButtonViewDelegate>() {
    override fun createViewDelegate(): CreatorAnalyticsAllStreamSummariesButtonViewDelegate {
        // Inflated with no parent view, so attaching it is left to the caller.
        val binding = CreatorAnalyticsAllStreamSummariesButtonLayoutBinding.inflate(inflater)
        return CreatorAnalyticsAllStreamSummariesButtonViewDelegate(binding)
    }
}
