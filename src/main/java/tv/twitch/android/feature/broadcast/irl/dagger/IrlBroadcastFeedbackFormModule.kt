/*
 * Binds two constant strings under named qualifiers, so any code that injects them gets these
 * fixed feedback event and sub-screen names.
 */
package tv.twitch.android.feature.broadcast.irl.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class IrlBroadcastFeedbackFormModule {

    @Provides
    @Named("broadcast_feedback_event_name")
    fun provideBroadcastFeedbackEventName(): String = "irl_broadcasting_feedback"

    @Provides
    @Named("broadcast_feedback_sub_screen_name")
    fun provideBroadcastFeedbackSubScreenName(): String = "irl_feedback_form"

    companion object
}
