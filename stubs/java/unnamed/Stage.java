package unnamed;

import java.util.ArrayList;

/** Stand-in for Compose's ChangeList: pending operations, run in order and then dropped. */
public final class Stage {
    public final ArrayList<DispatchStep> steps = new ArrayList<>();
    public final ArrayList<StepContext> arguments = new ArrayList<>();

    public void dispatch(Block block, Scope scope, Frame frame, Handler handler) {
        for (int i = 0; i < steps.size(); i++) {
            steps.get(i).dispatch(arguments.get(i), block, scope, frame, handler);
        }
        steps.clear();
        arguments.clear();
    }
}
