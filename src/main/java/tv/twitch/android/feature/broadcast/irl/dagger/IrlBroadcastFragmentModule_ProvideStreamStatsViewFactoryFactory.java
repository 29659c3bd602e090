package tv.twitch.android.feature.broadcast.irl.dagger;

import android.content.ContextWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.shared.creator.broadcast.stream.stats.StreamStatsViewDelegateFactory;
import tv.twitch.android.shared.ui.elements.util.TransitionHelper;

public final class IrlBroadcastFragmentModule_ProvideStreamStatsViewFactoryFactory implements Factory<StreamStatsViewDelegateFactory> {
  /**
   * Builds the stats view factory from context, experience, device type and transition helper
   * supplied by the graph.
   */
  public static StreamStatsViewDelegateFactory provideStreamStatsViewFactory(
      IrlBroadcastFragmentModule instance, ContextWrapper contextWrapper, Experience experience,
      boolean isTabletDevice, TransitionHelper transitionHelper) {
    // Null from the module aborts injection here; the tablet flag and experience are passed
    // through unchanged for the module to choose a layout.
    return Preconditions.checkNotNullFromProvides(instance.provideStreamStatsViewFactory(contextWrapper, experience, isTabletDevice, transitionHelper));
  }
}
