/*
 * Checks that the debug chat controller turns raid and sub-notice requests into chat notice
 * events. It uses an in-test ChatDebugApi that records each sub-notice lookup and answers every
 * lookup with fixed values. setUp swaps the Rx IO and main-thread schedulers for trampoline, so
 * the controller's Singles finish on the test thread before each assertion, and it collects every
 * event from debugEventSubject into events. tearDown resets both plugin sets so later tests get
 * the real schedulers again.
 */
package tv.twitch.android.shared.chat.debug

import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import tv.twitch.android.models.debug.IDebugEvent
import tv.twitch.android.shared.chat.ChatDebugEvent
import tv.twitch.android.shared.chat.pub.api.ChatDebugApi
import tv.twitch.android.shared.chat.pub.events.ChatNoticeEvent
import tv.twitch.android.shared.chat.pub.model.DebugRaider
import tv.twitch.android.shared.chat.pub.model.DebugSubNotice
import tv.twitch.chat.library.model.ChatRaidNotice
import tv.twitch.chat.library.model.ChatSubscriptionNoticePlan
import tv.twitch.chat.library.model.UserInfo

class ChatDebugControllerTest {
    private val api = object : ChatDebugApi {
        // Holds one (noticeName, channelName) pair per getDebugSubNotice call, so a test can check
        // what the controller asked for and how often.
        val subNoticeRequests = mutableListOf<Pair<String, String>>()

        override fun getDebugSubNotice(noticeName: String, channelName: String): Single<DebugSubNotice> {
            subNoticeRequests.add(noticeName to channelName)
            // Fixed reply; the second test expects its 99 and "Sender" to reach the event as
            // channel id and display name.
            return Single.just(DebugSubNotice("Sender", 7, "sender", 99))
        }

        override fun getDebugRaider(channelDisplayName: String): Single<DebugRaider> =
            Single.just(DebugRaider(null, 42, channelDisplayName, null))
    }
    private val controller = ChatDebugController(api)
    private val events = mutableListOf<IDebugEvent>()

    @Before
    fun setUp() {
        // Trampoline runs scheduled work at once on the calling thread, so subscribeOn(io) and
        // observeOn(main) in the controller need no waiting in the test.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Collects every event, so comparing the whole list also proves that no extra event was
        // sent.
        controller.debugEventSubject.subscribe { events.add(it) }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun raidIsKeyedByTheLookedUpRaiderAndMissingFieldsBecomeEmpty() {
        controller.sendRaid("raider_login", 12)

        // Traced: the raider's id 42 keys the event and fills UserInfo, the login passed in stays,
        // the null display name becomes "", and 12 is carried through.
        val expected = ChatNoticeEvent.RaidNoticeEvent(42, ChatRaidNotice("", "", UserInfo(42, null, "raider_login", ""), 12))
        assertEquals(listOf(ChatDebugEvent.ChatNotice(expected)), events)
    }

    @Test
    fun subNoticeUsesTheLookedUpChannelAndSenderDisplayName() {
        controller.sendSubNotice("channel_login", "sender", 0, 3, ChatSubscriptionNoticePlan.values().first())

        // Exactly one lookup, with the channel login first and the sender second.
        assertEquals(listOf("channel_login" to "sender"), api.subNoticeRequests)
        val event = (events.single() as ChatDebugEvent.ChatNotice).chatNoticeEvent as ChatNoticeEvent.SubscriptionNoticeEvent
        assertEquals(99, event.channelId)
        assertEquals("Sender", event.displayName)
    }
}
