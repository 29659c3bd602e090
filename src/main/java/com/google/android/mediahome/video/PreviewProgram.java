/*
 * Represents a preview program as a map of column values. The nested builder puts the channel id
 * into those values, and build passes the builder to the constructor. Equality, hashing and the
 * text form all come from the values alone.
 */
package com.google.android.mediahome.video;

import android.content.ContentValues;

public final class PreviewProgram extends BasePreviewProgram {

  // Base preview program columns followed by the channel id and weight columns.
  public static final String[] PROJECTION =
      zza.zza(BasePreviewProgram.PROJECTION, new String[][] {new String[] {"channel_id",
          "weight"}});

  PreviewProgram(Builder builder) {
    super(builder);
  }

  @Override
  public boolean equals(Object other) {
    // A null argument, or any object that is not a PreviewProgram, fails this check, so equality
    // needs both the type and equal values.
    if (!(other instanceof PreviewProgram)) {
      return false;
    }
    return this.values.equals(((PreviewProgram) other).values);
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public ContentValues toContentValues() {
    return super.toContentValues();
  }

  @Override
  public String toString() {
    return "PreviewProgram{" + values + "}";
  }

  public static final class Builder extends BasePreviewProgram.Builder<Builder> {

    public Builder setChannelId(long channelId) {
      // Stored under the same channel_id key that PROJECTION lists.
      values.put("channel_id", channelId);
      return this;
    }

    public PreviewProgram build() {
      return new PreviewProgram(this);
    }
  }
}
