/*
 * Contract that exposes chat drawer visibility, message input component visibility and chat width
 * experience as Flowables, with push methods for the last two.
 */
package tv.twitch.android.shared.messageinput.pub

import io.reactivex.Flowable
import tv.twitch.android.models.chat.ChatWidthExperience

interface ChatWidgetVisibilityObserver {
    /**
     * The false default applies only when callers omit the argument. In Kotlin, overriding
     * implementations inherit this default and cannot declare their own.
     */
    fun chatDrawersVisibility(visible: Boolean = false): Flowable<Boolean>
    fun pushMessageInputComponentVisibility(component: MessageInputComponent, isVisible: Boolean)
    fun messageInputComponentVisibility(): Flowable<Boolean>
    fun chatWidthExperience(): Flowable<ChatWidthExperience>
    fun pushChatWidthExperience(experience: ChatWidthExperience)
}
