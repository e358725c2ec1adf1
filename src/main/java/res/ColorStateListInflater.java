/*
 * Inflates a colour state list from an XML parser through androidx ColorStateListInflaterCompat,
 * resolving attributes against the given theme.
 */
package res;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import androidx.core.content.res.ColorStateListInflaterCompat;

/**
 * Inflates a colour state list from XML.
 */
public final class ColorStateListInflater {
    private ColorStateListInflater() {
    }

    /**
     * Any parse or resource error reaches the caller unchanged.
     */
    public static ColorStateList inflate(Resources resources, XmlResourceParser parser, Resources.Theme theme) throws Exception {
        return ColorStateListInflaterCompat.createFromXml(resources, parser, theme);
    }
}
