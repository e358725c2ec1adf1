/*
 * Declares a singleton subclass of b_2 that adds no members of its own.
 */
package app.scheduler;

import r2.b_2;

/**
 * 调度器单例
 */
public final class UnconfinedDispatcher extends b_2 {
    public static final UnconfinedDispatcher INSTANCE = new UnconfinedDispatcher();
}
