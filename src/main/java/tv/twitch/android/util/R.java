package tv.twitch.android.util;

public final class R
{
  private R() {}

  public static final class string
  {
    public static int app_name = 2132082876;
    public static int displayname_and_username = 2132084085;

    private string() {}
  }
}
