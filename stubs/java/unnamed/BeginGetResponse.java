package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for androidx.credentials BeginGetCredentialResponse: credential entries (rz0), actions (a2), authentication actions (gd). */
public final class BeginGetResponse {
    public final List<Object> a = new ArrayList<>();
    public final List<a2> b = new ArrayList<>();
    public final List<gd> c = new ArrayList<>();
}
