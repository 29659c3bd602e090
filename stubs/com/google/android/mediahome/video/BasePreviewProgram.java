/*
 * Stand-in for the Home media row library (com.google.android.mediahome, not served by any registry here):
 * the columns and builder setters the project calls. PreviewProgram is the project's own copy.
 */
package com.google.android.mediahome.video;

import android.content.ContentValues;
import android.net.Uri;

public abstract class BasePreviewProgram {

  public static final String[] PROJECTION = {"_id", "type", "title", "short_description",
      "poster_art_uri", "poster_art_aspect_ratio", "intent_uri", "live", "internal_provider_id",
      "duration_millis", "last_playback_position_millis"};

  protected final ContentValues values;

  BasePreviewProgram(Builder<?> builder) {
    this.values = new ContentValues(builder.values);
  }

  public long getId() {
    Long id = values.getAsLong("_id");
    return id == null ? -1L : id;
  }

  public ContentValues toContentValues() {
    return new ContentValues(values);
  }

  @SuppressWarnings("unchecked")
  public abstract static class Builder<T extends Builder<T>> {
    protected ContentValues values = new ContentValues();

    public T setType(int type) {
      values.put("type", type);
      return (T) this;
    }

    public T setTitle(String title) {
      values.put("title", title);
      return (T) this;
    }

    public T setDescription(String description) {
      values.put("short_description", description);
      return (T) this;
    }

    public T setPosterArtUri(Uri posterArtUri) {
      values.put("poster_art_uri", posterArtUri == null ? null : posterArtUri.toString());
      return (T) this;
    }

    public T setPosterArtAspectRatio(int ratio) {
      values.put("poster_art_aspect_ratio", ratio);
      return (T) this;
    }

    public T setIntentUri(Uri intentUri) {
      values.put("intent_uri", intentUri == null ? null : intentUri.toString());
      return (T) this;
    }

    public T setLive(boolean live) {
      values.put("live", live ? 1 : 0);
      return (T) this;
    }

    public T setInternalProviderId(String providerId) {
      values.put("internal_provider_id", providerId);
      return (T) this;
    }

    public T setDurationMillis(long durationMillis) {
      values.put("duration_millis", durationMillis);
      return (T) this;
    }

    public T setLastPlaybackPositionMillis(int positionMillis) {
      values.put("last_playback_position_millis", positionMillis);
      return (T) this;
    }
  }
}
