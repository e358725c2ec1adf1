/*
 * Sink for field values keyed by FieldDescriptor; each write returns a FieldWriter so calls can be
 * chained, and any write may throw IOException.
 */
package schema.fields;

import java.io.IOException;

public interface FieldWriter {
    FieldWriter writeBoolean(FieldDescriptor fieldDescriptor, boolean value) throws IOException;

    FieldWriter writeDouble(FieldDescriptor fieldDescriptor, double value) throws IOException;

    FieldWriter writeInt(FieldDescriptor fieldDescriptor, int value) throws IOException;

    FieldWriter writeLong(FieldDescriptor fieldDescriptor, long value) throws IOException;

    FieldWriter writeObject(FieldDescriptor fieldDescriptor, Object value) throws IOException;
}
