package tv.twitch.android.app.consumer.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.background.audio.service.TwitchPlaybackService;

public interface ServicesBindingModule_BindTwitchPlaybackService$TwitchPlaybackServiceSubcomponent extends AndroidInjector<TwitchPlaybackService> {
}
