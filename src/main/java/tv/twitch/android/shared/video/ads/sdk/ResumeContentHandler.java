/*
 * Single-method callback interface; implementers define what resumeContent does.
 */
package tv.twitch.android.shared.video.ads.sdk;

public interface ResumeContentHandler {

    void resumeContent();
}
