/*
 * Dagger factory that supplies the argument Bundle for the clip manager screen. Each get pulls the
 * fragment from fragmentProvider and passes it to the module's provideArgs. The static provideArgs
 * performs that call and rejects a null result, so any binding that consumes this Bundle never
 * receives null.
 */
package tv.twitch.android.feature.creator.content.clipmanager;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorContentClipManagerFragmentModule_ProvideArgsFactory implements Factory<Bundle>
{
  private final CreatorContentClipManagerFragmentModule module;
  private final Provider<CreatorContentClipManagerFragment> fragmentProvider;

  public CreatorContentClipManagerFragmentModule_ProvideArgsFactory(CreatorContentClipManagerFragmentModule module, Provider<CreatorContentClipManagerFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Bundle get() {
    // No result is cached: every get asks fragmentProvider and the module again.
    return provideArgs(this.module, this.fragmentProvider.get());
  }

  public static CreatorContentClipManagerFragmentModule_ProvideArgsFactory create(CreatorContentClipManagerFragmentModule module, Provider<CreatorContentClipManagerFragment> fragmentProvider) {
    return new CreatorContentClipManagerFragmentModule_ProvideArgsFactory(module, fragmentProvider);
  }

  public static Bundle provideArgs(CreatorContentClipManagerFragmentModule instance,
      CreatorContentClipManagerFragment fragment) {
    // A null Bundle from the module throws NullPointerException here, at injection time, rather
    // than later wherever the arguments are read.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
