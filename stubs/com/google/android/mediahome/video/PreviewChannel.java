/*
 * Stand-in for the Home media row library (com.google.android.mediahome, not served by any registry here):
 * a channel of the home screen's row, with the builder setters the project calls.
 */
package com.google.android.mediahome.video;

import android.content.ContentValues;
import android.net.Uri;

public final class PreviewChannel {
  final ContentValues values;

  PreviewChannel(ContentValues values) {
    this.values = new ContentValues(values);
  }

  public long getId() {
    Long id = values.getAsLong("_id");
    return id == null ? -1L : id;
  }

  public static final class Builder {
    private final ContentValues values = new ContentValues();

    public Builder setDisplayName(String displayName) {
      values.put("display_name", displayName);
      return this;
    }

    public Builder setAppLinkIntentUri(Uri uri) {
      values.put("app_link_intent_uri", uri == null ? null : uri.toString());
      return this;
    }

    public PreviewChannel build() {
      return new PreviewChannel(values);
    }
  }
}
