/*
 * Groups resource categories such as layout, id, drawable and string as empty static nested
 * classes; none declares a field, so each only names a category under this package.
 */
package com.velralio.android.ft;

public final class R2 {

    public static final class styleable {
    }

    public static final class style {
    }

    public static final class string {
    }

    public static final class layout {
    }

    public static final class integer {
    }

    public static final class id {
    }

    public static final class drawable {
    }

    public static final class dimen {
    }

    public static final class color {
    }

    public static final class bool {
    }

    public static final class attr {
    }

    public static final class array {
    }

    public static final class anim {
    }
}
