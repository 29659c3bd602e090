/*
 * Tracks how long each discovery feed content item has been watched and emits interval watch
 * interactions when breakpoint thresholds are crossed. Callers report player positions to
 * incrementWatchTime, which derives a time delta from the last stored position and adds it to the
 * total, muted, unobstructed and breakpoint counters. The resulting immutable state is stored in a
 * map keyed by item id. When the current breakpoint's interval has elapsed, an INTERVAL event goes
 * to the dispatcher behind watchInteractionsObserver, and the breakpoint progress is reset or
 * advanced. maxWatchDurationReached compares unobstructed time against the item's stream cap, and
 * logging out clears all stored state.
 */
package tv.twitch.android.feature.discovery.feed.item

import io.reactivex.Flowable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment
import tv.twitch.android.shared.login.components.pub.ILoginManager
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedWatchReason
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.shared.viewer.pub.WatchInteractionParams

private fun WatchFireState?.shouldFireWatchInteraction(): Boolean {
    return when (this) {
        is WatchFireState.Breakpoints -> shouldFireWatchInteraction()
        null -> false
    }
}

/**
 * Once currentBreakpointIndex runs past the last interval, this returns false, so no further
 * interval events fire for the item.
 */
private fun WatchFireState.Breakpoints.shouldFireWatchInteraction(): Boolean {
    val breakpoints = this.breakpoints.intervals
    val breakpoint = breakpoints.getOrNull(currentBreakpointIndex) ?: return false
    val intervalMillis = breakpoint.intervalMillis
    return millisSinceLastWatchInteraction >= intervalMillis
}

private fun WatchFireState?.updateAfterWatchInteraction(): WatchFireState? {
    return when (this) {
        is WatchFireState.Breakpoints -> updateAfterWatchInteraction()
        null -> null
    }
}

/**
 * Runs right after an event fires. Example: interval 10000 and duration 30000 fire at 10s, 20s and
 * 30s. At 30s millisSpentInCurrentBreakpoint reaches 30000, so the index advances and the next
 * breakpoint starts from zero.
 */
private fun WatchFireState.Breakpoints.updateAfterWatchInteraction(): WatchFireState.Breakpoints {
    val breakpoints = this.breakpoints.intervals
    val breakpoint = breakpoints.getOrNull(currentBreakpointIndex) ?: return this
    val exhaustedBreakpoint = millisSpentInCurrentBreakpoint >= breakpoint.durationMillis
    return copy(
        millisSinceLastWatchInteraction = 0,
        currentBreakpointIndex = if (exhaustedBreakpoint) {
            currentBreakpointIndex + 1
        } else {
            currentBreakpointIndex
        },
        millisSpentInCurrentBreakpoint = if (exhaustedBreakpoint) 0 else millisSpentInCurrentBreakpoint,
    )
}

@Singleton
class FeedContentItemWatchTimeManager @Inject constructor(
    private val loginManager: ILoginManager,
) {
    private val watchInteractionDispatcher = EventDispatcher<WatchInteractionParams>()

    /**
     * Items sharing an itemId share one state. Entries are replaced wholesale with copies rather
     * than mutated.
     */
    private val feedItemStates = ConcurrentHashMap<String, FeedContentItemWatchTimeState>()

    private fun calculateTimeDelta(
        feedItem: FeedItem.ContentItem,
        previousPosition: Long,
        currentPosition: Long,
    ): Long {
        return when (feedItem) {
            is FeedItem.ContentItem.ClipItem -> {
                val difference = currentPosition - previousPosition
                // A backward jump on a clip is treated as the clip looping. Example: a 30s clip,
                // previous 28000, current 1000 gives remaining 2000 and a delta of 3000.
                if (difference < 0) {
                    val remainingDuration = TimeUnit.SECONDS.toMillis(feedItem.clipModel.duration) - previousPosition
                    currentPosition + abs(remainingDuration)
                } else {
                    difference
                }
            }
            is FeedItem.ContentItem.StreamItem -> currentPosition - previousPosition
        }
    }

    private fun fireWatchIntervalInteraction(
        feedItem: FeedItem.ContentItem,
        itemState: FeedContentItemWatchTimeState,
    ) {
        // Items without an impression id never emit interval events, although their breakpoint
        // state is still updated by the caller.
        val impressionId = feedItem.impressionId ?: return
        val clipVodPosition = when (feedItem) {
            is FeedItem.ContentItem.ClipItem -> {
                // This receives the interim state, so the position here is the one just reported,
                // truncated to whole seconds.
                itemState.previousPlayerPositionMillis?.run {
                    TimeUnit.MILLISECONDS.toSeconds(this).toInt()
                }
            }
            else -> null
        }
        val totalMuteSeconds = TimeUnit.MILLISECONDS.toSeconds(itemState.cumulativeMuteTimeMillis).toInt()
        val totalBreakpointSeconds = when (val fireState = itemState.watchFireState) {
            null -> null
            is WatchFireState.Breakpoints -> {
                // This is read before updateAfterWatchInteraction resets it, so it reports the
                // time accumulated since the previous event.
                TimeUnit.MILLISECONDS.toSeconds(fireState.millisSinceLastWatchInteraction).toInt()
            }
        }
        val totalWatchSeconds = TimeUnit.MILLISECONDS.toSeconds(itemState.cumulativeWatchTimeMillis).toInt()
        val watchInteractionParams = WatchInteractionParams(
            feedItem,
            impressionId,
            clipVodPosition,
            DiscoveryFeedWatchReason.INTERVAL,
            totalMuteSeconds,
            totalBreakpointSeconds,
            totalWatchSeconds,
        )
        watchInteractionDispatcher.pushEvent(watchInteractionParams)
    }

    /**
     * Returns null when the item has no cap. The result can be negative once unobstructed time
     * exceeds maxStreamWatchMillis.
     */
    private fun getRemainingWatchTimeMillis(feedItem: FeedItem.ContentItem): Long? {
        val watchFireBehavior = feedItem.watchFireBehavior ?: return null
        val maxWatchTimeMillis = watchFireBehavior.maxStreamWatchMillis ?: return null
        val watchTimeMillis = getItemState(feedItem).cumulativeUnobstructedWatchTimeMillis
        return maxWatchTimeMillis - watchTimeMillis
    }

    private fun setItemState(feedItem: FeedItem.ContentItem, itemState: FeedContentItemWatchTimeState) {
        feedItemStates[feedItem.itemId] = itemState
    }

    // A fresh state is returned for unknown items but only stored once it is set explicitly.
    fun getItemState(item: FeedItem.ContentItem): FeedContentItemWatchTimeState {
        return feedItemStates[item.itemId]
            ?: FeedContentItemWatchTimeState(watchFireState = item.watchFireBehavior?.let(WatchFireState::createFromBehavior))
    }

    fun incrementWatchTime(
        item: FeedItem.ContentItem,
        positionMillis: Long,
        isMuted: Boolean,
        isObstructed: Boolean,
    ) {
        val itemState = getItemState(item)
        // With no stored position the delta is measured from 0, so the first report after creation
        // or resetPlayerPosition counts the whole current position.
        val timeDelta = calculateTimeDelta(item, itemState.previousPlayerPositionMillis ?: 0, positionMillis)
        val nextMuteTime = if (isMuted) itemState.cumulativeMuteTimeMillis + timeDelta else itemState.cumulativeMuteTimeMillis
        val nextUnobstructedWatchTime = if (!isObstructed) itemState.cumulativeUnobstructedWatchTimeMillis + timeDelta else itemState.cumulativeUnobstructedWatchTimeMillis

        val interimItemState = itemState.copy(
            watchFireState = when (val fireState = itemState.watchFireState) {
                null -> null
                is WatchFireState.Breakpoints -> fireState.copy(
                    millisSinceLastWatchInteraction = fireState.millisSinceLastWatchInteraction + timeDelta,
                    millisSpentInCurrentBreakpoint = fireState.millisSpentInCurrentBreakpoint + timeDelta
                )
            },
            cumulativeWatchTimeMillis = itemState.cumulativeWatchTimeMillis + timeDelta,
            cumulativeMuteTimeMillis = nextMuteTime,
            cumulativeUnobstructedWatchTimeMillis = nextUnobstructedWatchTime,
            previousPlayerPositionMillis = positionMillis,
        )
        // The fire check runs on the interim state so the event includes this delta. At most one
        // event fires per call, even if the delta spans several intervals.
        val finalItemState = if (interimItemState.watchFireState.shouldFireWatchInteraction()) {
            fireWatchIntervalInteraction(item, interimItemState)
            interimItemState.copy(
                watchFireState = interimItemState.watchFireState.updateAfterWatchInteraction(),
            )
        } else {
            interimItemState
        }
        // Every call stores the state, which is how a fresh state from getItemState first enters
        // the map.
        setItemState(item, finalItemState)
    }

    fun maxWatchDurationReached(feedItem: FeedItem.ContentItem, discoveryFeedExperiment: DiscoveryFeedExperiment): Boolean {
        val remainingTimeMillis = getRemainingWatchTimeMillis(feedItem)
        // This is true only when a cap exists, unobstructed time has met or passed it, and the
        // experiment's preview timer is enabled.
        return remainingTimeMillis != null && remainingTimeMillis <= 0 && discoveryFeedExperiment.isPreviewTimerEnabled
    }

    fun resetPlayerPosition(item: FeedItem.ContentItem) {
        // Clearing the position keeps the accumulated counters; only the next delta's starting
        // point changes.
        val itemState = getItemState(item).copy(previousPlayerPositionMillis = null)
        setItemState(item, itemState)
    }

    fun setPlayerPosition(item: FeedItem.ContentItem, positionMillis: Long) {
        // Seeding the position lets the next incrementWatchTime measure from here, so a seek or
        // resume is not counted as watch time.
        val itemState = getItemState(item).copy(previousPlayerPositionMillis = positionMillis)
        setItemState(item, itemState)
    }

    fun watchInteractionsObserver(): Flowable<WatchInteractionParams> = watchInteractionDispatcher.eventObserver()

    init {
        loginManager.registerLogoutListener(object : ILoginManager.LogoutListener {
            override fun onAccountLogout() {
                // Logout drops all per-item progress. Items seen afterwards start again from fresh
                // states built from their watchFireBehavior.
                feedItemStates.clear()
            }
        })
    }
}
