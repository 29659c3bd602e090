/*
 * Dagger factory that supplies the screen name String. It keeps the module instance it was built
 * with and calls that module's provideScreenName on each get call, and checkNotNullFromProvides
 * throws if the result is null.
 */
package tv.twitch.android.shared.polls.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PollsBottomSheetModule_ProvideScreenNameFactory implements Factory<String> {
  private final PollsBottomSheetModule module;

  public PollsBottomSheetModule_ProvideScreenNameFactory(PollsBottomSheetModule module) {
    this.module = module;
  }

  public static String provideScreenName(PollsBottomSheetModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }

  @Override
  public String get() {
    return provideScreenName(module);
  }
}
