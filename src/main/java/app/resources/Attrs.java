package app.resources;

/**
 * Code that reads these ids by index relies on each one keeping its position.
 */
public final class Attrs {
    // attribute resource ids
    public static final int[] ids = {2130903649, 2130903650};
}
