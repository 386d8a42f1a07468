package unnamed;

/** Stand-in for Compose's InfiniteRepeatableSpec (a type only here). */
public final class InfiniteRepeatableSpec {
}
