/*
 * Static helpers shared across the app: a permission check that combines the runtime permission
 * with its app op, quiet close helpers, font-file copying into the cache, text layout parameters
 * and baseline padding for TextView, content-provider queries and file mapping, and ActionMode
 * callback wrapping. Most methods branch on Build.VERSION.SDK_INT, delegating to API-specific
 * helpers on newer releases and computing an equivalent by hand on older ones. The file copy
 * helpers and query helpers route their cleanup through closeQuietly so a stream or cursor is
 * released even when the main work fails. SAMPLE_RATES is read by the AAC config parser to turn a
 * frequency index into Hz.
 */
package app.compat;

import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.ActionMode;
import android.widget.TextView;

import com.android.billingclient.api.maq.TygEkPdIrHfC;

import constants.ConfigStrings;

import content.ContentFileOpener;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Locale;

import permissions.AppOpsHelper;
import permissions.PermissionUtils;

import textcompat.TextDirectionHelper;
import textcompat.TextLocaleHelper;
import textcompat.TextMetricsHelper;
import textcompat.TextViewApi28Helper;
import textcompat.ViewBaselineHelper;
import textcompat.WrappedActionModeCallback;

import androidx.core.text.PrecomputedTextCompat;

import util.PackageNames;

public abstract class CompatUtils {

    /**
     * Position in this array is the sampling frequency index used by AacChannelLayouts, from 96000
     * Hz at index 0 down to 7350 Hz at index 12; reordering it changes every parsed rate.
     */
    public static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

    public static void requireNonNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED (0), PERMISSION_DENIED (-1) when the runtime
     * permission is missing or no package can be found, or -2 when the permission is held but its
     * app op is not MODE_ALLOWED.
     */
    public static int checkPermission(Context context, String permission) {

        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int result = context.checkPermission(permission, pid, uid);
        if (result == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }
        // A permission with no matching app op is decided by the runtime check alone.
        String op = PermissionUtils.permissionToOp(permission);
        if (op == null) {
            return PackageManager.PERMISSION_GRANTED;
        }
        // Without a package name from the context, the first package registered for this uid is
        // used; a uid with no packages counts as denied.
        if (packageName == null) {
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packages == null || packages.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packages[0];
        }

        // When the package is this app's own, the API 29+ path notes the op twice, first for the
        // Binder calling uid and then for this uid with the context's op package name; the second
        // call only runs if the first returned MODE_ALLOWED, so both must pass.
        if (android.os.Process.myUid() == uid && PackageNames.equalPackages(context.getPackageName(), packageName)) {
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = AppOpsHelper.getAppOpsManager(context);
                result = AppOpsHelper.noteProxyOp(appOpsManager, op, Binder.getCallingUid(), packageName);
                if (result == AppOpsManager.MODE_ALLOWED) {
                    result = AppOpsHelper.noteProxyOp(appOpsManager, op, uid, AppOpsHelper.getOpPackageName(context));
                }
            } else {
                result = PermissionUtils.checkOpNoThrow(PermissionUtils.getSystemServiceCompat(context, AppOpsManager.class), op, packageName);
            }
        } else {
            result = PermissionUtils.checkOpNoThrow(PermissionUtils.getSystemServiceCompat(context, AppOpsManager.class), op, packageName);
        }
        if (result != AppOpsManager.MODE_ALLOWED) {
            // denied by the app op
            return -2;
        } else {
            return PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Runtime exceptions from close() are rethrown, and only checked exceptions are swallowed; a
     * null cursor is a no-op.
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        try {
            cursor.close();
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
        }
    }

    /**
     * Only IOException is swallowed, so a RuntimeException from close() still reaches the caller.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }

    /**
     * The resource stream is closed in finally even when copying fails; if opening throws, in
     * stays null and closeQuietly returns at once.
     */
    public static boolean copyResourceToFile(File destFile, Resources res, int id) {
        InputStream in = null;
        try {
            in = res.openRawResource(id);
            return copyStreamToFile(destFile, in);
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Truncates and overwrites destFile and copies in 1 KB chunks until end of stream; returns
     * false and logs on any IOException, and leaves closing the input stream to the caller.
     */
    public static boolean copyStreamToFile(File destFile, InputStream in) {
        // The thread's StrictMode policy is relaxed for disk writes and restored in finally, after
        // the output stream is closed, so the caller's policy comes back on every path.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(destFile, false);
            byte[] buffer = new byte[1024];
            int readLen;
            while ((readLen = in.read(buffer)) != -1) {
                out.write(buffer, 0, readLen);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(out);
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    /**
     * Returns a newly created, empty file in the cache directory, or null when there is no cache
     * directory or none of the 100 candidate names could be created.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        // Name encodes process and thread ids, e.g. pid 1234 and tid 5678 give ".font1234-5678-0",
        // then "-1" and so on, so threads do not compete for the same names.
        String prefix = ".font" + pid + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                // createNewFile returns false when the name already exists, so the loop moves on
                // to the next suffix; an IOException is also treated as a reason to try the next
                // suffix.
                boolean fileCreated = file.createNewFile();
                if (fileCreated) {
                    return file;
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Builds the paint, text direction, break strategy and hyphenation settings that precomputed
     * text needs to match how this TextView will lay out.
     */
    public static PrecomputedTextCompat.Params createTextLayoutParams(TextView textView) {
        int i = Build.VERSION.SDK_INT;
        if (i >= 28) {
            return new PrecomputedTextCompat.Params(TextViewApi28Helper.getTextParams(textView));
        }
        // The paint is copied so the parameters do not change if the view's paint is modified
        // later.
        TextPaint textPaint = new TextPaint(textView.getPaint());
        TextDirectionHeuristic textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int breakStrategy = TextMetricsHelper.getBreakStrategy(textView);
        int hyphenationFrequency = TextMetricsHelper.getHyphenationFrequency(textView);
        if (!(textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
            if (i >= 28 && (textView.getInputType() & 15) == 3) {
                byte digitDirectionality = Character.getDirectionality(TextViewApi28Helper.getLocaleStrings(TextLocaleHelper.getLocaleList(TextDirectionHelper.getText(textView)))[0].codePointAt(0));
                textDir = (digitDirectionality == 1 || digitDirectionality == 2) ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
            } else {
                boolean defaultIsRtl = TextDirectionHelper.getLayoutDirection(textView) == 1;
                // Maps View text direction constants: 2 any-RTL, 3 LTR, 4 RTL, 5 locale, 6
                // first-strong LTR (the default already set), 7 first-strong RTL.
                switch (TextDirectionHelper.getTextDirection(textView)) {
                    case 2:
                        textDir = TextDirectionHeuristics.ANYRTL_LTR;
                        break;
                    case 3:
                        textDir = TextDirectionHeuristics.LTR;
                        break;
                    case 4:
                        textDir = TextDirectionHeuristics.RTL;
                        break;
                    case 5:
                        textDir = TextDirectionHeuristics.LOCALE;
                        break;
                    case 6:
                        break;
                    case 7:
                        textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        break;
                    // Inherit and first-strong modes fall back to the layout direction: an RTL
                    // layout (1) picks first-strong RTL, otherwise the first-strong LTR default is
                    // kept.
                    default:
                        if (defaultIsRtl) {
                            textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        }
                        break;
                }
            }
        } else {
            // Password fields are forced to LTR regardless of the view's direction settings.
            textDir = TextDirectionHeuristics.LTR;
        }
        return new PrecomputedTextCompat.Params.Builder(textPaint).setTextDirection(textDir).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).build();
    }

    public static boolean isAtLeastTiramisu() {
        // True on API 33 and later, or on API 32 when the codename differs from the
        // TygEkPdIrHfC.fvxNZhZsdD value and sorts at or after "TIRAMISU" ignoring case; e.g.
        // codename "Tiramisu" compares equal and returns true, while "S" sorts before it and
        // returns false.
        if (Build.VERSION.SDK_INT >= 33 || (Build.VERSION.SDK_INT >= 32 && !TygEkPdIrHfC.fvxNZhZsdD.equals(Build.VERSION.CODENAME) && Build.VERSION.CODENAME.toUpperCase(Locale.ROOT).compareTo("Tiramisu".toUpperCase(Locale.ROOT)) >= 0)) {
            return true;
        }
        return false;
    }

    /**
     * Maps the whole content behind the uri read-only; returns null when no descriptor is returned
     * or any IOException occurs.
     */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        try (ParcelFileDescriptor pfd = ContentFileOpener.openFileDescriptor(resolver, uri, "r", null)) {
            if (pfd == null) {
                return null;
            }
            // Both the stream and the descriptor are closed by try-with-resources before
            // returning; a MappedByteBuffer stays valid after its channel is closed.
            try (FileInputStream fis = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = fis.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Queries a single column and returns its value from the first row, or 0 when there is no row,
     * the value is SQL NULL, or any exception is thrown; the cursor is closed in every case.
     */
    public static long queryLong(Context context, Uri uri, String column) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{column}, null, null, null);
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return 0L;
            }
            return cursor.getLong(0);
        } catch (Exception e) {
            Log.w(ConfigStrings.DOCUMENT_FILE, "Failed query: " + e);
            return 0L;
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * Same as queryLong but for text, with null instead of 0 for no row, NULL value or failure.
     */
    public static String queryString(Context context, Uri uri, String column) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{column}, null, null, null);
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return null;
            }
            return cursor.getString(0);
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return null;
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * Negative heights throw IllegalArgumentException; API 28+ delegates to the platform setter.
     */
    public static void setFirstBaselineToTopHeight(TextView textView, int firstBaselineToTopHeight) {
        if (firstBaselineToTopHeight < 0) {
            throw new IllegalArgumentException();
        }
        if (Build.VERSION.SDK_INT >= 28) {
            TextViewApi28Helper.setFirstBaselineToTopHeight(textView, firstBaselineToTopHeight);
            return;
        }
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        // The top or ascent metric is negative, so adding it to the target gives the top padding:
        // with ascent -30 and a target of 40 the top padding becomes 10.
        int fontMetricsTop = ViewBaselineHelper.isIncludeFontPadding(textView) ? fontMetricsInt.top : fontMetricsInt.ascent;
        // When the target is not greater than the font's own top extent, padding is left
        // unchanged, since the result would be zero or negative.
        if (firstBaselineToTopHeight > Math.abs(fontMetricsTop)) {
            textView.setPadding(textView.getPaddingLeft(), firstBaselineToTopHeight + fontMetricsTop, textView.getPaddingRight(), textView.getPaddingBottom());
        }
    }

    /**
     * Negative heights throw IllegalArgumentException; the padding is computed by hand on every
     * API level.
     */
    public static void setLastBaselineToBottomHeight(TextView textView, int lastBaselineToBottomHeight) {
        if (lastBaselineToBottomHeight < 0) {
            throw new IllegalArgumentException();
        }
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        // The bottom or descent metric is positive, so subtracting it gives the bottom padding:
        // with descent 8 and a target of 20 the bottom padding becomes 12; targets not above the
        // metric leave padding unchanged.
        int fontMetricsBottom = ViewBaselineHelper.isIncludeFontPadding(textView) ? fontMetricsInt.bottom : fontMetricsInt.descent;
        if (lastBaselineToBottomHeight > Math.abs(fontMetricsBottom)) {
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), lastBaselineToBottomHeight - fontMetricsBottom);
        }
    }

    /**
     * Returns the inner callback only on API 26+ when the callback is a WrappedActionModeCallback;
     * any other callback comes back as given.
     */
    public static ActionMode.Callback unwrapCallback(ActionMode.Callback callback) {
        return (!(callback instanceof WrappedActionModeCallback) || Build.VERSION.SDK_INT < 26) ? callback : ((WrappedActionModeCallback) callback).callback;
    }

    /**
     * Wraps only on API 26 and 27, and never wraps null or an already wrapped callback, so
     * repeated calls do not nest wrappers.
     */
    public static ActionMode.Callback wrapCallback(ActionMode.Callback callback, TextView textView) {
        return (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT > 27 || (callback instanceof WrappedActionModeCallback) || callback == null) ? callback : new WrappedActionModeCallback(callback, textView);
    }

}
