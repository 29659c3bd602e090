/*
 * Assigns a presenter to a CollectionsListForChannelFragment's field, so Dagger can supply it
 * after the fragment exists.
 */
package tv.twitch.android.feature.collections.channel;

import dagger.internal.InjectedFieldSignature;

public final class CollectionsListForChannelFragment_MembersInjector {
  @InjectedFieldSignature("tv.twitch.android.feature.collections.channel.CollectionsListForChannelFragment.mPresenter")
  public static void injectMPresenter(CollectionsListForChannelFragment instance,
      CollectionsListForChannelPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
