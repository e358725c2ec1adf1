package support;

/** Receives a result code (DeferredTask's modes other than 0 and 1). */
public interface CodeHandler {
    void handle(int code);
}
