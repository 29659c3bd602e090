/*
 * Supplies the ignore-reason dialog's dependencies from its fragment: the argument bundle, the
 * presenter params read from that bundle, the fragment itself as the dismiss delegate, and empty
 * strings for the named screen values.
 */
package tv.twitch.android.shared.chat.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.shared.chat.ignorereason.IgnoreReasonDialogFragment
import tv.twitch.android.shared.chat.ignorereason.IgnoreReasonPresenter
import tv.twitch.android.util.NullableUtils

@Module
class IgnoreReasonDialogModule {
    @Provides
    fun provideArgs(fragment: IgnoreReasonDialogFragment) = fragment.arguments ?: Bundle()

    @Provides
    fun provideDisplayName(args: Bundle): IgnoreReasonPresenter.IgnoreReasonParams = NullableUtils.ifNotNull(
        args.getString("display_name"),
        args.getString("target_username"),
        args.getInt("target_user_id"),
        args.getString("ui_context_string")
    ) { displayName, targetUserName, targetUserId, uiContextString ->
        IgnoreReasonPresenter.IgnoreReasonParams(displayName, targetUserName, targetUserId, uiContextString)
    } ?: throw IllegalArgumentException("params must be provided")

    @Provides
    fun provideDialogFragment(fragment: IgnoreReasonDialogFragment): DialogDismissDelegate = fragment

    @Named("ScreenName")
    @Provides
    fun provideScreenName() = ""

    @Named("SubScreen")
    @Provides
    fun provideSubScreen() = ""
}
