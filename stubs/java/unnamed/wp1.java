package unnamed;

/** Stand-in for Compose's TextStyle (compared by identity here). */
public class wp1 {
}
