/*
 * Dagger factory that gets the FragmentResultPublisher for
 * ChatRestrictionsBottomSheetFragment.FragmentResult values from
 * ChatRestrictionsBottomSheetModule, passing the fragment from fragmentProvider. Callers that
 * inject this publisher send the sheet's results through an object built from that same fragment.
 */
package tv.twitch.android.shared.messageinput.impl.chatrestrictions;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;

public final class ChatRestrictionsBottomSheetModule_ProvideFragmentResultPublisherFactory implements Factory<FragmentResultPublisher<ChatRestrictionsBottomSheetFragment.FragmentResult>> {
  private final ChatRestrictionsBottomSheetModule module;
  private final Provider<ChatRestrictionsBottomSheetFragment> fragmentProvider;

  public ChatRestrictionsBottomSheetModule_ProvideFragmentResultPublisherFactory(ChatRestrictionsBottomSheetModule module, Provider<ChatRestrictionsBottomSheetFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FragmentResultPublisher<ChatRestrictionsBottomSheetFragment.FragmentResult> get() {
    // Asks for the fragment on each call, so each get() can return a different publisher unless
    // the module itself reuses one.
    return provideFragmentResultPublisher(this.module, this.fragmentProvider.get());
  }

  public static ChatRestrictionsBottomSheetModule_ProvideFragmentResultPublisherFactory create(ChatRestrictionsBottomSheetModule module, Provider<ChatRestrictionsBottomSheetFragment> fragmentProvider) {
    return new ChatRestrictionsBottomSheetModule_ProvideFragmentResultPublisherFactory(module, fragmentProvider);
  }

  public static FragmentResultPublisher<ChatRestrictionsBottomSheetFragment.FragmentResult> provideFragmentResultPublisher(
      ChatRestrictionsBottomSheetModule instance,
      ChatRestrictionsBottomSheetFragment fragment) {
    // A null publisher from the module becomes a NullPointerException, so injected code never
    // receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideFragmentResultPublisher(fragment));
  }
}
