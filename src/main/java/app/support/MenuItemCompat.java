package app.support;

import androidx.core.internal.view.SupportMenuItem;

/**
 * A support menu item.
 */
public interface MenuItemCompat extends SupportMenuItem {
}
