package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Stand-in for ButtonGroup's body: it runs the content. */
public final class ButtonGroupContent implements Function2 {
    public final Modifier modifier;
    public final MutableValue state;
    public final ComposableLambda content;
    public final ButtonGroupState localValue;
    public final Function0 callback;

    public ButtonGroupContent(Modifier modifier, MutableValue state, ComposableLambda content, ButtonGroupState localValue, Function0 callback) {
        this.modifier = modifier;
        this.state = state;
        this.content = content;
        this.localValue = localValue;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return content.invoke(composer, 0);
    }
}
