package unnamed;

/** Stand-in for Compose's AlignmentLine (a type only here). */
public class AlignmentLineKey {
}
