/*
 * Relays user names from showChatUserDialog calls to subscribers of observer() through a private
 * event dispatcher.
 */
package tv.twitch.android.shared.chat.observables

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.chat.pub.IChatUserDialog

class ChatUserDialog @Inject constructor() : IChatUserDialog {

    private val eventDispatcher: EventDispatcher<String> = EventDispatcher()

    fun observer(): Flowable<String> {
        return eventDispatcher.eventObserver()
    }

    /**
     * This only pushes the name; nothing here displays a dialog.
     */
    override fun showChatUserDialog(userName: String) {
        eventDispatcher.pushEvent(userName)
    }
}
