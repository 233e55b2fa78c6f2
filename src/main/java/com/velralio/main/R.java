package com.velralio.main;

/**
 * Wrapper class that recapitulates various Android resources.
 */
public final class R {
  private R() {}

  public static final class style {
    public static final int LaunchTheme = 0x7f0e00ca;

    private style() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0b0024;

    private mipmap() {}
  }

  public static final class drawable {
    public static final int launch_background = 0x7f070ac9;

    private drawable() {}
  }
}
