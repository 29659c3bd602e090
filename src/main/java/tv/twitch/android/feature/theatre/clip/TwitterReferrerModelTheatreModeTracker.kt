/*
 * A theatre-mode tracker that reports a medium and content supplied by the caller through the
 * getMedium and getContent overrides. Either value may be null and is returned as given. The
 * create factory builds a new PlayableModelParser for each tracker, so callers pass only the
 * referrer values, the model and the page-view tracker.
 */
package tv.twitch.android.feature.theatre.clip

import tv.twitch.android.feature.theatre.ModelTheatreModeTracker
import tv.twitch.android.models.Playable
import tv.twitch.android.models.player.PlayableModelParser
import tv.twitch.android.shared.analytics.PageViewTracker

class TwitterReferrerModelTheatreModeTracker(
    private val mMedium: String?,
    private val mContent: String?,
    model: Playable,
    pageViewTracker: PageViewTracker,
    playableModelParser: PlayableModelParser
) : ModelTheatreModeTracker(playableModelParser, model, pageViewTracker) {

    override fun getContent(): String? = mContent

    override fun getMedium(): String? = mMedium

    companion object {
        fun create(medium: String?, content: String?, model: Playable, pageViewTracker: PageViewTracker): TwitterReferrerModelTheatreModeTracker {
            // Each call to create makes its own parser instead of receiving one.
            val playableModelParser = PlayableModelParser()
            return TwitterReferrerModelTheatreModeTracker(medium, content, model, pageViewTracker,
                    playableModelParser)
        }
    }
}
