package lambda;

/**
 * Base of function objects that know how many arguments they take.
 */
public abstract class FunctionBase {
    public final int arity;

    public FunctionBase(int arity) {
        this.arity = arity;
    }
}
