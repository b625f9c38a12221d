/*
 * Holds the app-scoped C2D_MESSAGE permission name as a constant for code that refers to it.
 */
package com.prilavik.pokemoncheats;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.prilavik.pokemoncheats.permission.C2D_MESSAGE";
    }
}
