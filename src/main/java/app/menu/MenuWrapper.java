package app.menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuWrapperICS;

/**
 * A support menu seen as a framework Menu.
 */
public final class MenuWrapper extends MenuWrapperICS {
    public MenuWrapper(Context context, MenuBuilder menu) {
        super(context, menu);
    }
}
