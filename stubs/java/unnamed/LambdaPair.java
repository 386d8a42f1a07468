package unnamed;

/** Stand-in for Compose's TwoWayConverter: to and from an animation vector (only DatabaseSyncUiKt's unused statics make one). */
public final class LambdaPair {
    public final PairFirstLambda convertToVector;
    public final PairSecondLambda convertFromVector;
    public final byte tag;

    public LambdaPair(PairFirstLambda convertToVector, PairSecondLambda convertFromVector, byte tag) {
        this.convertToVector = convertToVector;
        this.convertFromVector = convertFromVector;
        this.tag = tag;
    }
}
