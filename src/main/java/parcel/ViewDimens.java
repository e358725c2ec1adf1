package parcel;

import collection.ValueMap;

/**
 * Base of versioned parcels: field-by-field reading and writing that children share caches with.
 */
public abstract class ViewDimens {
    public final ValueMap readCache;
    public final ValueMap writeCache;
    public final ValueMap parcelizerCache;

    public ViewDimens(ValueMap readCache, ValueMap writeCache, ValueMap parcelizerCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.parcelizerCache = parcelizerCache;
    }

    public abstract ViewDimens createChild();

    public abstract boolean seekField(int fieldId);

    public abstract void beginField(int fieldId);
}
