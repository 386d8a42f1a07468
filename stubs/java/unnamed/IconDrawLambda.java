package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The drawWithCache block of a selection handle: the handle drop image while the handle is visible, else none. */
public final class IconDrawLambda implements Function1 {
    public final Function0 visible;
    public final boolean isLeft;

    public IconDrawLambda(Function0 visible, boolean isLeft) {
        this.visible = visible;
        this.isLeft = isLeft;
    }

    @Override
    public Object invoke(Object scope) {
        return (Boolean) visible.invoke() ? DatabaseSyncUiKt.drawBlurredShadow((DrawingScope) scope, 12.5f) : null;
    }
}
