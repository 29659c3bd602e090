/*
 * Supplies PlayableModelParser objects through Dagger's Factory interface. get and newInstance
 * each construct a new parser, while create returns one shared factory.
 */
package tv.twitch.android.models.player;

import dagger.internal.Factory;

public final class PlayableModelParser_Factory implements Factory<PlayableModelParser> {
  @Override
  public PlayableModelParser get() {
    return newInstance();
  }

  public static PlayableModelParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayableModelParser newInstance() {
    return new PlayableModelParser();
  }

  /**
   * Loaded only on the first create call.
   */
  private static final class InstanceHolder {
    private static final PlayableModelParser_Factory INSTANCE = new PlayableModelParser_Factory();
  }
}
