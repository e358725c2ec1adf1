package androidx.lifecycle;

import app.viewmodel.MutableCreationExtras;

/**
 * Creates view models: b from the class alone, e from the class and creation extras (by default
 * through b).
 */
public interface j0_2 {
    default ViewModel b(Class cls) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported. This Factory requires CreationExtras to be passed into create method.");
    }

    default ViewModel e(Class cls, MutableCreationExtras extras) {
        return b(cls);
    }
}
