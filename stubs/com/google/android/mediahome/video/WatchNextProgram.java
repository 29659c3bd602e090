/*
 * Stand-in for the Home media row library (com.google.android.mediahome, not served by any registry here):
 * a program of the watch-next row, with the builder setters the project calls.
 */
package com.google.android.mediahome.video;

public final class WatchNextProgram extends BasePreviewProgram {

  WatchNextProgram(Builder builder) {
    super(builder);
  }

  public static final class Builder extends BasePreviewProgram.Builder<Builder> {

    public Builder setWatchNextType(int watchNextType) {
      values.put("watch_next_type", watchNextType);
      return this;
    }

    public WatchNextProgram build() {
      return new WatchNextProgram(this);
    }
  }
}
