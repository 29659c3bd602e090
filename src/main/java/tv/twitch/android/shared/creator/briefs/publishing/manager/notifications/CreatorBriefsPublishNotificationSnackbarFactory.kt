/*
 * Builds and shows the snackbars for the outcome of a brief publish and ties each snackbar's
 * dismissal to the publishing pool. The error snackbar's retry button calls retryPublish and
 * records a tracked interaction. Any other kind of dismissal cancels the publish and runs an
 * optional timeout callback. The success snackbar cancels the publish for its publisher whenever
 * it is dismissed. Both snackbars attach to the container view supplied by SnackbarViewContainer.
 */
package tv.twitch.android.shared.creator.briefs.publishing.manager.notifications

import android.app.Activity

import java.util.UUID

import javax.inject.Inject

import tv.twitch.android.core.activities.SnackbarViewContainer
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.models.DismissibleDialogButton
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarCTA
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarDuration
import tv.twitch.android.core.ui.kit.patterns.snackbar.UtilitySnackbar
import tv.twitch.android.core.ui.kit.patterns.snackbar.UtilitySnackbarType
import tv.twitch.android.shared.creator.briefs.publishing.manager.CreatorBriefsPublishingPool
import tv.twitch.android.shared.creator.briefs.publishing.manager.tracking.CreatorBriefsPublishNotificationSnackbarTracker

class CreatorBriefsPublishNotificationSnackbarFactory @Inject constructor(
    private val activity: Activity,
    private val publishingPool: CreatorBriefsPublishingPool,
    private val snackbarViewContainer: SnackbarViewContainer,
    private val tracker: CreatorBriefsPublishNotificationSnackbarTracker,
) {
    fun createBriefPublishErrorSnackbar(
        publisherId: String,
        storyId: String?,
        timeoutAction: (() -> Unit)? = null
    ) {
        // A fresh random id for each snackbar lets its view event and its retry interaction event
        // be matched to the same snackbar.
        val snackbarId = UUID.randomUUID().toString()
        UtilitySnackbar(
            context = activity,
            parentView = snackbarViewContainer.getViewContainer(),
            utilitySnackbarType = UtilitySnackbarType.ALERT,
            titleText = activity.getString(R.string.creator_briefs_publish_error_snackbar_text),
            cta = SnackbarCTA.Button(
                dismissibleDialogButton = DismissibleDialogButton(
                    buttonText = activity.getString(R.string.creator_briefs_publish_snackbar_try_again_cta),
                    onClickListener = {
                        publishingPool.retryPublish(publisherId)
                        it.dismiss()
                        tracker.trackSnackbarInteraction(
                            storiesId = storyId,
                            snackbarId = snackbarId,
                            snackbarMessage = TRACKING_SNACKBAR_STORY_FAILED_TO_POST,
                            action = TRACKING_ITEM_TRY_AGAIN
                        )
                    }
                )
            ),
            duration = SnackbarDuration.Custom(ERROR_SNACKBAR_DURATION),
        ).apply {
            setOnDismissedListener {
                // A manual dismiss comes from the retry button, which must not cancel the publish
                if (it != DISMISS_EVENT_MANUAL) {
                    // Any dismissal other than the manual one cancels this publisher's publish.
                    // The timeout action, if one was given, runs after the cancel.
                    publishingPool.cancelPublish(publisherId = publisherId)
                    timeoutAction?.invoke()
                }
            }
        }.show {
            // The view is tracked right after show() returns, through the local show extension.
            tracker.trackSnackbarView(
                storiesId = storyId,
                snackbarId = snackbarId,
                snackbarMessage = TRACKING_SNACKBAR_STORY_FAILED_TO_POST
            )
        }
    }

    fun createBriefPublishSuccessSnackbar(publisherId: String) =
        UtilitySnackbar(
            context = activity,
            parentView = snackbarViewContainer.getViewContainer(),
            utilitySnackbarType = UtilitySnackbarType.SUCCESS,
            titleText = activity.getString(R.string.creator_briefs_publish_success_snackbar_text),
            cta = SnackbarCTA.Close(),
            duration = SnackbarDuration.Long,
        ).apply {
            setOnDismissedListener {
                // This runs for every dismissal reason, unlike the error snackbar, which skips
                // manual dismissals.
                publishingPool.cancelPublish(publisherId)
            }
        }.show()

    /**
     * Member extension used by the error snackbar to run its view tracking right after showing it.
     * A no-argument show() call still reaches UtilitySnackbar's own method.
     */
    fun UtilitySnackbar.show(doOnShow: () -> Unit) {
        show()
        doOnShow()
    }

    companion object {
        /**
         * These tracking strings are sent with the error snackbar's view event and try-again
         * interaction event.
         */
        private const val TRACKING_ITEM_TRY_AGAIN = "try_again"
        private const val TRACKING_SNACKBAR_STORY_FAILED_TO_POST = "story_failed_to_post"
        private const val ERROR_SNACKBAR_DURATION = 8000
        /**
         * The error snackbar's dismiss listener compares the dismiss event code against this value
         * to tell the retry button's manual dismissal apart from other dismissals.
         */
        private const val DISMISS_EVENT_MANUAL = 3
    }
}
