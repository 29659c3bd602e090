package tv.twitch.android.app.consumer.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.broadcast.gamebroadcast.GameBroadcastService;

/**
 * Member injector for GameBroadcastService, declared under the services binding module.
 */
public interface ServicesBindingModule_ContributeGameBroadcastService$GameBroadcastServiceSubcomponent extends AndroidInjector<GameBroadcastService> {
}
