package unnamed;

/** SectionRestartLambda under the name DatabaseSyncUiKt gives its tags 0-2 (one class: this adds nothing). */
public class ScreenRestartLambda extends SectionRestartLambda {
    public ScreenRestartLambda(VaultViewModel viewModel, int changed, byte tag) {
        super(viewModel, changed, tag);
    }
}
