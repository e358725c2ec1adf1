/*
 * Base for lambda continuations. It stores the parameter count reported by getArity and builds a
 * readable toString.
 */
package app.coroutine;

import coroutines.context.Continuation;
import functions.EglCore;
import functions.FunctionBase;
import runtime.Intrinsics;

public abstract class LambdaImpl extends ContextualContinuation implements FunctionBase {
    public final int arity;


    public LambdaImpl(int i, Continuation continuation) {
        super(continuation);
        this.arity = i;
    }


    @Override
    public final int getArity() {
        return this.arity;
    }


    @Override
    public final String toString() {
        // With no completion, the text is the first generic interface with its 21-character
        // kotlin.jvm.functions. prefix removed; for example, kotlin.jvm.functions.Function1<...>
        // becomes Function1<...>.
        if (completion == null) {
            EglCore.reflection.getClass();
            String obj = getClass().getGenericInterfaces()[0].toString();
            if (obj.startsWith("kotlin.jvm.functions.")) {
                obj = obj.substring(21);
            }
            Intrinsics.checkNotNullExpressionValue(obj, "renderLambdaToString(this)");
            return obj;
        }
        return super.toString();
    }
}
