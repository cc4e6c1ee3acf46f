/*
 * Holds the app's maps-receive permission name as a string constant.
 */
package com.bellalia.ultimatespeedway;

public final class Manifest {
    public final static class permission {
        public final static String MAPS_RECEIVE="com.bellalia.ultimatespeedway.permission.MAPS_RECEIVE";
    }
}
