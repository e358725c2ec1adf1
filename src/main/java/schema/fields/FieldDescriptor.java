/*
 * Value object that names a field and carries a properties map; equality and hashing use both
 * parts.
 */
package schema.fields;

import app.measurement.CallbackWrapper;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String str, Map map) {
        this.name = str;
        this.properties = map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        // A null name makes equals and hashCode throw a NullPointerException.
        if (this.name.equals(fieldDescriptor.name)) {
            return this.properties.equals(fieldDescriptor.properties);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: name "a" (hash 97) with an empty map (hash 0) gives 97 * 31 + 0 = 3007.
        return (this.name.hashCode() * 31) + this.properties.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FieldDescriptor{name=");
        sb.append(this.name);
        sb.append(", properties=");
        // Only the map's values are printed, so of("id") renders as FieldDescriptor{name=id,
        // properties=[]} and keys never appear.
        sb.append(this.properties.values());
        sb.append("}");
        return sb.toString();
    }

    public static CallbackWrapper newFieldRecord(String str) {
        return new CallbackWrapper(11, str);
    }

    public static FieldDescriptor of(String str) {
        // Collections.emptyMap is immutable and shared, so descriptors built here cannot gain
        // properties later.
        return new FieldDescriptor(str, Collections.emptyMap());
    }
}
