/*
 * Holds the measurement event database along with the logger and name formatter taken from a
 * MeasurementScope when the store is built. checkInitialized throws IllegalStateException if the
 * database is null, so callers should run it before using getDatabase.
 */
package core;

import android.database.sqlite.SQLiteDatabase;

/**
 * The measurement service's event database.
 */
public final class EventStore {
    public final Object scope;
    public final SQLiteDatabase database;
    public final EventConverter converter = new EventConverter();
    public final Logger logger;
    public final NameFormatter formatter;

    public EventStore(MeasurementScope scope, SQLiteDatabase database) {
        this.scope = scope;
        this.database = database;
        // The logger and formatter are read from the scope only once, here; the getters then
        // return those same instances.
        this.logger = scope.logger;
        this.formatter = scope.formatter;
    }

    public final void checkOnWorkerThread() {
    }

    public final void checkInitialized() {
        if (database == null) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final EventConverter getConverter() {
        return converter;
    }

    public final Logger getLogger() {
        return logger;
    }

    public final NameFormatter getFormatter() {
        return formatter;
    }

    public final SQLiteDatabase getDatabase() {
        return database;
    }
}
