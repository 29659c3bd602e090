/*
 * Builds a live list of drop presentations for one channel. loadDrops fetches the channel's
 * available drops, wraps each one as Available, and then folds a merged stream of changes into
 * that list. The changes come from two sources: eligibility results fetched after pub-sub
 * announcements, and user actions (claim, dismiss, resume) pushed into a shared subject. Each
 * change either updates its matching entry and moves it to the front, or moves the entry into a
 * dismissed map, from which a later non-dismiss change can restore it.
 */
package tv.twitch.android.shared.drops.data

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.shared.drops.R
import tv.twitch.android.shared.drops.model.DropPresentation
import tv.twitch.android.shared.drops.network.DropsPubSubClient
import tv.twitch.android.shared.drops.pub.api.DropsFetcher
import tv.twitch.android.shared.drops.pub.api.DropsMutator
import tv.twitch.android.shared.drops.pub.models.DropItemChange
import tv.twitch.android.shared.drops.pub.models.DropObject
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.safeSubscribe

/**
 * Delivers the list of DropPresentation objects for a channel's drops
 */
class DropsDataProvider @Inject constructor(
    private val dropsFetcher: DropsFetcher,
    private val dropsMutator: DropsMutator,
    private val dropsPubSubClient: DropsPubSubClient,
    private val crashReporterUtil: CrashReporterUtil,
) {
    /**
     * This is the per-load state folded by scan, and it is mutated in place. The dismissed map
     * keys each dismissed drop by its drop object id so that it can be restored later.
     */
    private data class DropsData(val dropsPresentation: MutableList<DropPresentation>, val dismissedDropsMap: MutableMap<String, DropObject> = mutableMapOf())

    /**
     * As a BehaviorSubject, it replays its latest change to every new subscriber, including each
     * later loadDrops subscription on this instance.
     */
    private val onDropChangeSubject: BehaviorSubject<DropItemChange> = BehaviorSubject.create()

    /**
     * Replaces entry i with a presentation of the new change and moves it to index 0. For example,
     * a change for C in [A,B,C] gives [C',A,B].
     */
    private fun applyChangeAndPushToListHead(list: MutableList<DropPresentation>, i: Int, change: DropItemChange) {
        val newDropPresentation = DropPresentation(change, list[i].dropObject)
        list.removeAt(i)
        list.add(0, newDropPresentation)
    }

    /**
     * A null dismissing state always dismisses. Otherwise the entry is removed only if its current
     * change equals the state the user dismissed from, so a drop that changed in the meantime
     * stays in the list.
     */
    private fun applyDismiss(list: MutableList<DropPresentation>, i: Int, map: MutableMap<String, DropObject>, change: DropItemChange?) {
        // Only dismiss the drop if it fits the expected dismissible state
        if (change == null || list[i].change == change) {
            map[list[i].dropObject.id] = list[i].dropObject
            list.removeAt(i)
        }
    }

    /**
     * Suppose X was dismissed. A Claimable for X re-adds it at index 0 and clears it from the map,
     * while an Available for X appends it at the end. Ids that are not in the map are ignored.
     */
    private fun maybeRestoreDismissedDrop(list: MutableList<DropPresentation>, change: DropItemChange, map: MutableMap<String, DropObject>) {
        // else, see if this drop was dismissed and if the change status means it should be resurfaced again
        if (change !is DropItemChange.Dismissed) {
            map[change.dropObjectId]?.let {
                val newPresentation = DropPresentation(change, it)
                // Claimable, claimed and no-new-available drops go to the head (front), others to the tail (back)
                val index = if (change is DropItemChange.Claimable || change is DropItemChange.Claimed || change is DropItemChange.NoNewAvailable) 0 else list.size
                list.add(index, newPresentation)
                map.remove(change.dropObjectId)
            }
        }
    }

    private fun applyChange(data: DropsData, change: DropItemChange) {
        val list = data.dropsPresentation
        val dismissedDropsMap = data.dismissedDropsMap

        // check if there's an existing drop for the changed item id
        list.forEachIndexed { i, item ->
            if (change.dropObjectId == item.dropObject.id) {
                if (change is DropItemChange.Dismissed) {
                    // change is dismissed, remove from list & put into dismissedDropsMap
                    applyDismiss(list, i, dismissedDropsMap, change.dismissingState)
                } else {
                    // refresh drop presentation & ensure it's added to the head of the list
                    applyChangeAndPushToListHead(list, i, change)
                }
                // Returning right after the list is modified stops the iterator; continuing would
                // throw ConcurrentModificationException.
                return
            }
        }

        // No existing drop: restore it if it was dismissed earlier and the change is not a dismissal
        maybeRestoreDismissedDrop(list, change, dismissedDropsMap)
    }

    private fun watchDropsChanges(pubSubDropsEligibilityChanges: Observable<DropItemChange>): Observable<DropItemChange> {
        return Observable.merge(pubSubDropsEligibilityChanges, onDropChangeSubject)
    }

    private fun watchDropsEligibilityChanges(channelId: Int): Observable<DropItemChange> {
        // Each announcement starts one eligibility fetch, delayed by that announcement's jitter
        // seconds. Because flatMapSingle lets fetches overlap, results can arrive in a different
        // order from the announcements.
        return dropsPubSubClient.subscribeToChannel(channelId)
            .toObservable()
            // delays the drop eligibility call by a random jitter
            .flatMapSingle { dropInstanceAvailable ->
                dropsFetcher.fetchDropEligibility(dropInstanceAvailable.getId()).delaySubscription(
                    dropInstanceAvailable.getRandomJitterSeconds().toLong(), TimeUnit.SECONDS
                )
            }
    }

    /**
     * The pub-sub stream is only subscribed inside switchMap, once the initial fetch succeeds; if
     * that fetch fails, the returned stream errors.
     */
    fun loadDrops(channelId: Int): Observable<List<DropPresentation>> {
        val eligibilityObservable = watchDropsEligibilityChanges(channelId)

        return dropsFetcher.fetchAvailableDropsInChannel(channelId)
            .toObservable()
            .switchMap {
                val availableDrops = it.map {
                    DropPresentation(
                        DropItemChange.Available(
                            it.id,
                            null
                        ), it
                    )
                }.toMutableList()
                val initialDropsData = DropsData(availableDrops)

                // scan emits the seed list first and then the same DropsData after each change.
                // Since data is mutated and returned, every emission is the same list instance.
                watchDropsChanges(eligibilityObservable).scan(initialDropsData) { data, change ->
                    applyChange(data, change)
                    data
                }.map {
                    it.dropsPresentation
                }
            }
    }

    /**
     * Pushes Claiming right away, before the network call. On success the mutator's resulting
     * change is pushed; on error the failure is logged and ClaimFailed, wrapping the original
     * Claimable, is pushed.
     */
    fun onClaimDrop(claimingState: DropItemChange.Claimable) {
        onDropChangeSubject.onNext(DropItemChange.Claiming(claimingState = claimingState))
        dropsMutator.claimDrop(claimingState.dropInstanceId).safeSubscribe(
            {
                onDropChangeSubject.onNext(it)
            },
            {
                crashReporterUtil.logNonFatalException(
                    it,
                    R.string.claim_failed_log_message,
                    LogArg.Unsafe(claimingState.dropInstanceId)
                )
                onDropChangeSubject.onNext(
                    DropItemChange.ClaimFailed(
                        claimState = claimingState
                    )
                )
            }
        )
    }

    /**
     * Whatever state the drop was in becomes the dismissing state, which applyDismiss compares
     * against the drop's current state before removing it.
     */
    fun onDismissDrop(dismissingState: DropItemChange) {
        onDropChangeSubject.onNext(
            DropItemChange.Dismissed(
                dismissingState.dropObjectId,
                dismissingState,
                dismissingState.campaignId
            )
        )
    }

    /**
     * An existing entry is refreshed and moved to the front, and a dismissed drop is restored at
     * the front.
     */
    fun onResumeClaimable(claimable: DropItemChange.Claimable) {
        onDropChangeSubject.onNext(claimable)
    }
}
