/*
 * Keeps records as parallel lists, where index i in every list belongs to the same entry. addEntry
 * appends to all fifteen lists together, which keeps their indexes aligned. indexOfId maps an id
 * to that shared index.
 */
package app.camera2;

import java.util.ArrayList;

public final class ValueTable {
    public ArrayList counts;
    public ArrayList delays;
    public ArrayList flags;
    public ArrayList ids;
    public ArrayList keys;
    public ArrayList levels;
    public ArrayList limits;
    public ArrayList marks;
    public ArrayList offsets;
    public ArrayList rows;
    public ArrayList sizes;
    public ArrayList slots;
    public ArrayList stamps;
    public ArrayList tags;
    public ArrayList times;

    /**
     * All fifteen lists must be assigned before this is called. Appending to each one keeps their
     * lengths equal; skipping any list would misalign every later index.
     */
    public final void addEntry(Integer id, Integer size, Integer offset, Integer count, Integer delay, Integer limit, Integer level, Integer time, Integer key, Integer flag, Integer mark, Integer stamp, Integer tag) {
        this.ids.add(id);
        this.sizes.add(size);
        this.offsets.add(offset);
        this.counts.add(count);
        this.delays.add(delay);
        this.limits.add(limit);
        this.levels.add(level);
        this.times.add(time);
        this.keys.add(key);
        this.flags.add(flag);
        this.marks.add(mark);
        this.stamps.add(stamp);
        this.tags.add(tag);
        // A new array is made for each entry, so slots and rows of different entries never share
        // storage; -1 marks every position as unset.
        this.slots.add(new Integer[]{-1, -1, -1, -1, -1, -1});
        this.rows.add(new Integer[]{-1, -1, -1, -1, -1, -1});
    }

    public final int indexOfId(int id) {
        // indexOf compares with equals, returning the first match for duplicate ids and -1 when
        // the id is absent.
        return this.ids.indexOf(Integer.valueOf(id));
    }
}
