package com.Syravio;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
