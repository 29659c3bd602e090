/*
 * Gives Dagger the publisher through which the extension detail dialog reports its FragmentResult.
 * get resolves the fragment, then the static method asks the module instance to build a publisher
 * for it. A null return makes that method throw.
 */
package tv.twitch.android.shared.extensions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;
import tv.twitch.android.shared.extensions.ExtensionDetailDialogFragment;
import tv.twitch.android.shared.extensions.ExtensionDetailDialogFragment.FragmentResult;

public final class ExtensionDetailDialogFragmentModule_ProvideResultPublisherFactory implements Factory<FragmentResultPublisher<FragmentResult>> {
  /**
   * A module instance is held, rather than a static call made, because provideResultPublisher is
   * an instance method on ExtensionDetailDialogFragmentModule.
   */
  private final ExtensionDetailDialogFragmentModule module;

  private final Provider<ExtensionDetailDialogFragment> fragmentProvider;

  public ExtensionDetailDialogFragmentModule_ProvideResultPublisherFactory(
      ExtensionDetailDialogFragmentModule module,
      Provider<ExtensionDetailDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FragmentResultPublisher<FragmentResult> get() {
    // The fragment is looked up afresh on each call, so the publisher is tied to whichever
    // fragment the provider yields at that moment.
    return provideResultPublisher(module, fragmentProvider.get());
  }

  public static FragmentResultPublisher<FragmentResult> provideResultPublisher(
      ExtensionDetailDialogFragmentModule instance, ExtensionDetailDialogFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideResultPublisher(fragment));
  }
}
