/*
 * Turns theatre view state into the chat width layout to use, and emits nothing while
 * picture-in-picture is active.
 */
package tv.twitch.android.feature.theatre.refactor.datasource

import io.reactivex.Flowable
import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.models.chat.ChatWidthExperience
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState

class ChatWidthExperienceProvider @Inject constructor(
    private val theatreViewProvider: DataProvider<TheatreViewState>
) : DataProvider<ChatWidthExperience> {

    override fun dataObserver(): Flowable<ChatWidthExperience> =
        theatreViewProvider.dataObserver().flatMapMaybe {
            // The checks run in order, so picture-in-picture wins over portrait and portrait wins
            // over the split flag. For example, a portrait state that also has splitting set still
            // yields PORTRAIT.
            when {
                it.isInPipMode -> Maybe.empty()
                it.isPortrait -> Maybe.just(ChatWidthExperience.PORTRAIT)
                it.shouldSplitLandscape -> Maybe.just(ChatWidthExperience.LANDSCAPE_50)
                else -> Maybe.just(ChatWidthExperience.LANDSCAPE_30)
            }
        }
}
