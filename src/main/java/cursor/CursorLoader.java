package cursor;

import android.database.Cursor;

/**
 * An adapter's current cursor; requeryOnChange requeries it when its content changes, and
 * dataValid says whether that worked.
 */
public abstract class CursorLoader extends CursorAdapterBase {
    public Cursor cursor;
    public boolean requeryOnChange;
    public boolean dataValid;
}
