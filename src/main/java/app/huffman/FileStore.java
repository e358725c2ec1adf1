package app.huffman;

import app.ints.IntList;

/**
 * A prefix-code lookup table. codes holds each code left-aligned in 32 bits and lengths its bit
 * count; build fills 256-entry tables, one per 8 bits of code: an entry holds the index of the
 * code that the 8 bits start (and in the length table how many of them it uses), or, for codes
 * longer than the level, the start of the next level's table. Entries no code reaches hold -1.
 * valueSource and codeSource map between code indexes and values.
 */
public final class FileStore {
    public Object valueSource;
    public Object codeSource;
    public int[] codes;
    public int[] lengths;
    public int[] tableCodes;
    public int[] tableLengths;

    /**
     * Builds the table of the codes that start with prefix (level bytes) at tableBase; returns
     * the end of the tables built so far.
     */
    public int build(int tableBase, int prefix, int level, IntList values, IntList valueLengths) {
        int tableEnd = tableBase + 256;
        values.fill(tableBase, tableEnd, -1);
        valueLengths.fill(tableBase, tableEnd, 0);
        int levelStart = level << 3;
        for (int index = 0; index < this.lengths.length; index++) {
            if (this.lengths[index] <= levelStart || (level > 0 && this.codes[index] >>> (32 - levelStart) != prefix)) {
                continue;
            }

            int entry = tableBase + ((this.codes[index] >>> (32 - levelStart - 8)) & 0xff);
            if (this.lengths[index] <= levelStart + 8) {
                int count = 1 << (levelStart + 8 - this.lengths[index]);
                values.fill(entry, entry + count, index);
                valueLengths.fill(entry, entry + count, this.lengths[index] - levelStart);
            } else if (values.get(entry) == -1) {
                values.set(entry, tableEnd);
                tableEnd = build(tableEnd, this.codes[index] >>> (32 - levelStart - 8), level + 1, values, valueLengths);
            }
        }

        return tableEnd;
    }
}
