/*
 * Supplies a DialogDismissDelegate for the stream info screen by passing the StreamInfoFragment
 * from its provider to the module's provideDialogDismissDelegate. The fragment is looked up lazily
 * in get(), and every call asks the module again, so the delegate is tied to the fragment instance
 * resolved at that call.
 */
package tv.twitch.android.shared.creator.stream.info;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.DialogDismissDelegate;

public final class StreamInfoFragmentModule_ProvideDialogDismissDelegateFactory implements Factory<DialogDismissDelegate> {
  private final StreamInfoFragmentModule module;
  /**
   * Deferred through a Provider so the factory can exist before the fragment does.
   */
  private final Provider<StreamInfoFragment> instanceProvider;

  public StreamInfoFragmentModule_ProvideDialogDismissDelegateFactory(StreamInfoFragmentModule module, Provider<StreamInfoFragment> instanceProvider) {
    this.module = module;
    this.instanceProvider = instanceProvider;
  }

  @Override
  public DialogDismissDelegate get() {
    return provideDialogDismissDelegate(this.module, this.instanceProvider.get());
  }

  public static StreamInfoFragmentModule_ProvideDialogDismissDelegateFactory create(StreamInfoFragmentModule module, Provider<StreamInfoFragment> instanceProvider) {
    return new StreamInfoFragmentModule_ProvideDialogDismissDelegateFactory(module, instanceProvider);
  }

  /**
   * Takes a fragment directly for callers that already hold one; checkNotNullFromProvides throws
   * NullPointerException on a null delegate.
   */
  public static DialogDismissDelegate provideDialogDismissDelegate(StreamInfoFragmentModule module,
      StreamInfoFragment instance) {
    return Preconditions.checkNotNullFromProvides(module.provideDialogDismissDelegate(instance));
  }
}
