package com.app.watercarriage;

/**
 * Holds the app's custom message permission name as a compile-time constant.
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.app.watercarriage.permission.JPUSH_MESSAGE";
    }
}
