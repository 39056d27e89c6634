package com.melrevik.lovenromanticquotes;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
