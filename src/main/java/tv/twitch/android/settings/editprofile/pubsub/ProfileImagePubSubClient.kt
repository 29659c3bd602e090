/*
 * Turns pubsub image upload events into a stream that emits Unit each time the current user's
 * upload ends in SUCCESS. Only UploadImageEvent payloads on the user's topic pass. Each one must
 * match the user id before its status is parsed, and failed or unrecognised statuses are logged
 * and dropped.
 */
package tv.twitch.android.settings.editprofile.pubsub

import io.reactivex.Flowable
import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.settings.editprofile.pubsub.model.ImageUploadStatus
import tv.twitch.android.settings.editprofile.pubsub.model.UserImageUpdatePubSubEvent
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

class ProfileImagePubSubClient @Inject constructor(
    private val pubsubController: PubSubController,
    private val twitchAccountManager: TwitchAccountManager
) {

    fun channelImageUpdates(): Flowable<Unit> {
        // Login state is read once, when this method is called, not at subscription; when logged
        // out the stream completes at once with no items.
        if (!twitchAccountManager.isLoggedIn) {
            return Flowable.empty()
        }

        return pubsubController
            .subscribeToTopic(
                PubSubTopic.USER_IMAGE_UPDATE.forUserId(twitchAccountManager.getUserId()),
                UserImageUpdatePubSubEvent::class.java
            )
            .ofType(UserImageUpdatePubSubEvent.UploadImageEvent::class.java)
            .switchMapMaybe { event ->
                if (event.userId != twitchAccountManager.getUserId().toString()) {
                    // Events for another user id are dropped; the id is compared in string form.
                    Maybe.empty()
                } else {
                    // Any status other than an exact SUCCESS, including Unknown, falls to the else
                    // branch.
                    when (val status = ImageUploadStatus.fromStr(event.status)) {
                        ImageUploadStatus.Success -> Maybe.just(Unit)
                        else -> {
                            // The failure is only logged; subscribers never see it.
                            Logger.e(LogTag.PROFILE_IMAGE_UPLOAD, status.value)
                            Maybe.empty()
                        }
                    }
                }
            }
    }
}
