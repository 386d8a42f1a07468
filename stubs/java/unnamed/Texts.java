package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Stand-in for Material's Text. The mask is over Text's parameters: bit 2 colour, 4 font size, 6
 * font weight, 7 font family, 17 style; a set bit takes the default.
 */
public final class Texts {
    public static void text(String text, Modifier modifier, long color, long fontSize, Object fontWeight, Object fontFamily, long letterSpacing,
            Object decoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style,
            UiComposer composer, int changed, int changed1, int mask) {
        TextStyle used = Widgets.isDefault(mask, 17) || style == null ? ((Typography) TypographyLocals.localTypography.value).body : style;
        long shown = !Widgets.isDefault(mask, 2) && color != 0 && color != ColorValues.UNSPECIFIED ? color : used.color;
        float size = !Widgets.isDefault(mask, 4) && fontSize != 0 ? Float.intBitsToFloat((int) fontSize) : used.sizeSp;
        boolean bold = !Widgets.isDefault(mask, 6) && fontWeight != null;
        TextView view = Widgets.text(composer, text, shown, size, bold ? Typeface.BOLD : Typeface.NORMAL);
        if (!Widgets.isDefault(mask, 7) && fontFamily instanceof Typeface) {
            view.setTypeface((Typeface) fontFamily, bold ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
