package unnamed;

/** Updater under LanSyncContent's and LambdaAction's name (one class: this adds nothing). */
public class NodeUpdater extends Updater {
}
