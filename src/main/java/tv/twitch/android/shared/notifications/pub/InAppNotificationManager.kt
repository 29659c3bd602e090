package tv.twitch.android.shared.notifications.pub

import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityProvider
import tv.twitch.android.provider.social.model.WhisperThreadModel

/**
 * Queues in-app notification widgets (whispers) and shows them one at a time in the primary
 * activity's notification container.
 */
interface InAppNotificationManager {
    fun addWhisperNotification(thread: WhisperThreadModel)

    /** Called by the showing widget when it is done, so the next queued one can show. */
    fun onNotificationFinished()

    /** The primary activity sets itself when it resumes and null when it pauses. */
    fun setActivity(primaryFragmentActivityProvider: PrimaryFragmentActivityProvider?)
}
