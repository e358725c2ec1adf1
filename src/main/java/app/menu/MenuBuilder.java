package app.menu;

import androidx.core.internal.view.SupportMenu;

/**
 * A support menu, as the action mode callbacks receive it.
 */
public interface MenuBuilder extends SupportMenu {
}
