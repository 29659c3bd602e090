/*
 * App-wide entry point for debug actions. It exposes one stream of debug events drawn from both
 * its own subject and the chat debug controller. It forwards the erroneous GraphQL mutation
 * request to DebugApi, and raid and subscription-notice requests to ChatDebugController.
 */
package tv.twitch.android.feature.viewer.main.debug

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.models.debug.DebugEventProvider
import tv.twitch.android.models.debug.IDebugEvent
import tv.twitch.android.shared.api.pub.debug.DebugApi
import tv.twitch.android.shared.chat.debug.ChatDebugController
import tv.twitch.android.util.flow
import tv.twitch.chat.library.model.ChatSubscriptionNoticePlan

@Singleton
class DebugController @Inject constructor(
    private val debugApi: DebugApi,
    private val chatDebugController: ChatDebugController
) : DebugEventProvider {

    /**
     * PublishSubject does not replay, so subscribers only receive events emitted after they
     * subscribe.
     */
    private val debugEventSubject: PublishSubject<IDebugEvent> = PublishSubject.create()

    override fun observeDebugEvents(): Flowable<IDebugEvent> {
        // Merges both subjects and converts the result to a Flowable, so each subscriber sees
        // events from either source in arrival order.
        return debugEventSubject.mergeWith(chatDebugController.debugEventSubject).flow()
    }

    fun sendErroneousGqlMutation(): Single<Unit> {
        return debugApi.sendErroneousGqlMutation()
    }

    fun sendRaid(raidingUserLogin: String, viewerCount: Int) =
        chatDebugController.sendRaid(raidingUserLogin, viewerCount)

    fun sendSubNotice(
        channelName: String,
        userLogin: String,
        monthOfSub: Int,
        monthStreak: Int,
        plan: ChatSubscriptionNoticePlan
    ) {
        chatDebugController.sendSubNotice(channelName, userLogin, monthOfSub, monthStreak, plan)
    }
}
