package app.model.core;

import java.util.concurrent.Callable;

/**
 * The work a CallableTask runs.
 */
public interface Filter2 extends Callable {
}
