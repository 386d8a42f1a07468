package unnamed;

/** Stand-in for Compose's OffsetApplier: an applier whose node indexes start at an offset. */
public final class CountedBlock implements Block {
    public final Block block;
    public final int offset;

    public CountedBlock(Block block, int offset) {
        this.block = block;
        this.offset = offset;
    }
}
