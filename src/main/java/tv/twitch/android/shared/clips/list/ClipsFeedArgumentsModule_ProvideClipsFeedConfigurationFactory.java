package tv.twitch.android.shared.clips.list;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the feed configuration the module builds from the fragment arguments.
 */
public final class ClipsFeedArgumentsModule_ProvideClipsFeedConfigurationFactory implements Factory<ClipsFeedConfiguration> {
  public static ClipsFeedConfiguration provideClipsFeedConfiguration(ClipsFeedArgumentsModule instance,
      Bundle arguments) {
    // A null result from the module fails here at injection time, not later in the feed.
    return Preconditions.checkNotNullFromProvides(instance.provideClipsFeedConfiguration(arguments));
  }
}
