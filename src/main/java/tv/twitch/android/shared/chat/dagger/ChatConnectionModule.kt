/*
 * Supplies Dagger with the chat connection's building blocks. It creates a new ChatMessageHandler
 * for each request and exposes ChatConnectionController and ChatPropertiesProvider through their
 * public interfaces. It also builds a timer Single, used for delayed disconnects, from the
 * constant in the companion object.
 */
package tv.twitch.android.shared.chat.dagger

import dagger.Module
import dagger.Provides
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import tv.twitch.android.shared.chat.observables.ChatConnectionController
import tv.twitch.android.shared.chat.observables.ChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.IChatConnectionController
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.chat.library.ChatMessageHandler

@Module
class ChatConnectionModule {

    /**
     * Unscoped, so each injection site gets a handler of its own rather than a shared one.
     */
    @Provides
    fun provideChatMessageHandler(): ChatMessageHandler = ChatMessageHandler()

    /**
     * Binds the concrete controller to its interface; any scope the controller type declares still
     * applies, since this only returns the injected instance.
     */
    @Provides
    fun providesChatConnectionController(chatConnectionController: ChatConnectionController): IChatConnectionController =
        chatConnectionController

    /**
     * The wait before a delayed disconnect (chat left in the background) takes effect.
     */
    @Provides
    fun providesChatDisconnectSingle(): Single<Long> = Single.timer(DELAYED_DISCONNECT_SECONDS, TimeUnit.SECONDS)

    @Provides
    fun providesChatPropertiesProvider(chatPropertiesProvider: ChatPropertiesProvider): IChatPropertiesProvider =
        chatPropertiesProvider

    private companion object {
        /**
         * Thirty seconds: Single.timer emits 0L once this many seconds pass, and each subscription
         * runs its own countdown.
         */
        const val DELAYED_DISCONNECT_SECONDS = 30L
    }
}
