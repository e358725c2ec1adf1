package app.viewmodel;

import e3.p0_2;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras(CreationExtras creationExtras) {
        p0_2.n(creationExtras, "initialExtras");
        this.map.putAll(creationExtras.map);
    }
}
