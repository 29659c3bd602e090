/*
 * Builds StreamStatsViewDelegate instances through dependency injection. It inflates the header
 * binding from the injected ContextWrapper and passes along the experience, the named
 * landscape-support flag and the transition helper.
 */
package tv.twitch.android.shared.creator.broadcast.stream.stats

import android.content.ContextWrapper
import android.view.LayoutInflater
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.broadcast.stream.stats.databinding.StreamStatsHeaderHorizontalBinding
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class StreamStatsViewDelegateFactory @Inject constructor(
    private val contextWrapper: ContextWrapper,
    private val experience: Experience,
    @Named("IsLandscapeLayoutSupported") private val isLandscapeLayoutSupported: Boolean,
    private val transitionHelper: TransitionHelper
) : ViewDelegateFactory<StreamStatsViewDelegate>() {

    /**
     * Each call inflates a fresh binding with no parent view, so the caller must attach the
     * returned delegate's root view itself.
     */
    override fun createViewDelegate(): StreamStatsViewDelegate {
        val binding = StreamStatsHeaderHorizontalBinding.inflate(
            LayoutInflater.from(contextWrapper)
        )

        return StreamStatsViewDelegate(binding, experience, isLandscapeLayoutSupported, transitionHelper)
    }
}
