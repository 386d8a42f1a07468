package unnamed;

import android.icu.text.IDNA;

import java.util.Set;

/** A UTS #46 host name converter and the errors it may report without the name being rejected. */
public final class IdnaProcessor {
    public final IDNA idna;
    public final Set<IDNA.Error> toleratedErrors;

    public IdnaProcessor(IDNA idna, Set<IDNA.Error> toleratedErrors) {
        this.idna = idna;
        this.toleratedErrors = toleratedErrors;
    }
}
