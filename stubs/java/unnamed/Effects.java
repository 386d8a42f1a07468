package unnamed;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/** Stand-in for Compose's LaunchedEffect: starts the suspend block at once, on this thread until it first suspends. */
public final class Effects {
    public static void LaunchedEffect(Function2 block, UiComposer composer, Object key) {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.UNDISPATCHED, block);
    }
}
