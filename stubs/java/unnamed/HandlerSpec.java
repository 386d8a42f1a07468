package unnamed;

/** Stand-in for an unused animation spec (a type only here). */
public final class HandlerSpec {
}
