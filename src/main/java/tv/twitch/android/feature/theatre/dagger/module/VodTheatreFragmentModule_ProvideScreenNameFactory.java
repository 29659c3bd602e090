/*
 * Supplies a String from VodTheatreFragmentModule.provideScreenName, which needs no inputs. get()
 * calls the static method, which throws a NullPointerException if the module returns null.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VodTheatreFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  private final VodTheatreFragmentModule module;

  public VodTheatreFragmentModule_ProvideScreenNameFactory(VodTheatreFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenName(module);
  }

  public static VodTheatreFragmentModule_ProvideScreenNameFactory create(VodTheatreFragmentModule module) {
    return new VodTheatreFragmentModule_ProvideScreenNameFactory(module);
  }

    public static String provideScreenName(VodTheatreFragmentModule vodTheatreFragmentModule) {
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.provideScreenName());
    }
}
