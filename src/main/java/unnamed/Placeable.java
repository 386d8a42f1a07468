/*
 * Holds a measured size and its bounds as packed longs, width in the high 32 bits and height in
 * the low 32, and keeps clamped width and height plus a centring offset in step whenever either
 * changes.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public abstract class Placeable
{
    public long size;
    /**
     * Read through ConstraintsUtil as minimum and maximum width and height, so it acts as the
     * bounds for the size.
     */
    public long alignment;
    public long offset;
    public int width;
    public int height;
    public Placeable() {
        this.size = 0;
        this.alignment = PlaceableDefaults.DEFAULT_ALIGNMENT;
        this.offset = 0;
    }

    public int getWidth() {
        return (int) (this.size >> 32);
    }

    public int getHeight() {
        return (int) (0x00000000FFFFFFFFL & this.size);
    }

    public Object getParentData() {
        return null;
    }
    public abstract int measure(AlignmentLineKey line);

    public abstract void placeAt(long position, float zIndex, Function1 layer);

    // Clamps the packed size to the bounds and keeps half of the difference as the offset.
    public final void recomputeOffset() {
        this.width = RangesKt.coerceIn((int) (this.size >> 32), ConstraintsUtil.minWidth(this.alignment), ConstraintsUtil.maxWidth(this.alignment));
        this.height = RangesKt.coerceIn((int) (this.size & 0xFFFFFFFFL), ConstraintsUtil.minHeight(this.alignment), ConstraintsUtil.maxHeight(this.alignment));

        // Example: size 120 by 40 within width 0 to 100 and height 50 to 80 gives width 100 and
        // height 50, so w is -20, h is 10 and the offset packs x -10 and y 5.
        int w = this.width - (int)(this.size >> 32);
        int h = this.height - (int)(this.size & 0xFFFFFFFFL);

        this.offset = (long)(h / 2) & 0xFFFFFFFFL | (long)(w / 2) << 32;
    }

    public final void setSize(long size) {
        if (!SizeUtil.areEqual(this.size, size)) {
            this.size = size;
            recomputeOffset();
        }
    }

    public final void setAlignment(long newAlignment) {
        if (!ConstraintsUtil.areEqual(this.alignment, newAlignment)) {
            this.alignment = newAlignment;
            recomputeOffset();
        }
    }
}
