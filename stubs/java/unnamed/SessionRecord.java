package unnamed;

/** Stand-in for material3's RippleConfiguration (a type only here). */
public class SessionRecord {
}
