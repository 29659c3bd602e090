/*
 * Supplies the feedback dialog's scoped values: the fragment itself as dismiss delegate, the card
 * id read from its arguments, and fixed category and segment strings. Each value is keyed by a
 * companion name that the tracker injects by.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.fragments.DialogDismissDelegate

@Module
class CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule {
    companion object {
        const val CARD_ID: String = "CARD_ID"
        const val ITEM_CATEGORY = "ITEM_CATEGORY"
        const val USER_SEGMENT = "USER_SEGMENT"
    }

    @Provides
    fun provideDialogDismissDelegate(fragment: CreatorHomeFeedTipsPanelFeedbackDialogFragment): DialogDismissDelegate = fragment

    @Named(CARD_ID)
    @Provides
    fun provideTipCardId(fragment: CreatorHomeFeedTipsPanelFeedbackDialogFragment): String? = fragment
        .arguments
        ?.getString("arg_card_id")

    @Named(ITEM_CATEGORY)
    @Provides
    fun provideItemCategory(): String = "preaffiliates"

    @Named(USER_SEGMENT)
    @Provides
    fun provideUserSegment(): String = "far_from_affiliate"
}
