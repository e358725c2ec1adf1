/*
 * Serves two roles through loosely typed fields. As a registry, keys and entries are parallel
 * ArrayLists: the Integer at position i in keys owns the ItemList of unique Sizes at position i in
 * entries. In that role getSizes returns a sorted copy or the fallback list. As a Callback,
 * entries holds a Context and keys holds a file path, and call asks the media scanner to index
 * that file.
 */
package app.camera2;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.util.Size;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class SizeRegistry implements app.camera2.Callback {
    public Object entries;
    public Serializable keys;
    public Object fallback;


    /**
     * Duplicate keys are ignored; a new key and its empty list are appended together, which keeps
     * both lists the same length.
     */
    public final void addKey(Integer key) {
        ArrayList keys = (ArrayList) this.keys;
        ArrayList list = keys;
        if (keys.contains(key)) {
        } else {
            ItemList itemList = new ItemList();
            itemList.items = new ArrayList();
            list.add(key);
            ((ArrayList) this.entries).add(itemList);
        }
    }

    /**
     * Sizes for an unknown key are dropped, and a Size equal in width and height to one already
     * listed is not added again.
     */
    public final void addSize(Integer key, Size size) {
        int i = ((ArrayList) this.keys).indexOf(key);
        if (i == -1) {
        } else {
            ItemList itemList = (ItemList) ((ArrayList) this.entries).get(i);
            if (itemList != null) {
                ArrayList items = itemList.items;
                ArrayList list = items;
                if (!items.contains(size)) {
                    list.add(size);
                }
            }
        }
    }

    // When used as a scan request, the fields hold the context and the file path.
    @Override
    public final void call() {
        MediaScannerConnection.scanFile(((Context) this.entries).getApplicationContext(), new String[]{(String) this.keys}, null, null);
    }

    public final void clearAll() {
        ArrayList arrayList = (ArrayList) this.entries;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((ItemList) it.next()).items.clear();
        }
        arrayList.clear();
        ((ArrayList) this.keys).clear();
    }

    public final ArrayList getSizes(Integer key) {
        int i = ((ArrayList) this.keys).indexOf(key);
        Object obj = this.fallback;
        if (i == -1) {
            return (ArrayList) obj;
        }
        ItemList itemList = (ItemList) ((ArrayList) this.entries).get(i);
        if (itemList != null){
            // Sorting a copy leaves the stored list's order unchanged.
            ArrayList arrayList = (ArrayList)itemList.items.clone();
            Collections.sort(arrayList, new ModeComparator(1));

            return arrayList;
        }
        return (ArrayList) obj;
    }

}
