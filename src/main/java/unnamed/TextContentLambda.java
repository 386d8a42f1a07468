package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A list item's text, by tag: 3 and 5 the headline, 4 and 6 the supporting line (in the caption style). */
public final class TextContentLambda implements Function2 {
    public final String text;
    public final byte tag;

    public TextContentLambda(String text, byte tag) {
        this.text = text;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        TextStyle style = tag == 4 || tag == 6 ? ((Typography) TypographyLocals.localTypography.value).caption : null;
        Texts.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, (UiComposer) composer, 0, 0, style == null ? 0x3FFFE : 0x1FFFE);
        return Unit.INSTANCE;
    }
}
