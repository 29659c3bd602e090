/*
 * Supplies the fragment's injected values from the fragment itself: its arguments bundle, itself
 * as result publisher, and the state and display type read from that bundle. Each value must be
 * present, or injection fails with IllegalArgumentException naming what is missing.
 */
package tv.twitch.android.shared.messageinput.impl.chatrestrictions

import android.os.Bundle
import dagger.Module
import dagger.Provides
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.shared.messageinput.pub.chatrestrictions.ChatRestrictionsDisplayType

@Module
class ChatRestrictionsBottomSheetModule {

    @Provides
    fun provideBundle(fragment: ChatRestrictionsBottomSheetFragment): Bundle {
        return fragment.arguments ?: throw IllegalArgumentException("ChatRestrictionsBottomSheetFragment is missing arguments bundle")
    }

    @Provides
    fun provideFragmentResultPublisher(fragment: ChatRestrictionsBottomSheetFragment): FragmentResultPublisher<ChatRestrictionsBottomSheetFragment.FragmentResult> {
        // The presenter publishes results through the fragment, which forwards them to its
        // listener.
        return fragment
    }

    @Provides
    fun provideChatRestrictionsState(bundle: Bundle): ChatRestrictionsState {
        // The state must be stored as a Parcelable under this exact key.
        return bundle.getParcelable<ChatRestrictionsState>("ChatRestrictionsState")
            ?: throw IllegalArgumentException("ChatRestrictionsBottomSheetFragment is missing ChatRestrictionsState")
    }

    @Provides
    fun provideChatRestrictionsDisplayType(bundle: Bundle): ChatRestrictionsDisplayType {
        // A value under this key that is not a ChatRestrictionsDisplayType also ends in the
        // exception.
        return bundle.getSerializable("ChatRestrictionsDisplayType") as? ChatRestrictionsDisplayType
            ?: throw IllegalArgumentException("ChatRestrictionsBottomSheetFragment is missing ChatRestrictionsDisplayType")
    }

}
