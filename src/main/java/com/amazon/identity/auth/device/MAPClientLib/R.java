package com.amazon.identity.auth.device.MAPClientLib;

public final class R
{
  private R()
  {
  }
  
  public static final class anim
  {
    private anim() {}
    
    public static int delay_fade_anim = 2130771998;
  }
  
  public static final class id
  {
    private id() {}
    
    public static int apimageview = 2131427704;
    public static int apparentlayout = 2131427722;
    public static int approgressbar = 2131427726;
    public static int apspinner_progressbar = 2131427727;
    public static int apwebview = 2131427728;
    public static int authchallengehandleactivitywebview = 2131427744;
    public static int enrollwebview = 2131429168;
    public static int signupandenrollwebview = 2131431598;
  }
  
  public static final class integer
  {
    private integer() {}
    
    public static int config_maskLocaleOrientationKeyboardKeyboardHiddenLayoutDirectionScreenSize = 2131492874;
  }
  
  public static final class layout
  {
    private layout() {}
    
    public static int apwebviewlayout = 2131623992;
    public static int authchallengehandleactivitylayout = 2131623994;
    public static int enrollwebviewlayout = 2131624353;
    public static int getauthenticatorresultsactivitylayout = 2131624442;
    public static int signupandenrollwebviewlayout = 2131624953;
  }
  
  public static final class style
  {
    private style() {}
    
    public static int TransparentActivityTheme = 2132149188;
  }
}
