/*
 * Supplies the chat screen's view and helper bindings: a bottom sheet delegate inflated with the
 * injected LayoutInflater, the user dialog and the debug container behind their public interfaces,
 * and the set of command interceptors built by ChatCommandInterceptorFactory.
 */
package tv.twitch.android.shared.chat.dagger

import android.view.LayoutInflater
import dagger.Module
import dagger.Provides
import tv.twitch.android.shared.chat.command.ChatCommandInterceptor
import tv.twitch.android.shared.chat.command.ChatCommandInterceptorFactory
import tv.twitch.android.shared.chat.debug.ChatDebugViewPresenter
import tv.twitch.android.shared.chat.observables.ChatUserDialog
import tv.twitch.android.shared.chat.pub.IChatDebugContainer
import tv.twitch.android.shared.chat.pub.IChatUserDialog
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

/**
 * The chat screen's own pieces: its bottom sheet, user dialog, command interceptors and debug panel.
 */
@Module
class ChatModule {
    /**
     * Unscoped, so each injection inflates a new bottom sheet view hierarchy with the caller's
     * LayoutInflater.
     */
    @Provides
    fun provideBottomSheetBehaviorViewDelegate(layoutInflater: LayoutInflater): BottomSheetBehaviorViewDelegate =
        BottomSheetBehaviorViewDelegate.inflate(layoutInflater)

    @Provides
    fun provideChatUserDialog(chatUserDialog: ChatUserDialog): IChatUserDialog = chatUserDialog

    /**
     * JvmSuppressWildcards keeps the Java type as Set<ChatCommandInterceptor> so consumers asking
     * for that exact type match. This is a plain binding, not a multibinding, so the factory's
     * return value is the entire set.
     */
    @Provides
    fun provideCommandInterceptors(
        chatCommandInterceptorFactory: ChatCommandInterceptorFactory
    ): Set<@JvmSuppressWildcards ChatCommandInterceptor> = chatCommandInterceptorFactory.createInterceptors()

    /**
     * Returns the presenter itself, so anything that asks for IChatDebugContainer gets the same
     * object the debug view uses.
     */
    @Provides
    fun providesChatDebugContainer(chatDebugViewPresenter: ChatDebugViewPresenter): IChatDebugContainer =
        chatDebugViewPresenter
}
