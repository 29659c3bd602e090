/*
 * The activity component is cast to this interface in Hilt_StoriesShareActivity.inject; its single
 * method fills a StoriesShareActivity.
 */
package tv.twitch.android.feature.stories.composer;

public interface StoriesShareActivity_GeneratedInjector {
    void injectStoriesShareActivity(StoriesShareActivity storiesShareActivity);
}
