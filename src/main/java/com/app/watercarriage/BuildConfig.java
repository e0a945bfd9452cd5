package com.app.watercarriage;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
