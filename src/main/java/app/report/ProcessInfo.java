/*
 * Records a crash report's process details: its name, pid, importance, and whether it is the
 * default process.
 */
package app.report;

/**
 * A crash report's process details.
 */
public final class ProcessInfo {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean defaultProcess;

    public ProcessInfo(String processName, int pid, int importance, boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }
}
