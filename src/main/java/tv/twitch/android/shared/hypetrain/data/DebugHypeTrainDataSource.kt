/*
 * Simulates hype train server traffic for debug builds. Debug screens push events into
 * debugEventDispatcher, and each one is turned into synthetic V2 pubsub events on a single
 * subject, which hypeTrainPubSubEventObserverV2 hands to consumers. Approaching events collect
 * participants until their goal is met, and then a start event is sent. The start also seeds
 * progress and level-up templates, which later Progress, LargeProgress and LevelUp clicks copy and
 * advance. The golden and all-time-high flags come from the latest debug event and feed every
 * event built after it that carries them.
 */
package tv.twitch.android.shared.hypetrain.data

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.random.Random
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.chat.pub.model.HypeTrainAllTimeHighState
import tv.twitch.android.shared.chat.pub.model.HypeTrainEndReason
import tv.twitch.android.shared.chat.pub.model.HypeTrainExecution
import tv.twitch.android.shared.chat.pub.model.HypeTrainParticipation
import tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationAction
import tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationSource
import tv.twitch.android.shared.chat.pub.model.HypeTrainResponse
import tv.twitch.android.shared.chat.pub.model.HypeTrainReward.HypeTrainBadgeReward
import tv.twitch.android.shared.chat.pub.model.HypeTrainReward.HypeTrainEmoteReward
import tv.twitch.android.shared.chat.pub.model.HypeTrainRewardType
import tv.twitch.android.shared.commerce.debug.CommerceDebugSharedPreferenceFile
import tv.twitch.android.shared.currency.models.CurrencyInfo
import tv.twitch.android.shared.hypetrain.debug.HypeTrainApproachingDebugEventType
import tv.twitch.android.shared.hypetrain.debug.HypeTrainApproachingDebugPresenter.HypeTrainApproachingDebugViewModel
import tv.twitch.android.shared.hypetrain.debug.HypeTrainDebugEvent
import tv.twitch.android.shared.hypetrain.debug.HypeTrainDebugEvent.Approaching
import tv.twitch.android.shared.hypetrain.debug.HypeTrainDebugEvent.Ongoing
import tv.twitch.android.shared.hypetrain.debug.HypeTrainDebugEventType
import tv.twitch.android.shared.hypetrain.debug.HypeTrainDebugModelFactory.hypeTrainApproachingStartV2
import tv.twitch.android.shared.hypetrain.debug.HypeTrainDebugModelFactory.hypeTrainExecution
import tv.twitch.android.shared.hypetrain.debug.HypeTrainDebugModelFactory.hypeTrainPubSubStartV2
import tv.twitch.android.shared.hypetrain.debug.HypeTrainDebugModelFactory.otherContributesToHypeTrainApproachingV2
import tv.twitch.android.shared.hypetrain.debug.HypeTrainDebugModelFactory.selfContributeToHypeTrainApproachingV2
import tv.twitch.android.shared.hypetrain.model.HypeTrainAmountData
import tv.twitch.android.shared.hypetrain.model.HypeTrainEndData
import tv.twitch.android.shared.hypetrain.model.HypeTrainLevelSettingMessage
import tv.twitch.android.shared.hypetrain.model.HypeTrainLevelUpData
import tv.twitch.android.shared.hypetrain.model.HypeTrainParticipationTotal
import tv.twitch.android.shared.hypetrain.model.HypeTrainProgressData
import tv.twitch.android.shared.hypetrain.model.HypeTrainProgressMessage
import tv.twitch.android.shared.hypetrain.model.HypeTrainPubSubEventV2
import tv.twitch.android.shared.hypetrain.model.HypeTrainRewardMessage
import tv.twitch.android.util.flow
import tv.twitch.android.util.safeSubscribe
import tv.twitch.android.util.TwitchTimer

/**
 * Stands in for the real IHypeTrainDataSource and keeps all simulated hype train state in memory
 * on this instance. The shown members neither persist nor reset that state.
 */
class DebugHypeTrainDataSource @Inject constructor(
    private val debugPrefs: CommerceDebugSharedPreferenceFile,
    private val buildConfigUtil: BuildConfigUtil,
    private val pubSubParserV2: HypeTrainPubSubParserV2,
    private val twitchAccountManager: TwitchAccountManager,
    private val twitchTimer: TwitchTimer
) : IHypeTrainDataSource {

    /**
     * Input side of the simulator: the subscription in init reads every event pushed here, so
     * debug screens drive this class only through this dispatcher.
     */
    val debugEventDispatcher = EventDispatcher<HypeTrainDebugEvent>()

    /**
     * A PublishSubject does not replay, so a subscriber receives only the events sent after it
     * subscribed.
     */
    private val pubSubSubjectV2 = PublishSubject.create<HypeTrainPubSubEventV2>()

    /**
     * Set only in sendHypeTrainStartV2PubSub. Nothing in this class sets it back to false, so
     * after the first start fetchHypeTrain keeps answering Ongoing, even after a Complete or
     * Expire event.
     */
    private var startPubSubReceived = false

    // Start V2
    private var progressPubSubEventV2: HypeTrainPubSubEventV2.HypeTrainProgress? = null
    /**
     * Template for the next LevelUp click; null until a start event or fetchHypeTrain seeds it
     * through createUpcomingEvents.
     */
    private var levelUpPubSubEventV2: HypeTrainPubSubEventV2.HypeTrainLevelUp? = null

    // APPROACHING DEBUG
    val debugApproachingViewModelDispatcher = EventDispatcher<HypeTrainApproachingDebugViewModel>()
    /**
     * Latest approaching state, with its goal and participant list. It stays null until StartEasy
     * or StartHard runs, so contributions before that do nothing.
     */
    private var hypeTrainApproachingEventV2: HypeTrainPubSubEventV2.HypeTrainApproaching? = null
    /**
     * Overwritten by each debug event before it is handled, so the flags always reflect the most
     * recent event.
     */
    private var isGolden = false
    private var allTimeHighState = HypeTrainAllTimeHighState.NONE

    /**
     * Wires both reactive paths once per instance: the debug event handler and the approaching
     * expiry timer.
     */
    init {
        debugEventDispatcher.eventObserver().safeSubscribe { event ->
            this.isGolden = event.isGolden
            this.allTimeHighState = event.allTimeHighState
            // Both flags are stored before branching, so the handlers below read values from this
            // same event through the fields.
            when (event) {
                is Approaching -> {
                    processDebugApproaching(event.eventType)
                }
                is Ongoing -> {
                    processDebugOngoing(event.eventType)
                }
            }
        }

        // Subscribed once here, so the expiry logic covers every approaching event later sent on
        // the subject.
        observeApproachingParticipationExpiring()
    }

    /**
     * The first field is set to the current epoch time plus five minutes in milliseconds. For
     * example, a current time of 1,000,000 ms gives 1,300,000 ms. The progress comes from the
     * execution's level and totals.
     */
    private fun createLevelUpEventFromExecutionV2(execution: HypeTrainExecution): HypeTrainPubSubEventV2.HypeTrainLevelUp {
        return HypeTrainPubSubEventV2.HypeTrainLevelUp(
            HypeTrainLevelUpData(
                Date().time + TimeUnit.MINUTES.toMillis(5),
                getHypeTrainProgressMessage(execution)
            )
        )
    }

    /**
     * Builds the next large contribution from a fixed user and adds 500 to the progress value, so
     * a value of 1200 becomes 1700. All other progress fields are copied from the template.
     */
    private fun createNextLargeProgressEventV2(
        progress: HypeTrainPubSubEventV2.HypeTrainProgress,
        state: HypeTrainAllTimeHighState
    ): HypeTrainPubSubEventV2.HypeTrainProgress {
        val displayName = "bigViewer"
        // The upper bound of nextInt is exclusive, so the results are 0 to 3, each with equal
        // chance, and 3 falls into the cheer branch.
        val participation = when (Random.nextInt(0, 4)) {
            0 -> {
                HypeTrainParticipation(
                    HypeTrainParticipationAction.TIER_1_GIFTED_SUB,
                    10,
                    HypeTrainParticipationSource.SUBS,
                    null
                )
            }
            1 -> {
                HypeTrainParticipation(
                    HypeTrainParticipationAction.TIER_2_SUB,
                    1,
                    HypeTrainParticipationSource.SUBS,
                    null
                )
            }
            2 -> {
                // The same amount is used both as the participation quantity and inside the
                // CurrencyInfo below.
                val amount = 50000
                val minorUnits = 2
                val userCurrency = "USD"
                val currencyInfo = CurrencyInfo(
                    amount,
                    userCurrency,
                    minorUnits
                )
                HypeTrainParticipation(
                    HypeTrainParticipationAction.PAID_PINNED_CHAT,
                    quantity = amount,
                    HypeTrainParticipationSource.EXPLICIT_PURCHASE,
                    moneyAmount = currencyInfo
                )
            }
            else -> {
                HypeTrainParticipation(
                    HypeTrainParticipationAction.CHEER,
                    Random.nextInt(10, 1000),
                    HypeTrainParticipationSource.BITS,
                    null
                )
            }
        }

        val data = progress.data
        // copy keeps every field not named here, including sequenceId and the login, from the
        // previous template.
        return progress.copy(
            data =
            data.copy(
                userId = displayName,
                userDisplayName = displayName,
                source = participation.source,
                action = participation.action,
                quantity = participation.quantity,
                initiatorCurrency = participation.moneyAmount?.let {
                    // moneyAmount is non-null only in the paid pinned chat branch, so
                    // initiatorCurrency stays null for the other three kinds. The arguments are
                    // reordered from CurrencyInfo's amount, code, minor units into amount, minor
                    // units, code.
                    HypeTrainAmountData(it.amount, it.minorUnits, it.currencyCode)
                },
                progress = progress.data.progress.copy(
                    value = progress.data.progress.value + 500,
                    allTimeHighState = state
                )
            )
        )
    }

    /**
     * Raises the level value by one, for example from 2 to 3, and sets the all-time-high state.
     * The timestamp, goal and rewards carry over unchanged from the previous level-up template.
     */
    private fun createNextLevelUpEventV2(
        up: HypeTrainPubSubEventV2.HypeTrainLevelUp,
        state: HypeTrainAllTimeHighState
    ): HypeTrainPubSubEventV2.HypeTrainLevelUp {
        return up.copy(
            up.data.copy(
                progress = up.data.progress.copy(
                    level = up.data.progress.level.copy(value = up.data.progress.level.value + 1),
                    allTimeHighState = state
                )
            )
        )
    }

    /**
     * Builds a small contribution from a fixed user and adds 100 to the progress value, so three
     * clicks starting from 0 reach 300.
     */
    private fun createNextProgressEventV2(
        progress: HypeTrainPubSubEventV2.HypeTrainProgress,
        state: HypeTrainAllTimeHighState
    ): HypeTrainPubSubEventV2.HypeTrainProgress {
        // Results 0 and 1 pick a subscription type. Results 2 and 3 both fall to the 5-bit cheer,
        // so a cheer comes up half the time.
        val participation = when (Random.nextInt(0, 4)) {
            0 -> {
                HypeTrainParticipation(
                    HypeTrainParticipationAction.TIER_1_GIFTED_SUB,
                    1,
                    HypeTrainParticipationSource.SUBS,
                    null
                )
            }
            1 -> {
                HypeTrainParticipation(
                    HypeTrainParticipationAction.TIER_1_SUB,
                    1,
                    HypeTrainParticipationSource.SUBS,
                    null
                )
            }
            else -> {
                HypeTrainParticipation(
                    HypeTrainParticipationAction.CHEER,
                    5,
                    HypeTrainParticipationSource.BITS,
                    null
                )
            }
        }

        val displayName = "smolViewer"
        val data = progress.data
        return progress.copy(
            data =
            data.copy(
                userId = displayName,
                userDisplayName = displayName,
                source = participation.source,
                action = participation.action,
                quantity = participation.quantity,
                initiatorCurrency = participation.moneyAmount?.let {
                    // Each branch above passes a null moneyAmount, so initiatorCurrency is always
                    // null here.
                    HypeTrainAmountData(it.amount, it.minorUnits, it.currencyCode)
                },
                progress = progress.data.progress.copy(
                    value = progress.data.progress.value + 100,
                    allTimeHighState = state
                )
            )
        )
    }

    /**
     * Seeds the progress template from an execution. The sequence starts at 0 and the progress
     * mirrors the execution's current level and totals.
     */
    private fun createProgressEventFromExecutionV2(execution: HypeTrainExecution): HypeTrainPubSubEventV2.HypeTrainProgress {
        val randomId = Random.nextInt().toString()
        val displayName = "smolViewer"
        return HypeTrainPubSubEventV2.HypeTrainProgress(
            HypeTrainProgressData(
                sequenceId = 0,
                userId = displayName,
                userLogin = displayName,
                userDisplayName = displayName,
                source = HypeTrainParticipationSource.SUBS,
                action = HypeTrainParticipationAction.TIER_1_SUB,
                quantity = 1,
                initiatorCurrency = null,
                progress = getHypeTrainProgressMessage(execution),
                isLargeEvent = false,
                allTimeHighState = execution.progress.allTimeHighState
            )
        )
    }

    /**
     * Rebuilds the progress template from a level-up, so the next Progress click starts from the
     * new level's values and not the old ones.
     */
    private fun createProgressEventFromLevelUpEventV2(up: HypeTrainPubSubEventV2.HypeTrainLevelUp): HypeTrainPubSubEventV2.HypeTrainProgress {
        val randomId = Random.nextInt().toString()
        val displayName = "levelUpViewer"
        return HypeTrainPubSubEventV2.HypeTrainProgress(
            HypeTrainProgressData(
                sequenceId = 0,
                userId = displayName,
                userLogin = displayName,
                userDisplayName = displayName,
                source = HypeTrainParticipationSource.SUBS,
                action = HypeTrainParticipationAction.TIER_1_SUB,
                quantity = 1,
                initiatorCurrency = null,
                progress = up.data.progress,
                isLargeEvent = false,
                allTimeHighState = up.data.progress.allTimeHighState
            )
        )
    }

    /**
     * Replaces both templates together. Any progress built from earlier Progress or LevelUp clicks
     * is dropped.
     */
    private fun createUpcomingEvents(execution: HypeTrainExecution) {
        progressPubSubEventV2 = createProgressEventFromExecutionV2(execution)
        levelUpPubSubEventV2 = createLevelUpEventFromExecutionV2(execution)
    }

    /**
     * The flag picks COMPLETED or EXPIRED as the reason. The timestamp is now, and the list of
     * participation totals is the same on every call.
     */
    private fun getEndEventV2(completed: Boolean): HypeTrainPubSubEventV2.HypeTrainEnd {
        return HypeTrainPubSubEventV2.HypeTrainEnd(
            HypeTrainEndData(
                Date().time,
                if (completed) HypeTrainEndReason.COMPLETED else HypeTrainEndReason.EXPIRED,
                listOf(
                    HypeTrainParticipationTotal(
                        HypeTrainParticipationSource.SUBS,
                        HypeTrainParticipationAction.TIER_1_SUB,
                        1,
                        null
                    ),
                    HypeTrainParticipationTotal(
                        HypeTrainParticipationSource.BITS,
                        HypeTrainParticipationAction.CHEER,
                        200,
                        null
                    ),
                    HypeTrainParticipationTotal(
                        HypeTrainParticipationSource.EXPLICIT_PURCHASE,
                        HypeTrainParticipationAction.PAID_PINNED_CHAT,
                        1200,
                        HypeTrainAmountData(1200, 2, "USD")
                    ),
                    HypeTrainParticipationTotal(
                        HypeTrainParticipationSource.EXPLICIT_PURCHASE,
                        HypeTrainParticipationAction.PAID_PINNED_CHAT,
                        130,
                        HypeTrainAmountData(130, 2, "CAD")
                    ),
                    HypeTrainParticipationTotal(
                        HypeTrainParticipationSource.EXPLICIT_PURCHASE,
                        HypeTrainParticipationAction.PAID_PINNED_CHAT,
                        150,
                        HypeTrainAmountData(150, 0, "JPY")
                    ),
                    HypeTrainParticipationTotal(
                        HypeTrainParticipationSource.EXPLICIT_PURCHASE,
                        HypeTrainParticipationAction.PAID_PINNED_CHAT,
                        1500,
                        HypeTrainAmountData(1500, 0, "KRW")
                    )
                )
            )
        )
    }

    /**
     * Converts an execution into the pubsub progress message: level number, level goal and
     * rewards, then the train's progress, goal, total, remaining seconds and all-time-high state.
     */
    private fun getHypeTrainProgressMessage(execution: HypeTrainExecution): HypeTrainProgressMessage {
        return HypeTrainProgressMessage(
            HypeTrainLevelSettingMessage(
                execution.progress.level.levelValue,
                execution.progress.level.goal,
                execution.progress.level.rewards.map { reward ->
                    when (reward) {
                        is HypeTrainEmoteReward -> {
                            // Emote rewards carry their token in the fourth field. Badge rewards
                            // instead carry their image URL in the sixth field. The third field is
                            // an empty string in both cases.
                            HypeTrainRewardMessage(
                                reward.id,
                                HypeTrainRewardType.EMOTE,
                                "",
                                reward.emoteToken,
                                null,
                                null
                            )
                        }
                        is HypeTrainBadgeReward -> {
                            HypeTrainRewardMessage(
                                reward.id,
                                HypeTrainRewardType.BADGE,
                                "",
                                null,
                                null,
                                reward.badgeImageUrl
                            )
                        }
                    }
                }
            ),
            execution.progress.progress,
            execution.progress.goal,
            execution.progress.total,
            execution.progress.remainingSecs,
            execution.progress.allTimeHighState
        )
    }

    /**
     * For each approaching event, switchMap cancels the previous timer and starts a new one. When
     * the timer fires, the first participant is removed and the debug view model is refreshed.
     */
    private fun observeApproachingParticipationExpiring() {
        pubSubSubjectV2.flow()
                .ofType(HypeTrainPubSubEventV2.HypeTrainApproaching::class.java)
                .switchMap { approaching ->
                    val hundredSeconds = approaching.data.eventsToRemainingSecs["2"]
                    // If there is no entry under key "2", no timer is started for this event.
                    if (hundredSeconds != null) {
                        // A null result from delay also ends in the empty Flowable below.
                        twitchTimer.delay(hundredSeconds.toLong(), TimeUnit.SECONDS)?.let {
                            return@switchMap it
                        }
                    }
                    // The empty Flowable never emits, but switchMap has still cancelled the timer
                    // started for the previous approaching event.
                    Flowable.empty<Long>()
                }
            .safeSubscribe {
            // drop the first participant once the participation timer runs out
            val remainingParticipants = hypeTrainApproachingEventV2?.data?.participantUserIds
                ?.toMutableList()
                ?.apply { removeFirst() }
            // The trimmed state is stored only in this field and is not emitted on
            // pubSubSubjectV2. If no approaching state exists, the field stays null.
            hypeTrainApproachingEventV2 = remainingParticipants?.let { participants ->
                hypeTrainApproachingEventV2?.data?.copy(
                    participantUserIds = participants,
                )?.let { data ->
                    hypeTrainApproachingEventV2?.copy(data = data)
                }
            }
            // The pushed count is taken after the removal, so four participants show as three.
            hypeTrainApproachingEventV2?.let { approaching ->
                debugApproachingViewModelDispatcher.pushEvent(
                    HypeTrainApproachingDebugViewModel(
                        approaching.data.goal,
                        approaching.data.participantUserIds.size,
                        isGolden
                    )
                )
            }
        }
    }

    /**
     * Maps approaching debug buttons to actions. Any other type is ignored by the else branch.
     */
    private fun processDebugApproaching(type: HypeTrainApproachingDebugEventType) {
        when (type) {
            // Requests a new approaching event, passing a random value from 3 to 5 inclusive.
            // StartHard below passes 6 to 12 instead.
            HypeTrainApproachingDebugEventType.StartEasy -> {
                val nextStart = hypeTrainApproachingStartV2(
                    (3..5).random(),
                    isGolden
                )
                // The view model is pushed first, so the debug screen shows the new goal before
                // pubsub consumers react.
                debugApproachingViewModelDispatcher.pushEvent(
                    HypeTrainApproachingDebugViewModel(
                        nextStart.data.goal,
                        nextStart.data.participantUserIds.size,
                        isGolden
                    )
                )
                // The field is stored before onNext, so anything that reacts synchronously, such
                // as the expiry timer path, finds the new state.
                hypeTrainApproachingEventV2 = nextStart
                pubSubSubjectV2.onNext(nextStart)
            }
            HypeTrainApproachingDebugEventType.StartHard -> {
                val nextStart = hypeTrainApproachingStartV2(
                    (6..12).random(),
                    isGolden
                )
                debugApproachingViewModelDispatcher.pushEvent(
                    HypeTrainApproachingDebugViewModel(
                        nextStart.data.goal,
                        nextStart.data.participantUserIds.size,
                        isGolden
                    )
                )
                hypeTrainApproachingEventV2 = nextStart
                pubSubSubjectV2.onNext(nextStart)
            }
            HypeTrainApproachingDebugEventType.SelfContribute -> {
                // Without a prior StartEasy or StartHard this is null, and
                // sendNextApproachingOrStartHypeTrainV2 does nothing. The current user's id is
                // passed as a string.
                val nextSelfContribution = hypeTrainApproachingEventV2?.let { selfContributeToHypeTrainApproachingV2(it, twitchAccountManager.getUserId().toString()) }
                sendNextApproachingOrStartHypeTrainV2(nextSelfContribution, isGolden, allTimeHighState)
            }
            HypeTrainApproachingDebugEventType.OtherContributes -> {
                val nextOtherContribution = hypeTrainApproachingEventV2?.let { otherContributesToHypeTrainApproachingV2(it, twitchAccountManager.getUserId().toString()) }
                sendNextApproachingOrStartHypeTrainV2(nextOtherContribution, isGolden, allTimeHighState)
            }
            else -> {
            }
        }
    }

    /**
     * Maps ongoing debug buttons to pubsub events. Progress, LevelUp and LargeProgress do nothing
     * until a start or fetchHypeTrain has seeded the templates.
     */
    private fun processDebugOngoing(type: HypeTrainDebugEventType) {
        when (type) {
            HypeTrainDebugEventType.Start -> {
                sendHypeTrainStartV2PubSub(isGolden, allTimeHighState)
            }
            HypeTrainDebugEventType.Progress -> {
                progressPubSubEventV2?.let {
                    val newProgress = createNextProgressEventV2(it, allTimeHighState)
                    // The template is replaced before emitting, so repeated clicks build on each
                    // other instead of resending the same value.
                    progressPubSubEventV2 = newProgress
                    pubSubSubjectV2.onNext(newProgress)
                }
            }
            HypeTrainDebugEventType.LevelUp -> {
                levelUpPubSubEventV2?.let { levelUp ->
                    val newLevelUp = createNextLevelUpEventV2(levelUp, allTimeHighState)
                    levelUpPubSubEventV2 = newLevelUp
                    // The progress template is reseeded from the new level so later Progress
                    // clicks follow the new level.
                    progressPubSubEventV2 = createProgressEventFromLevelUpEventV2(newLevelUp)
                    pubSubSubjectV2.onNext(newLevelUp)
                }
            }
            HypeTrainDebugEventType.Complete -> {
                // Complete and Expire emit an end event only. They leave the templates and
                // startPubSubReceived untouched, so Progress still works afterwards.
                pubSubSubjectV2.onNext(getEndEventV2(true))
            }
            HypeTrainDebugEventType.Expire -> {
                pubSubSubjectV2.onNext(getEndEventV2(false))
            }
            HypeTrainDebugEventType.LargeProgress -> {
                progressPubSubEventV2?.let {
                    val newProgress = createNextLargeProgressEventV2(it, allTimeHighState)
                    progressPubSubEventV2 = newProgress
                    pubSubSubjectV2.onNext(newProgress)
                }
            }
            else -> {
            }
        }
    }

    /**
     * The order matters. The flag is set, the start payload is parsed into an execution, and the
     * templates are seeded before the event is emitted, so a subscriber reacting to the start can
     * immediately fetch or click Progress.
     */
    private fun sendHypeTrainStartV2PubSub(golden: Boolean, state: HypeTrainAllTimeHighState) {
        startPubSubReceived = true
        val pubSub = hypeTrainPubSubStartV2(golden, state)
        createUpcomingEvents(pubSubParserV2.parseHypeTrainPubSubStartV2(pubSub))
        pubSubSubjectV2.onNext(pubSub)
    }

    /**
     * Example: with a goal of 5, four participants leave 1 remaining, and the approaching event is
     * emitted. Five participants leave 0, and a start event is sent. Three participants leave 2,
     * and only the view model updates. A negative remainder skips everything, including storing
     * the event.
     */
    private fun sendNextApproachingOrStartHypeTrainV2(
        pubSubEvent: HypeTrainPubSubEventV2.HypeTrainApproaching?,
        golden: Boolean,
        state: HypeTrainAllTimeHighState,
    ) {
        pubSubEvent?.let { event ->
            val newRemainingParticipationCount = event.data.goal - event.data.participantUserIds.count()
            if (newRemainingParticipationCount >= 0) {
                debugApproachingViewModelDispatcher.pushEvent(
                    HypeTrainApproachingDebugViewModel(
                        event.data.goal,
                        event.data.participantUserIds.size,
                        golden
                    )
                )
                when (newRemainingParticipationCount) {
                    0 -> {
                        sendHypeTrainStartV2PubSub(golden, state)
                    }
                    1 -> {
                        pubSubSubjectV2.onNext(event)
                    }
                    else -> {
                        // no pubsub
                    }
                }
                // The event is stored even when a start was sent, so later contributions keep
                // building on this participant list.
                hypeTrainApproachingEventV2 = event
            }
        }
    }

    /**
     * channelId is not used. Each call after a start builds a new execution from the current flags
     * and reseeds both templates, which drops any progress built from earlier clicks.
     */
    override fun fetchHypeTrain(channelId: Int): Single<HypeTrainResponse> {
        return if (startPubSubReceived) {
            val execution = hypeTrainExecution(isGolden, allTimeHighState)
            createUpcomingEvents(execution)
            Single.just(HypeTrainResponse.Ongoing(execution))
        } else {
            Single.just(HypeTrainResponse.None)
        }
    }

    /**
     * channelId is ignored, so every caller shares the same subject and sees the same simulated
     * events.
     */
    override fun hypeTrainPubSubEventObserverV2(channelId: Int): Flowable<HypeTrainPubSubEventV2> {
        return pubSubSubjectV2.flow()
    }

    /**
     * True only when the debug build config is enabled and the hype train debug preference is also
     * on.
     */
    internal fun isDebugMode(): Boolean {
        return buildConfigUtil.isDebugConfigEnabled() && debugPrefs.isHypeTrainDebugEnabled
    }

    companion object {
    }
}
