/*
 * Looks up, once when the class loads, the public addSuppressed method of Throwable that takes
 * exactly one Throwable. It publishes that method in ADD_SUPPRESSED_METHOD, or null if there is no
 * such method, and SuppressionAdder reads this field on each call. A second pass stops at the
 * first getSuppressed method but keeps nothing.
 */
package j4;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public abstract class SuppressedExceptions {
    public static final Method ADD_SUPPRESSED_METHOD;

    static {
        Method method;
        Method[] methods = Throwable.class.getMethods();
        Intrinsics.checkNotNullExpressionValue(methods, "throwableMethods");
        int length = methods.length;
        int i = 0;
        while (true) {
            method = null;
            if (i >= length) {
                method = null;
                break;
            }
            // Assigning before the checks is what leaves the match in method when the loop breaks.
            method = methods[i];
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                // Overloads with zero or several parameters get a null type here, so they never
                // match.
                Class<?> parameterType = parameterTypes.length == 1 ? parameterTypes[0] : null;
                if (Intrinsics.areEqual(parameterType, Throwable.class)) {
                    break;
                }
            }
            i++;
        }
        ADD_SUPPRESSED_METHOD = method;
        // getSuppressed is searched for as well, but the result is not kept.
        int suppressedLength = methods.length;
        int index = 0;
        while (true) {
            if (index >= suppressedLength) {
                break;
            }
            Method candidate = methods[index];
            if (Intrinsics.areEqual(candidate.getName(), "getSuppressed")) {
                break;
            }
            index++;
        }
    }
}
