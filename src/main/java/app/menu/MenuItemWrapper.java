package app.menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

import app.support.MenuItemCompat;

/**
 * A support menu item seen as a framework MenuItem.
 */
public final class MenuItemWrapper extends MenuItemWrapperICS {
    public MenuItemWrapper(Context context, MenuItemCompat item) {
        super(context, item);
    }
}
