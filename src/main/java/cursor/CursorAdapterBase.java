package cursor;

/**
 * Base of adapters whose data is a cursor.
 */
public abstract class CursorAdapterBase {
}
