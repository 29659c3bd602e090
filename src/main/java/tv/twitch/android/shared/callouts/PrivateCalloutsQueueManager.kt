package tv.twitch.android.shared.callouts

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import java.util.PriorityQueue
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.shared.callouts.data.PrivateCalloutsDataSource
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommonModel
import tv.twitch.android.shared.chat.settings.data.UserPreferencesServiceManager

/**
 * Queues the callouts of every source (the data source's pub-sub, guest star, drop-in and resub
 * callouts, and the ones scheduled here) and hands them out one at a time: the next one goes out
 * only once the presenter is done with the current one ([prepareNextEvent]). A higher priority
 * goes first; equal priorities keep their order of arrival.
 */
class PrivateCalloutsQueueManager @Inject internal constructor(
    privateCalloutsDataSource: PrivateCalloutsDataSource,
    private val userPreferencesServiceManager: UserPreferencesServiceManager
) : BasePresenter() {

    private class QueuedCallout(val callout: PrivateCalloutsCommonModel, val order: Long)

    private val queue = PriorityQueue<QueuedCallout>(
        compareByDescending<QueuedCallout> { it.callout.priority }.thenBy { it.order }
    )
    private var nextOrder = 0L
    private var isCalloutOut = false
    private val calloutProcessor = PublishProcessor.create<PrivateCalloutsCommonModel>()

    init {
        asyncSubscribe(privateCalloutsDataSource.dataSourceObserver()) { schedule(it) }
    }

    fun observePrivateCallout(): Flowable<PrivateCalloutsCommonModel> = calloutProcessor

    /**
     * The current callout is done (completed, dismissed or dropped): the next queued one goes out.
     */
    fun prepareNextEvent() {
        isCalloutOut = false
        sendNext()
    }

    /**
     * Queued only while the viewer has not dismissed it (the stored flag, else the server's).
     */
    fun scheduleAnimatedEmotesSettingsPrivateCallout() {
        asyncSubscribe(userPreferencesServiceManager.fetchAnimatedEmotesSettingCalloutDismissed(true)) { isDismissed ->
            if (!isDismissed) {
                schedule(
                    PrivateCalloutsCommonModel(
                        id = PrivateCalloutsType.ANIMATED_EMOTES_AVAILABLE.value,
                        type = PrivateCalloutsType.ANIMATED_EMOTES_AVAILABLE
                    )
                )
            }
        }
    }

    fun scheduleNewCheerIconPrivateCallout() {
        schedule(
            PrivateCalloutsCommonModel(
                id = PrivateCalloutsType.NEW_CHEER_ICON.value,
                type = PrivateCalloutsType.NEW_CHEER_ICON
            )
        )
    }

    fun scheduleNewCheerIconCalloutIfPreviouslyNotDismissed() {
        if (!userPreferencesServiceManager.getNewCheerIconSettingCalloutDismissed()) {
            scheduleNewCheerIconPrivateCallout()
        }
    }

    private fun schedule(callout: PrivateCalloutsCommonModel) {
        queue.add(QueuedCallout(callout, nextOrder++))
        if (!isCalloutOut) {
            sendNext()
        }
    }

    private fun sendNext() {
        val next = queue.poll() ?: return
        isCalloutOut = true
        calloutProcessor.onNext(next.callout)
    }
}
