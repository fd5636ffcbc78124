/*
 * Holds permission name strings as compile-time constants in the nested permission class, so code
 * can refer to a field instead of repeating the literal text; nothing here checks or requests
 * them.
 */
package com.solvavex.yyzs;

public final class Manifest {
    public static final class permission {
        public static final String PUSH_PROVIDER = "com.solvavex.yyzs.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.solvavex.yyzs.permission.PUSH_WRITE_PROVIDER";

        public static final String MESSAGE = "com.solvavex.yyzs.push.permission.MESSAGE";
        public static final String C2D_MESSAGE = "com.solvavex.yyzs.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.solvavex.yyzs.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.solvavex.yyzs.permission.PROCESS_PUSH_MSG";
    }
}
