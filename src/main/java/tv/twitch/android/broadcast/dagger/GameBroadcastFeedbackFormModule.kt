/*
 * Supplies the two named strings that tag broadcast feedback form analytics: the event name and
 * the sub-screen name.
 */
package tv.twitch.android.broadcast.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class GameBroadcastFeedbackFormModule {

    @Provides
    @Named("broadcast_feedback_event_name")
    fun provideBroadcastFeedbackEventName(): String {
        return "game_broadcasting_feedback"
    }

    @Provides
    @Named("broadcast_feedback_sub_screen_name")
    fun provideBroadcastFeedbackSubScreenName(): String = "mb_feedback_form"

    companion object
}
