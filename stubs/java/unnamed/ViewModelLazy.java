package unnamed;

import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * Stand-in for androidx's ViewModelLazy: the view model of the given class, taken from the store
 * or made once by the factory and kept there.
 */
public final class ViewModelLazy {
    public interface Factory {
        Object create(Class<?> type, Object extras) throws ReflectiveOperationException;
    }

    private final KClass viewModelClass;
    private final Function0 storeProducer;
    private final Function0 factoryProducer;
    private final Function0 extrasProducer;
    private Object cached;

    public ViewModelLazy(KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        this.viewModelClass = viewModelClass;
        this.storeProducer = storeProducer;
        this.factoryProducer = factoryProducer;
        this.extrasProducer = extrasProducer;
    }

    public final Object getValue() {
        if (cached != null) return cached;
        Class<?> type = JvmClassMappingKt.getJavaClass(viewModelClass);
        Map<String, Object> store = (Map<String, Object>) storeProducer.invoke();
        // Keyed by plain class name and reused without a type check; androidx prefixes the
        // canonical name and checks the class.
        Object viewModel = store.get(type.getName());
        if (viewModel == null) {
            try {
                viewModel = ((Factory) factoryProducer.invoke()).create(type, extrasProducer.invoke());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
            store.put(type.getName(), viewModel);
        }
        cached = viewModel;
        return viewModel;
    }
}
