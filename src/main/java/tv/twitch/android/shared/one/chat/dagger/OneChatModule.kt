/*
 * Provides one chat's themed context and chat list adapter. The context wraps the activity in the
 * app theme with night mode forced on. The adapter is chosen by the oneChatEnabled flag, which
 * OneChatDisabledModule sets to false.
 */
package tv.twitch.android.shared.one.chat.dagger

import android.content.ContextWrapper
import android.content.res.Configuration

import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides

import javax.inject.Named

import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.chat.adapter.ChatAdapter
import tv.twitch.android.shared.chat.messages.legacy.LiveChatSource
import tv.twitch.android.shared.chat.messages.refactor.ChatMessagesAdapterBinder

@Module
class OneChatModule {

    @Provides
    @Named("OneChatContextWrapper")
    fun provideContextWrapper(activity: FragmentActivity): ContextWrapper {
        // Force dark mode on the themed context
        return ContextThemeWrapper(activity, R.style.Theme_Twitch).apply {
            // Starting from an empty Configuration means only uiMode is overridden; the other
            // settings still come from the activity.
            val configuration = Configuration().apply {
                uiMode = Configuration.UI_MODE_NIGHT_YES
            }
            // ContextThemeWrapper accepts an override only before its resources are first read, so
            // it is applied here, before the wrapper is handed out.
            applyOverrideConfiguration(configuration)
        }
    }

    /**
     * If the flag is true the refactored ChatMessagesAdapterBinder's adapter is returned,
     * otherwise LiveChatSource's adapter; both sources are injected either way.
     */
    @Provides
    @Named("OneChatAdapter")
    fun provideOneChatAdapter(
        @Named("oneChatEnabled") oneChatEnabled: Boolean,
        chatSource: LiveChatSource,
        chatMessagesAdapterBinder: ChatMessagesAdapterBinder
    ): ChatAdapter = if (oneChatEnabled) chatMessagesAdapterBinder.adapter else chatSource.adapter
}
