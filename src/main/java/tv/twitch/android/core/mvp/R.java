package tv.twitch.android.core.mvp;

public final class R {
  private R() {
  }
}
