package tv.twitch.android.shared.videos.list.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Section header taken from the argument Bundle; provision fails on null.
 */
public final class VideoListArgumentsModule_ProvideSectionHeaderFactory implements Factory<String> {
  public static String provideSectionHeader(VideoListArgumentsModule instance, Bundle args) {
    return Preconditions.checkNotNullFromProvides(instance.provideSectionHeader(args));
  }
}
