/*
 * Holds one empty list; the constructor does not use its argument.
 */
package app.camera2;

import app.measurement.CallbackWrapper;

import java.util.ArrayList;

public final class ItemList2 {

    public final ArrayList items;

    public ItemList2(CallbackWrapper appStateHelper) {
        this.items = new ArrayList();


    }
}
