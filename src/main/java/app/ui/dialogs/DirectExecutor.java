/*
 * Whatever the mode, execute runs the command synchronously, so it returns only after the command
 * finishes and any exception the command throws reaches the caller.
 */
package app.ui.dialogs;

import java.util.concurrent.Executor;

/**
 * Runs commands directly on the calling thread.
 */
public final class DirectExecutor implements Executor
{
    public final int mode;

    public DirectExecutor(int mode){
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        switch (mode){
            case 3->
                    command.run();
            default ->
                    command.run();
        }

    }
}
