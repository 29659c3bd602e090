/*
 * Reports the visibility of the chat drawers and the message input components, and the current
 * chat width experience, each as a Flowable. Drawer visibility is passed straight to
 * ChatDrawerVisibilityObserver. The width experience merges values pushed through
 * pushChatWidthExperience with those from the data provider. Component visibility is a
 * per-component map kept in a BehaviorSubject, which pushMessageInputComponentVisibility updates
 * and messageInputComponentVisibility reduces to one flag.
 */
package tv.twitch.android.shared.messageinput.impl

import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.models.chat.ChatWidthExperience
import tv.twitch.android.shared.messageinput.impl.drawers.ChatDrawerVisibilityObserver
import tv.twitch.android.shared.messageinput.pub.ChatWidgetVisibilityObserver
import tv.twitch.android.shared.messageinput.pub.MessageInputComponent
import tv.twitch.android.util.flow
import tv.twitch.android.util.valueOrDefault

internal class ChatWidgetVisibilityObserverImpl @Inject constructor(
    private val chatDrawerVisibilityObserver: ChatDrawerVisibilityObserver,
    private val chatWidthExperienceProvider: DataProvider<ChatWidthExperience>
) : ChatWidgetVisibilityObserver {

    /**
     * Starts with an empty map so a subscriber gets false at once, before any component has
     * reported.
     */
    private val messageInputComponentsVisibilitySubject = BehaviorSubject
        .createDefault<MutableMap<MessageInputComponent, Boolean>>(mutableMapOf())

    private val chatWidthExperienceObserver = StateObserver<ChatWidthExperience>()

    override fun chatDrawersVisibility(drawerAlpha: Boolean): Flowable<Boolean> {
        return chatDrawerVisibilityObserver.chatDrawersVisibilityObserver(drawerAlpha)
    }

    override fun chatWidthExperience(): Flowable<ChatWidthExperience> {
        // Either source may emit, and distinctUntilChanged drops a value equal to the last one
        // from either source.
        return chatWidthExperienceObserver.stateObserver()
            .mergeWith(chatWidthExperienceProvider.dataObserver())
            .distinctUntilChanged()
    }

    override fun messageInputComponentVisibility(): Flowable<Boolean> {
        return messageInputComponentsVisibilitySubject
            .flow()
            .map { widgetVisibility ->
                if (widgetVisibility.isEmpty()) false
                else widgetVisibility.any { it.value }
            }
            .distinctUntilChanged()
    }

    override fun pushChatWidthExperience(chatExperience: ChatWidthExperience) {
        chatWidthExperienceObserver.pushState(chatExperience)
    }

    override fun pushMessageInputComponentVisibility(
        widget: MessageInputComponent,
        visible: Boolean
    ) {
        // Changes the map held by the subject in place and emits that same map again, so entries
        // for other components are kept.
        val currentMap = messageInputComponentsVisibilitySubject.valueOrDefault(mutableMapOf())
        currentMap[widget] = visible
        messageInputComponentsVisibilitySubject.onNext(currentMap)
    }
}
