package i.a;

import h.l.d_2;

/**
 * Holds no fields, so the one shared instance below serves every caller.
 */
public final class a implements d_2.b_2<Object> {
    public static final a a = new a();
}
