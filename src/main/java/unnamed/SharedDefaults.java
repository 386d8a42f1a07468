/*
 * Holds one shared FillInfoFactory instance built with a fixed byte argument.
 */
package unnamed;

public final class SharedDefaults {

    public static final FillInfoFactory DEFAULT_BUILDER = new FillInfoFactory((byte) 12);
}
