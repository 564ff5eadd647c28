// Engine stand-in: the runner that hosts StoreItem with ShadowStoreItem. Robolectric moves each
// method of a shadowed class into a private copy with its annotations; Otto refuses a private
// @Subscribe method, so StoreItem's copies lose theirs.
package net.brineza.plugins.soomla;

import org.junit.runners.model.InitializationError;
import org.objectweb.asm.tree.MethodNode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.*;
import org.robolectric.util.inject.Injector;

public class EngineTestRunner extends RobolectricTestRunner {

    // One injector: every test class shares one sandbox.
    private static final Injector injector = defaultInjector().bind(ClassInstrumentor.class, Instrumentor.class).build();

    public EngineTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass, injector);
    }

    public static class Instrumentor extends ClassInstrumentor {

        @Override
        protected void instrumentNormalMethod(MutableClass mutableClass, MethodNode method) {
            super.instrumentNormalMethod(mutableClass, method);
            if (mutableClass.getName().equals(StoreItem.class.getName())) {
                method.visibleAnnotations = null;
            }
        }
    }
}
