/*
 * The activity component is cast to this interface in Hilt_StoriesComposerActivity.inject; its
 * single method fills a StoriesComposerActivity.
 */
package tv.twitch.android.feature.stories.composer;

public interface StoriesComposerActivity_GeneratedInjector {
    void injectStoriesComposerActivity(StoriesComposerActivity storiesComposerActivity);
}
