/*
 * Holds the custom JPush message permission name as a constant under a nested permission class.
 */
package com.talvirio.hj;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.talvirio.hj.permission.JPUSH_MESSAGE";
    }
}
