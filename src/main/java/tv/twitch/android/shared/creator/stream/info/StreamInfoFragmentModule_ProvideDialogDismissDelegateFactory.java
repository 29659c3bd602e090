package tv.twitch.android.shared.creator.stream.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.DialogDismissDelegate;

public final class StreamInfoFragmentModule_ProvideDialogDismissDelegateFactory implements Factory<DialogDismissDelegate> {
  /**
   * Passes the fragment so the delegate can dismiss it; a null result from the module fails here.
   */
  public static DialogDismissDelegate provideDialogDismissDelegate(StreamInfoFragmentModule module,
      StreamInfoFragment instance) {
    return Preconditions.checkNotNullFromProvides(module.provideDialogDismissDelegate(instance));
  }
}
