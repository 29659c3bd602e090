package tv.twitch.android.app.consumer.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.pictureinpicture.PictureInPictureService;

/**
 * Member injector for PictureInPictureService, declared under the services binding module.
 */
public interface ServicesBindingModule_BindPictureInPictureService$PictureInPictureServiceSubcomponent extends AndroidInjector<PictureInPictureService> {
}
