package unnamed;

import kotlin.jvm.functions.Function3;

/** The content of a row LambdaAction draws (row scope, composer, changed). */
public final class RowItem {
    public final Function3 content;

    public RowItem(Function3 content) {
        this.content = content;
    }
}
