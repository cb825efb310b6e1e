/*
 * Declares one permission name as a string constant inside a nested permission class.
 */
package com.elnovex.footballgame;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.elnovex.footballgame.permission.JPUSH_MESSAGE";
    }
}
