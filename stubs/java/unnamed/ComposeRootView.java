package unnamed;

import android.content.Context;
import android.view.View;

/** Stand-in for Compose's AndroidComposeView: the root view (LambdaAction plays its focus sounds on it). */
public class ComposeRootView extends View {
    public ComposeRootView(Context context) {
        super(context);
    }
}
