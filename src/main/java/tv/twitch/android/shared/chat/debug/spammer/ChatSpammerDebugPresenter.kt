/*
 * Drives a debug bottom sheet that floods chat with fabricated messages and tracks memory while it
 * runs. View events received in attach start or stop a 500 ms interval stream. On each tick the
 * stream builds tokens (a chaos mix or an emote list), wraps them in a ChatLiveMessage, pushes it
 * to subscribers of addSpamMessageEventObserver and then samples JVM and native heap sizes. Those
 * samples and the start and stop flags reach stateUpdater as UpdateEvents, whose reducer folds
 * them into State, and the init subscription renders each new state on the main thread. The emote
 * animation duration override is validated, stored in debugPrefs and mirrored into State.
 */
package tv.twitch.android.shared.chat.debug.spammer

import android.graphics.Color
import android.os.Debug
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong
import kotlin.random.Random
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.chat.debug.spammer.ChatSpammerDebugViewDelegate.Event
import tv.twitch.android.shared.chat.pub.ChatDebugFeature
import tv.twitch.android.shared.chat.pub.IChatDebugContainer
import tv.twitch.android.shared.chat.pub.R
import tv.twitch.android.shared.community.debug.CommunityDebugSharedPreferences
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory
import tv.twitch.android.util.mainThread
import tv.twitch.chat.library.model.ChatLiveMessage
import tv.twitch.chat.library.model.ChatMessageFlags
import tv.twitch.chat.library.model.ChatMessageInfo
import tv.twitch.chat.library.model.ChatUserInfo
import tv.twitch.chat.library.model.MessageToken

class ChatSpammerDebugPresenter @Inject constructor(
    bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate,
    private val chatDebugContainer: IChatDebugContainer,
    private val viewFactory: ChatSpammerDebugViewDelegateFactory,
    private val debugPrefs: CommunityDebugSharedPreferences,
) : RxPresenter<ChatSpammerDebugPresenter.State, ChatSpammerDebugViewDelegate>() {

    /**
     * totalUptimeTicks counts memory samples since the last start and also serves as the count for
     * the running average.
     */
    data class State(
        val isChatSpammerRunning: Boolean,
        val jvmMemoryStats: MemoryStats?,
        val nativeMemoryStats: MemoryStats?,
        val spamMessageInterval: Long,
        val totalUptimeTicks: Long,
        val animationDurationOverride: Int,
    ) : PresenterState, ViewDelegateState

    /**
     * All values are in KB. getMemoryStats always fills min and max, so they are null only while
     * the whole MemoryStats is null.
     */
    data class MemoryStats(
        val minUsedMemoryKB: Long?,
        val maxUsedMemoryKB: Long?,
        val avgUsedMemoryKB: Long,
        val maxAppMemoryKB: Long,
    )

    sealed class UpdateEvent : StateUpdateEvent {
        object ChatSpamStarted : UpdateEvent()
        object ChatSpamStopped : UpdateEvent()
        /**
         * Carries one raw sample; the reducer turns it into the min, max and average aggregates.
         */
        data class MemoryStatsUpdated(
            val usedJvmMemoryKB: Long,
            val maxJvmMemoryKB: Long,
            val usedNativeMemoryKB: Long,
            val maxNativeMemoryKB: Long,
        ) : UpdateEvent()
        data class AnimationDurationOverwriteUpdated(val animationDurationOverride: Int) : UpdateEvent()
    }

    /**
     * These lists are loaded on first use, which is the first spam tick.
     */
    private val wordsList by lazy { ChatSpammerConstants.getWordsList() }
    private val animatedEmotesList by lazy { ChatSpammerConstants.getAnimatedEmotesList() }
    private val emotesList by lazy { ChatSpammerConstants.getEmotesList() }

    /**
     * The delegate is built with DisposeOn.INACTIVE, which ties the interval subscription to the
     * presenter's inactive lifecycle.
     */
    private var chatSpamDisposable: Disposable? by AutoDisposeProperty(DisposeOn.INACTIVE)
    /**
     * Outgoing spam messages are published here and exposed through addSpamMessageEventObserver.
     */
    internal val eventDispatcher = EventDispatcher<AddSpamMessageEvent>()
    /**
     * BUFFER backpressure keeps every update that is pushed from the interval thread instead of
     * dropping it.
     */
    private val stateUpdater: StateUpdater<State, UpdateEvent> =
        object : StateUpdater<State, UpdateEvent>(
            initialState = State(
                isChatSpammerRunning = false,
                jvmMemoryStats = null,
                nativeMemoryStats = null,
                spamMessageInterval = SPAM_INTERVAL,
                totalUptimeTicks = 0L,
                animationDurationOverride = debugPrefs.emoteAnimationDurationOverwriteInChat
            ),
            EventDispatcher(BackpressureStrategy.BUFFER)
        ) {
            override fun processStateUpdate(currentState: State, updateEvent: UpdateEvent): State {
                return when (updateEvent) {
                    is UpdateEvent.ChatSpamStarted -> {
                        // Starting resets the stats and the tick count, so min, max and average
                        // cover only the new run. The interval and the animation override are
                        // kept.
                        currentState.copy(isChatSpammerRunning = true, jvmMemoryStats = null, nativeMemoryStats = null, totalUptimeTicks = 0L)
                    }
                    is UpdateEvent.ChatSpamStopped -> {
                        // Stopping leaves the last stats in place so they stay visible.
                        currentState.copy(isChatSpammerRunning = false)
                    }
                    is UpdateEvent.MemoryStatsUpdated -> {
                        // Both stats use the tick count from before the increment. The first
                        // sample after a start has count 0, so its average equals the sample, and
                        // the count then becomes 1.
                        currentState.copy(
                            jvmMemoryStats = getMemoryStats(updateEvent.usedJvmMemoryKB, updateEvent.maxJvmMemoryKB, currentState.jvmMemoryStats, currentState.totalUptimeTicks),
                            nativeMemoryStats = getMemoryStats(updateEvent.usedNativeMemoryKB, updateEvent.maxNativeMemoryKB, currentState.nativeMemoryStats, currentState.totalUptimeTicks),
                            totalUptimeTicks = currentState.totalUptimeTicks + 1L
                        )
                    }
                    is UpdateEvent.AnimationDurationOverwriteUpdated -> currentState.copy(animationDurationOverride = updateEvent.animationDurationOverride)
                }
            }
        }
    val addSpamMessageEventObserver: Flowable<AddSpamMessageEvent> = eventDispatcher.eventObserver()

    init {
        registerStateUpdater(stateUpdater)
        registerViewFactory(viewFactory)
        registerBottomSheetWithViewDelegateFactory(viewFactory, bottomSheetViewDelegate)
        // Rendering is forced onto the main thread because state updates arrive from the
        // interval's background thread.
        viewAndStateObserver().mainThread().directSubscribe { (delegate, state) -> delegate.render(state) }
    }

    // Running average over the previous `count` samples plus the new value
    private fun calculateAverageMemUsage(newValue: Long, previousAverage: Long, count: Long): Long {
        // Uses float arithmetic. With previousAverage 100, count 3 and newValue 200, the result is
        // 100*0.75 + 200/4 = 125. With count 0 the previous average is multiplied by 0 and the
        // result is newValue.
        return ((previousAverage * (count / (count + 1f))) + (newValue / (count + 1f))).roundToLong()
    }

    /**
     * When stats is null, min and max both start at the current sample.
     */
    private fun getMemoryStats(usedMemoryKB: Long, maxAppMemoryKB: Long, stats: MemoryStats?, totalUptimeTicks: Long): MemoryStats {
        return MemoryStats(
            minUsedMemoryKB = (stats?.minUsedMemoryKB?.let { min(usedMemoryKB, it) } ?: usedMemoryKB),
            maxUsedMemoryKB = (stats?.maxUsedMemoryKB?.let { max(usedMemoryKB, it) } ?: usedMemoryKB),
            avgUsedMemoryKB = calculateAverageMemUsage(newValue = usedMemoryKB, previousAverage = stats?.avgUsedMemoryKB ?: 0L, count = totalUptimeTicks),
            maxAppMemoryKB = maxAppMemoryKB
        )
    }

    /**
     * Integer division truncates, so 1536 bytes becomes 1.
     */
    private fun Long.toKBs(): Long = this / 1024

    /**
     * animationChance is a percentage. nextInt(100) yields 0 to 99, so 0 never picks an animated
     * emote, 100 always does and 50 does so half the time.
     */
    private fun getRandomEmote(animationChance: Int) =
        if (Random.nextInt(100) < animationChance) animatedEmotesList.random() else emotesList.random()

    private fun getRandomItem(): MessageToken {
        // Words, animated emotes and static emotes each have a one-in-three chance.
        return when (Random.nextInt(3)) {
            0 -> wordsList.random()
            1 -> animatedEmotesList.random()
            else -> emotesList.random()
        }
    }

    internal fun createChaosSpamMessage(): List<MessageToken> = buildList {
        // The upper bound is exclusive, so a message has 3 to 19 tokens.
        repeat(Random.nextInt(3, 20)) { add(getRandomItem()) }
    }

    @Suppress("MagicNumber")
    internal fun createSpamMessage(tokens: List<MessageToken>): ChatLiveMessage {
        // A fixed light grey; toUInt reinterprets the signed ARGB int without changing its bits.
        val userColor = Color.argb(255, 192, 192, 192).toUInt()
        val senderInfo = ChatUserInfo("testSpammer", "TestSpammer", nameColorARGB = userColor, userId = 12_345)
        val messageInfo = ChatMessageInfo(
            userInfo = senderInfo,
            flags = ChatMessageFlags(),
            timestamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
            numBitsSent = 0,
            tokens = tokens,
            badges = emptyList(),
            messageType = "spam-message",
            messageTags = hashMapOf("id" to "fakeMessageId")
        )
        // Every spam message gets the same id, which matches its "id" tag.
        return ChatLiveMessage("fakeMessageId", messageInfo)
    }

    @Suppress("MagicNumber")
    internal fun createSpamMessageTokens(animationChance: Int, textOnlyMessagePercentage: Int): List<MessageToken> {
        // With the default of 0 no message is text-only, and with 100 every message is.
        return if (Random.nextInt(100) < textOnlyMessagePercentage) {
            // The other branch yields 11 tokens: the header text followed by 10 random emotes.
            listOf(ChatSpammerConstants.getTextToken("Who sends messages with no emotes anymore?"))
        } else {
            (
                listOf(ChatSpammerConstants.getTextToken("SPAM THESE EMOTES")) +
                    List(10) { getRandomEmote(animationChance) }
                ).toList()
        }
    }

    private fun overwriteEmoteAnimationDuration(duration: Int?) {
        // Examples: -1 is kept, 300 or 20000 become 5000, null becomes 5000, and 2000 is kept.
        val validDuration = when {
            duration == -1 -> duration
            duration == null || duration < 500 || duration > 10_000 -> null
            else -> duration
        } ?: DEFAULT_MAX_ANIM_DURATION_MS

        // Persisted so that the next presenter reads it into its initial State.
        debugPrefs.emoteAnimationDurationOverwriteInChat = validDuration
        stateUpdater.pushStateUpdate(
            UpdateEvent.AnimationDurationOverwriteUpdated(validDuration)
        )
    }

    internal fun retrieveAppMemoryMetrics() {
        val runtime: Runtime = Runtime.getRuntime()
        // Used JVM heap is allocated minus free, converted to KB.
        val privateHeapMemoryUsedKB = runtime.totalMemory().minus(runtime.freeMemory()).toKBs()
        val privateHeapMemoryMaxKB = runtime.maxMemory().toKBs()
        // The native stats come from the Debug native heap size and allocated size, whatever the
        // variable names say.
        val sharedHeapMemoryMaxKB = Debug.getNativeHeapSize().toKBs()
        val sharedHeapMemoryUsedKB = Debug.getNativeHeapAllocatedSize().toKBs()

        stateUpdater.pushStateUpdate(
            UpdateEvent.MemoryStatsUpdated(
                usedJvmMemoryKB = privateHeapMemoryUsedKB,
                maxJvmMemoryKB = privateHeapMemoryMaxKB,
                usedNativeMemoryKB = sharedHeapMemoryUsedKB,
                maxNativeMemoryKB = sharedHeapMemoryMaxKB,
            )
        )
    }

    private fun startSpammingMessages(
        isChaosMode: Boolean,
        animationChance: Int = 50,
        textOnlyMessagePercentage: Int = 0,
    ) {
        // Pushed before subscribing, so the stats are reset before the first tick's sample reaches
        // the reducer.
        stateUpdater.pushStateUpdate(UpdateEvent.ChatSpamStarted)
        // The first emission comes after one SPAM_INTERVAL and later ones follow every
        // SPAM_INTERVAL, on RxJava's computation scheduler by default.
        chatSpamDisposable = Flowable.interval(SPAM_INTERVAL, TimeUnit.MILLISECONDS)
            .subscribe {
                val message = if (isChaosMode) {
                    createChaosSpamMessage()
                } else {
                    createSpamMessageTokens(animationChance, textOnlyMessagePercentage)
                }
                eventDispatcher.pushEvent(
                    AddSpamMessageEvent(createSpamMessage(message))
                )
                // Sampling once per message makes totalUptimeTicks equal the number of messages
                // sent since the start.
                retrieveAppMemoryMetrics()
            }
        // The debug view is detached once spamming begins, while the interval subscription keeps
        // running.
        viewFactory.detach()
    }

    private fun stopSpammingMessages() {
        stateUpdater.pushStateUpdate(UpdateEvent.ChatSpamStopped)
        // Safe-call, so stopping before any start only pushes the stopped state.
        chatSpamDisposable?.dispose()
    }

    fun maybeAddDebugMenu() {
        // The menu entry is added only when the debug preference is on, and the view is inflated
        // only when that entry is chosen.
        if (debugPrefs.isChatSpammerDebugEnabled) {
            chatDebugContainer.addFeature(
                ChatDebugFeature(
                    featureDisplayName = "Chat Spammer",
                    viewId = R.id.chat_spammer_debug_view,
                ) {
                    viewFactory.inflate()
                }
            )
        }
    }

    override fun attach(viewDelegate: ChatSpammerDebugViewDelegate) {
        super.attach(viewDelegate)
        // Chaos mode passes no animation or text percentages because chaos messages ignore them.
        // Events not listed here are ignored.
        viewDelegate.eventObserver().directSubscribe { event ->
            when (event) {
                is Event.StartChatSpamRequested -> startSpammingMessages(
                    isChaosMode = false,
                    animationChance = event.animationChance,
                    textOnlyMessagePercentage = event.textOnlyMessagePercentage
                )
                is Event.StartChaosChatSpamRequested -> startSpammingMessages(
                    isChaosMode = true
                )
                is Event.StopChatSpamRequested -> stopSpammingMessages()
                is Event.OverwriteEmoteAnimationDurationRequested -> overwriteEmoteAnimationDuration(event.animationDuration)
                else -> {}
            }
        }
    }

    /**
     * Wraps one fabricated message for subscribers of addSpamMessageEventObserver.
     */
    data class AddSpamMessageEvent(val message: ChatLiveMessage)

    companion object {
        /**
         * Fallback used when a requested override is null or outside 500 to 10000 ms.
         */
        private const val DEFAULT_MAX_ANIM_DURATION_MS = 5_000
        /**
         * Delay between spam messages in milliseconds, and also the spamMessageInterval shown in
         * State.
         */
        private const val SPAM_INTERVAL: Long = 500
    }
}
