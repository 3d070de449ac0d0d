/*
 * Holds a single constant that names a permission scoped to this app's package.
 */
package com.zalvirex.downloduidia.adharupadat;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.zalvirex.downloduidia.adharupadat.permission.C2D_MESSAGE";
    }
}
