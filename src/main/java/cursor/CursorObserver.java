/*
 * Relays content-change notifications to one of several targets, chosen by the kind value fixed at
 * construction. The loader constructor sets kind 0 and attaches a new Handler, so callbacks are
 * posted to the thread that built it. The general constructor passes no handler. Kind 0 requeries
 * the loader's open cursor, kind 1 reacts only through the Uri-aware callback, and unlisted kinds
 * fall through to the base behaviour.
 */
package cursor;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import androidx.activity.e_2;

import androidx.emoji2.text.t_2;

import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.internal.measurement.s4_2;

public final class CursorObserver extends ContentObserver {
    public final Object target;
    // Selects which kind of target this observer reacts for.
    public final int kind;

    public CursorObserver(CursorLoader loader) {
        // new Handler() binds to the constructing thread's Looper, so that thread must have one.
        super(new Handler());
        this.kind = 0;
        this.target = loader;
    }

    public CursorObserver(Object target, int kind) {
        // A null handler means notifications run on whichever thread delivers them.
        super(null);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        switch (this.kind) {
            case 0:
                // Kind 0 asks to be told of changes even when this observer itself caused them.
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public final void onChange(boolean z) {
        switch (this.kind) {
            case 0:
                CursorLoader cursorLoader = (CursorLoader) this.target;
                // Requery happens only when the loader opted in and its cursor is still open;
                // dataValid stores requery's result, so a failed requery marks the data invalid.
                if (cursorLoader.requeryOnChange) {
                    Cursor cursor = cursorLoader.cursor;
                    if (cursor != null && !cursor.isClosed()) {
                        cursorLoader.dataValid = cursorLoader.cursor.requery();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ((n4_2) this.target).a.set(true);
                return;
            case 3:
                s4_2 source = (s4_2) this.target;
                synchronized (source.g) {
                    source.h = null;
                    source.e.run();
                }
                synchronized (source) {
                    for (Object listener : source.i) {
                        e_2.y(listener);
                        throw null;
                    }
                }
                return;
            default:
                super.onChange(z);
                return;
        }
    }

    @Override
    public final void onChange(boolean z, Uri uri) {
        switch (this.kind) {
            // The base two-argument callback forwards to the one-argument onChange, which has no
            // case for kind 1, so kind 1 reacts only here.
            case 1:
                ((t_2) this.target).c();
                return;
            default:
                super.onChange(z, uri);
                return;
        }
    }
}
