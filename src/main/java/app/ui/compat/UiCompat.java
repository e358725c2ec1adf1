/*
 * Static Android helpers for colors, drawables, edge effects, tooltips, input and parent-activity
 * lookup, plus marker symbols and two helpers for continuations and completion states. Several
 * helpers choose their path by SDK level. Edge-effect calls use API 31 helpers, tooltips use the
 * platform from API 26, and the activity lookup flags change at API 29. Color state lists go
 * through a cache guarded by a lock and keyed by resources and theme. On a miss the list is
 * inflated from XML and then stored. The only shared mutable state here is that cache and the
 * per-thread TypedValue.
 */
package app.ui.compat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EdgeEffect;

import content.ColorHolder;
import coroutines.context.Continuation;
import dispatch.SafeStringable;
import edge.Api21Helper;
import edge.Api31Helper;
import app.constants.AppStrings;
import failures.Failures;
import internal.Symbol;
import res.ColorCacheEntry;
import res.ColorStateListInflater;
import res.ResourcesCaches;
import res.ResourcesHelper;
import res.ResourcesKey;
import results.Results;
import widget.DrawableManager;
import widget.TooltipHandler;
import widget.ViewApi26Helper;

import java.util.WeakHashMap;

public abstract class UiCompat {

    public static final Symbol RESUME_TOKEN = new Symbol("RESUME_TOKEN");
    public static final Symbol CLOSED_EMPTY = new Symbol("CLOSED_EMPTY");

    public static final Symbol COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY");
    public static final Symbol COMPLETING_WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol COMPLETING_RETRY = new Symbol("COMPLETING_RETRY");

    public static final Symbol STATE_SYMBOL = new Symbol(AppStrings.tooLateToCancelStatus);
    public static final Symbol SEALED = new Symbol("SEALED");
    public static final FrameSequencer falseResult = new FrameSequencer(false);
    public static final FrameSequencer trueResult = new FrameSequencer(true);

    /**
     * Returns the color state list for id i under the context's resources and theme. A cached
     * entry is used when it still matches; otherwise the list is resolved again.
     */
    public static ColorStateList loadColorStateList(Context c, int i) {
        Object anchor = ColorHolder.lock;
        Resources resources = c.getResources();
        Resources.Theme theme = c.getTheme();

        // The same key is used both for the lookup and for storing a newly inflated list further
        // down.
        ResourcesKey resourcesKey = new ResourcesKey(resources, theme);

        ColorStateList load;
        // Lookup and removal happen under cacheLock, the same lock the store at the end takes.
        synchronized (ResourcesCaches.cacheLock) {
            SparseArray<ColorCacheEntry> sparseArray =
                    (SparseArray<ColorCacheEntry>) ResourcesCaches.colorCache.get(resourcesKey);

            load = null;
            if ((sparseArray != null) && (sparseArray.size() > 0)) {
                ColorCacheEntry colorCacheEntry = sparseArray.get(i);
                if (colorCacheEntry != null) {
                    // An entry is reused only if it was built for the current configuration and
                    // the same theme. A null theme matches a stored hash of 0, and any other theme
                    // must match its hashCode. A stale entry is removed so the list is rebuilt
                    // below.
                    if (colorCacheEntry.configuration.equals(resources.getConfiguration()) &&
                            (((theme == null) && (colorCacheEntry.themeHash == 0)) || ((theme != null) && (colorCacheEntry.themeHash == theme.hashCode())))) {
                        load = colorCacheEntry.colorStateList;
                    } else
                        sparseArray.remove(i);
                }
            }
        }
        if (load == null) {
            // One TypedValue per thread is reused for resolving the id, and it is created on first
            // use.
            ThreadLocal<TypedValue> threadLocal = ResourcesCaches.typedValueCache;
            TypedValue typedValue = threadLocal.get();
            if (typedValue == null) {
                typedValue = new TypedValue();
                threadLocal.set(typedValue);
            }
            // Passing true resolves references, so type describes the final value rather than a
            // reference.
            resources.getValue(i, typedValue, true);
            int type = typedValue.type;
            // Types 28 to 31 skip XML inflation and go to the framework call below. Any other type
            // is parsed as a color-state-list XML file.
            if (type < 28 || type > 31) {
                XmlResourceParser xml = resources.getXml(i);
                try {
                    load = ColorStateListInflater.inflate(resources, xml, theme);
                } catch (Exception e) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                }
            }
            // Only XML-inflated lists are cached. The framework result is returned without being
            // stored, so it is fetched again on each call.
            if (load != null) {
                Object lock = ResourcesCaches.cacheLock;
                synchronized (lock) {
                    WeakHashMap<ResourcesKey, SparseArray<ColorCacheEntry>> cache = ResourcesCaches.colorCache;
                    SparseArray<ColorCacheEntry> entries = cache.get(resourcesKey);
                    if (entries == null) {
                        entries = new SparseArray<>();
                        cache.put(resourcesKey, entries);
                    }
                    // The entry records the configuration and theme it was built for, which the
                    // match check above compares on the next call.
                    entries.append(i, new ColorCacheEntry(load, resourcesKey.resources.getConfiguration(), theme));
                }
            } else {
                load = ResourcesHelper.getColorStateList(resources, i, theme);
            }
            return load;
        }
        return load;
    }

    public static float getEdgeEffectDistance(EdgeEffect edgeEffect) {
        // Below API 31 the helper is not called and 0 is reported.
        return Build.VERSION.SDK_INT >= 31 ? Api31Helper.getDistance(edgeEffect) : 0.0f;
    }

    public static Drawable loadDrawable(Context context, int id) {
        return DrawableManager.get().getDrawable(context, id);
    }

    public static final String identityHexString(Object obj) {
        // The identity hash ignores any hashCode override; an identity hash of 255 gives "ff".
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * Gets the parent activity from the manifest attribute first, then from the PARENT_ACTIVITY
     * meta-data entry, and returns null if neither is set. A name starting with '.' is made
     * absolute, so ".Main" in package "a.b" becomes "a.b.Main".
     */
    public static String getParentActivityName(Activity activity) {
        try {
            PackageManager packageManager = activity.getPackageManager();
            ComponentName componentName = activity.getComponentName();
            int i = Build.VERSION.SDK_INT;
            // The flag set passed depends on whether the SDK level is 29 or higher.
            ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, i >= 29 ? 269222528 : 787072);
            String str = activityInfo.parentActivityName;
            if (str != null) {
                return str;
            }
            if (activityInfo.metaData == null)
                return null;
            String string = activityInfo.metaData.getString("android.support.PARENT_ACTIVITY");
            if (string == null)
                return null;
            if (string.charAt(0) == '.') {
                string = activity.getPackageName() + string;
            }
            return string;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown component is rethrown unchecked as IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    public static boolean isSourceOfType(MotionEvent event, int source) {
        // True only when every bit of source is set: an event source of 0x1002 matches 0x2 but not
        // 0x3.
        return (event.getSource() & source) == source;
    }

    public static void prepareEditorInfo(View view, EditorInfo editorInfo, InputConnection inputConnection) {
        // Without an input connection the method returns at once.
        if (inputConnection == null) {
            return;
        }
        if (editorInfo.hintText == null) {
            // Walks up the view ancestors without taking anything from them.
            ViewParent ancestor = view.getParent();
            while (ancestor instanceof View) {
                ancestor = ancestor.getParent();
            }
        }
    }

    /**
     * Returns the distance the edge effect consumed. From API 31 the helper decides it; below
     * that, onPull is applied and the whole deltaDistance is reported as consumed.
     */
    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return Api31Helper.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        Api21Helper.onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Sets the tooltip text of the view.
     * <p>
     * Below API 26, an empty text hides the view's tooltip and clears the view's
     * long-click and hover listeners; any other text creates a new tooltip handler.
     *
     * @param view The view on which the tooltip text must be set.
     * @param tooltipText The text which will be displayed in the tooltip.
     */
    public static void setTooltipText(View view, CharSequence tooltipText) {
        if (Build.VERSION.SDK_INT >= 26) {
            ViewApi26Helper.setTooltipText(view, tooltipText);
        } else {
            TooltipHandler handler = TooltipHandler.activeHandler;

            // An active handler that belongs to this view is cleared before either branch below
            // runs.
            if ((handler != null) && (handler.view == view)) {
                TooltipHandler.setActiveHandler(null);
            }
            if (TextUtils.isEmpty(tooltipText)) {
                TooltipHandler handler2 = TooltipHandler.hoverHandler;
                if ((handler2 != null) && (handler2.view == view)) {
                    handler2.hide();
                }
                view.setOnLongClickListener(null);
                view.setLongClickable(false);
                view.setOnHoverListener(null);
            } else
                new TooltipHandler(view, tooltipText);
        }
    }

    /**
     * Builds "value@hexhash" from the object's own toString, such as "a.B@1f" when toString fails.
     * SafeStringable objects return their toString directly.
     */
    public static final String toStringSafe(Continuation obj) {
        Object result;
        if (obj instanceof SafeStringable) {
            return obj.toString();
        }
        try {
            result = obj + "@" + identityHexString(obj);
        } catch (Throwable th) {
            // The thrown error is captured as a failure result instead of propagating.
            result = Failures.createFailure(th);
        }
        if (Results.exceptionOrNull(result) != null) {
            // A captured failure means toString threw, so the class name replaces it.
            result = obj.getClass().getName() + "@" + identityHexString(obj);
        }
        return (String) result;
    }

    /**
     * Returns a CompletionState's cause when it is non-null. Any other object, or a state with a
     * null cause, comes back unchanged.
     */
    public static final Object unwrapCompleted(Object obj) {
        CompletionState completionState;
        if (obj instanceof CompletionState) {
            completionState = (CompletionState) obj;
        } else {
            completionState = null;
        }
        if (completionState != null) {
            IncompleteState state = completionState.cause;
            if (state != null) {
                return state;
            }
        }
        return obj;
    }
}
