/*
 * Plain holder for one public untyped ArrayList named items.
 */
package app.camera2;

import java.util.ArrayList;

public final class ItemList
{
	public ArrayList items;
}
