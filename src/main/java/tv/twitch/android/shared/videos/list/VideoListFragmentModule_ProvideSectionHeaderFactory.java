package tv.twitch.android.shared.videos.list;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Reads the section header string from the argument Bundle; a missing header gives null and fails
 * here.
 */
public final class VideoListFragmentModule_ProvideSectionHeaderFactory implements Factory<String> {
  public static String provideSectionHeader(VideoListFragmentModule instance, Bundle args) {
    return Preconditions.checkNotNullFromProvides(instance.provideSectionHeader(args));
  }
}
