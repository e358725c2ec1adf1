package app.camera2;

import android.util.Size;

import app.camera.sizes.ConfigStore;

import java.util.ArrayList;

/**
 * The sizes that one camera id of a ConfigStore offers: four lists A to D (the add methods of
 * ConfigStore name which ones a size goes into) and a default size (null until set).
 */
public final class SizeGroup {
    public final ConfigStore owner;
    public final ArrayList sizesA = new ArrayList();
    public final ArrayList sizesB = new ArrayList();
    public final ArrayList sizesC = new ArrayList();
    public final ArrayList sizesD = new ArrayList();
    public Size defaultSize;

    public SizeGroup(ConfigStore owner) {
        this.owner = owner;
    }
}
