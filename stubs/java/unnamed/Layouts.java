package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** Stand-in for Compose's LazyColumn, Box and Material's ListItem, drawn as vertical layouts. */
public final class Layouts {
    /** Every item is drawn (nothing is lazy here), each in a group keyed by its key. */
    public static void lazyColumn(int changed, int mask, Object state, Object padding, ColumnAlignment alignment, Object arrangement,
            Function1 content, UiComposer composer, Object fling, Modifier modifier, Object reverse, boolean userScroll) {
        LazyItems scope = new LazyItems();
        content.invoke(scope);
        composer.openLayout(LinearLayout.VERTICAL);
        for (Object[] item : scope.items) {
            composer.startMovableGroup(-1, item[0]);
            ((Function3) item[1]).invoke(null, composer, 6);
            composer.end(false);
        }
        composer.close();
    }

    public static void box(UiComposer composer, Modifier modifier) {
        modifier.applyTo(composer.view(View.class));
    }

    /** Headline over supporting text; a clickable modifier makes the whole item clickable. */
    public static void listItem(ComposableLambda headline, Modifier modifier, ComposableLambda supporting, Object leading, Object trailing,
            UiComposer composer, int changed, int mask) {
        LinearLayout layout = composer.openLayout(LinearLayout.VERTICAL);
        int padding = (int) (8 * layout.getResources().getDisplayMetrics().density);
        layout.setPadding(0, padding, 0, padding);
        if (!Widgets.isDefault(mask, 1) && modifier != null) {
            modifier.applyTo(layout);
        }
        headline.invoke(composer, 6);
        if (supporting != null) {
            supporting.invoke(composer, 6);
        }
        composer.close();
    }
}
