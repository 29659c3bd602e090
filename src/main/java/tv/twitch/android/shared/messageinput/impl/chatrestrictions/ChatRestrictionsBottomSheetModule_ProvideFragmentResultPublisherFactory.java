package tv.twitch.android.shared.messageinput.impl.chatrestrictions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;

/**
 * Supplies the publisher the bottom sheet uses to send its FragmentResult back.
 */
public final class ChatRestrictionsBottomSheetModule_ProvideFragmentResultPublisherFactory implements Factory<FragmentResultPublisher<ChatRestrictionsBottomSheetFragment.FragmentResult>> {
  public static FragmentResultPublisher<ChatRestrictionsBottomSheetFragment.FragmentResult> provideFragmentResultPublisher(
      ChatRestrictionsBottomSheetModule instance,
      ChatRestrictionsBottomSheetFragment fragment) {
    // The module must not return null here, or checkNotNullFromProvides throws during injection.
    return Preconditions.checkNotNullFromProvides(instance.provideFragmentResultPublisher(fragment));
  }
}
