package unnamed;

/** UiConstants under LanSyncContent's name (one class: this adds nothing). */
public class LayoutConstants extends UiConstants {
}
