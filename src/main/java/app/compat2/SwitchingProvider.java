/*
 * An integer variant, fixed at construction, chooses the branch taken by each switch-based method,
 * so one class can act as a view-model factory, an object provider, a value provider, a version
 * comparer or a preference summary source, while methods without a switch ignore it. The largest
 * path repairs MP4 files. fixMovieFile, fixMovieDescriptor and rewriteMovieFile call
 * buildFragmentList, which finds moov with findMoovBox, loads whole boxes with readBoxPayload,
 * parses them with parseBox and reserializes each into its own original-sized buffer through
 * writeBoxToBuffer. The callers then either write those buffers back at the boxes' original
 * offsets or splice them between copied untouched boxes. Static helpers handle collapsed-cursor
 * deletion of whole y_2 spans, reflective editing of View flag bits cached in static fields, a
 * main-thread check and a two-point Path.
 */
package app.compat2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Path;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.l_2;
import androidx.emoji2.text.y_2;
import androidx.fragment.app.n0_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.j0_2;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.android.gms.internal.measurement.a8;
import com.google.android.gms.internal.measurement.c8;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.n8;
import com.google.android.gms.internal.measurement.p7;
import com.google.android.gms.internal.measurement.p8;
import com.google.android.gms.internal.measurement.q8;
import com.google.android.gms.internal.measurement.r7;
import com.google.android.gms.internal.measurement.s7;
import com.google.android.gms.internal.measurement.z7;
import com.google.android.gms.internal.play_billing.d3_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.camera2.FrameRatePatcher;

import app.measurement.TextFormatter;
import app.measurement.Attachment;

import app.tasks.TaskExecutor;

import app.observer.ObserverRegistry;
import app.observer.Observer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import lv.brivirio.mcpro24fps.MainActivity;
import org.jcodec.common.Tuple;
import org.jcodec.containers.mp4.BoxFactory;
import org.jcodec.containers.mp4.boxes.Box;
import org.jcodec.containers.mp4.boxes.Header;
import org.jcodec.containers.mp4.boxes.MovieBox;
import org.jcodec.containers.mp4.boxes.MovieFragmentBox;
import org.jcodec.containers.mp4.boxes.NodeBox;

import lw.brivirio.mcpro24fps.R;

import app.render.GlPrograms;
import app.render.Singleton;

import app.math.TaskAdapter;

import app.workers.WorkerPool;

import app.transform.Transformer;

import app.values.ValueProvider;

import app.io.ClockUtil;

import app.version.VersionSource;
import app.version.VersionResult;
import app.version.VersionChecker;

import app.edit.BoxCallback;

import app.notify.Notifier;

import app.viewmodel.SimpleViewModel;

import zenvarix.FileByteChannel;

import media.mp4.BoxEntry;
import media.mp4.BoxParser;
import media.mp4.BoxReader;
import media.mp4.BoxRegistry;


public class SwitchingProvider implements ObserverRegistry, Transformer, ValueProvider,
        j0_2, Notifier, VersionSource, TextFormatter {

    /**
     * Holds View.mViewFlags made accessible, or stays null if the lookup failed;
     * viewFlagsFieldFetched makes that lookup run at most once, so a failed lookup is never
     * retried and every later setViewFlags call does nothing.
     */
    public static Field viewFlagsField;
    public static boolean viewFlagsFieldFetched;
    public static SwitchingProvider primaryInstance;
    public static SwitchingProvider secondaryInstance;
    public static SwitchingProvider tertiaryInstance;
    /**
     * Set once by a constructor and read by every switch in the class; any value a switch does not
     * list falls to that switch's default branch.
     */
    public int variant;

    public SwitchingProvider(int i) {
        this.variant = i;
    }

    /**
     * Variant 8 appears in no switch, so an instance built this way takes every default branch.
     */
    public SwitchingProvider() { this.variant = 8; }
    /**
     * The argument is ignored and the variant is always 19, which no switch lists, so every switch
     * takes its default branch.
     */
    public SwitchingProvider(final Object o) { this.variant = 19; }
    /**
     * The object argument is ignored; only n is kept as the variant.
     */
    public SwitchingProvider(final int n, final Object o) {
        this.variant = n;
    }

    // only variant 1 is kept, every other value falls back to 0
    public SwitchingProvider(final int n, final int unused) {
        this(n == 1 ? 1 : 0);
    }

    /**
     * Hands b, wrapped in a j1_2, to the analytics instance's internal a object through its b
     * method. Any exception, including one from getInstance, is caught and dropped, so the caller
     * gets no sign of whether the call took effect.
     */
    public static void disableAnalytics(final MainActivity mainActivity, final boolean b) {
        try {
            final FirebaseAnalytics instance = FirebaseAnalytics.getInstance(mainActivity);
            final Boolean value = b;
            final i1_2 sink = instance.a;
            // getClass only forces a NullPointerException, caught below, when the internal object
            // is null.
            sink.getClass();
            sink.b(new j1_2(sink, value, 1));
        }
        catch (Exception ex) {}
    }

    public static boolean isMainThread() {
        // Looper.myLooper returns null on a thread that has no looper, so such threads also give
        // false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static Path linePath(final float x, final float y, final float x2, final float y2) {
        final Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x2, y2);
        return path;
    }

    /**
     * Deletes around a collapsed cursor only when the range reaches at least one y_2 span,
     * widening the deletion to cover each such span whole, and returns true only then. A selection
     * with distinct ends, a negative length, a null argument, no span in range, or a broken
     * surrogate pair in code-point mode deletes nothing and returns false.
     */
    public static boolean deleteEmojiSpanText(final InputConnection inputConnection, final Editable editable, final int beforeLength, final int afterLength, final boolean inCodePoints) {
        final Object lock = l_2.i;
        boolean deleted = false;
        if (editable != null && inputConnection != null && beforeLength >= 0 && afterLength >= 0) {
            int start = Selection.getSelectionStart(editable);
            int end = Selection.getSelectionEnd(editable);
            if (start != -1 && end != -1 && start == end) {
                int rangeEnd;
                if (inCodePoints) {
                    // step back over the requested number of code points, keeping surrogate pairs whole
                    int remaining = Math.max(beforeLength, 0);
                    final int length = editable.length();
                    findStart: {
                        if (start >= 0 && length >= start && remaining >= 0) {
                            // Trace for a letter followed by one surrogate pair, with the cursor
                            // at 3 and beforeLength 1: index 2 is a low surrogate, so pendingLow
                            // is set; index 1 is its high half, which consumes the code point and
                            // leaves start at 1, before the pair. A low surrogate with no high
                            // half before it, or a lone high surrogate, ends in start -1.
                            invalidStart: while (true) {
                                boolean pendingLow = false;
                                while (true) {
                                    if (remaining == 0) {
                                        break findStart;
                                    }
                                    if (--start < 0) {
                                        if (pendingLow) {
                                            break invalidStart;
                                        }
                                        // Running off the beginning with code points still owed
                                        // clamps start to 0 rather than failing, unless half a
                                        // pair was pending.
                                        start = 0;
                                        break findStart;
                                    }
                                    final char ch = editable.charAt(start);
                                    if (pendingLow) {
                                        if (!Character.isHighSurrogate(ch)) {
                                            break invalidStart;
                                        }
                                        remaining--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remaining--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(ch)) {
                                        break invalidStart;
                                    }
                                    pendingLow = true;
                                }
                            }
                        }
                        // Reached only by breaking out of invalidStart or by a cursor outside the
                        // text; -1 marks the backward walk as failed.
                        start = -1;
                    }
                    // step forward over the requested number of code points
                    int remainingAfter = Math.max(afterLength, 0);
                    rangeEnd = editable.length();
                    findEnd: {
                        if (end >= 0 && rangeEnd >= end && remainingAfter >= 0) {
                            // Mirror of the backward walk: with the cursor at 0 before a surrogate
                            // pair and afterLength 1, the high half advances end to 1 and sets
                            // pendingHigh, then the low half consumes the code point and end
                            // becomes 2, so rangeEnd is 2. A high surrogate at the end of the
                            // text, or a low surrogate without its high half, gives -1.
                            invalidEnd: while (true) {
                                boolean pendingHigh = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        rangeEnd = end;
                                        break findEnd;
                                    }
                                    if (end >= rangeEnd) {
                                        if (pendingHigh) {
                                            break invalidEnd;
                                        }
                                        // Running out of text with code points still owed keeps
                                        // rangeEnd at the text length assigned above.
                                        break findEnd;
                                    }
                                    final char ch = editable.charAt(end);
                                    if (pendingHigh) {
                                        if (!Character.isLowSurrogate(ch)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        end++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remainingAfter--;
                                        end++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(ch)) {
                                        break invalidEnd;
                                    }
                                    end++;
                                    pendingHigh = true;
                                }
                            }
                        }
                        rangeEnd = -1;
                    }
                    // A failure in either walk returns false before any span lookup.
                    if (start == -1 || rangeEnd == -1) {
                        return deleted;
                    }
                }
                else {
                    // Character mode only clamps: cursor 5, beforeLength 10 and afterLength 3 in a
                    // 6-char text give the range 0 to 6.
                    start = Math.max(start - beforeLength, 0);
                    rangeEnd = Math.min(end + afterLength, editable.length());
                }
                // Each span found in the range stretches the range to its own ends, so a span that
                // is only partly inside is still deleted whole.
                final y_2[] spans = editable.getSpans(start, rangeEnd, y_2.class);
                if (spans != null && spans.length > 0) {
                    for (final y_2 span : spans) {
                        final int spanStart = editable.getSpanStart(span);
                        final int spanEnd = editable.getSpanEnd(span);
                        start = Math.min(spanStart, start);
                        rangeEnd = Math.max(spanEnd, rangeEnd);
                    }
                    // Clamping keeps the widened range inside the text, and the batch edit around
                    // the delete groups it into one editor change.
                    final int deleteStart = Math.max(start, 0);
                    final int deleteEnd = Math.min(rangeEnd, editable.length());
                    inputConnection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    inputConnection.endBatchEdit();
                    deleted = true;
                }
            }
        }
        return deleted;
    }

    /**
     * Reserializes box into the buffer's full capacity, which readBoxPayload sized to the box's
     * original length. Example: capacity 1000 and a box that writes 980 bytes leave 20, so a free
     * header declaring 20 bytes is put; flip then limits the buffer to those 988 bytes, while the
     * declared size spans the 12 bytes beyond. It returns false when the box outgrows the capacity
     * or leaves 1 to 7 bytes, too few for the 8-byte free header.
     */
    public static boolean writeBoxToBuffer(final ByteBuffer byteBuffer, final Box box) {
        try {
            ((Buffer) byteBuffer).clear();
            // clear resets position and limit without zeroing, so bytes past what the box writes
            // keep their earlier contents.
            box.write(byteBuffer);
            if (byteBuffer.hasRemaining()) {
                if (byteBuffer.remaining() < 8) {
                    return false;
                }
                // fill the leftover space with a "free" box
                byteBuffer.putInt(byteBuffer.remaining());
                byteBuffer.put(new byte[] { 102, 114, 101, 101 });
            }
            ((Buffer) byteBuffer).flip();
            return true;
        }
        catch (BufferOverflowException ex) {
            return false;
        }
    }

    public void setSelectedChanged(final boolean b) {
    }

    /**
     * Changes the view's private flag word by reflection. The field is looked up on the first call
     * only and cached in the static fields, and a NoSuchFieldException leaves the field null.
     */
    public void setViewFlags(final View view, final int n) {
        if (!SwitchingProvider.viewFlagsFieldFetched) {
            try {
                (SwitchingProvider.viewFlagsField = View.class.getDeclaredField("mViewFlags")).setAccessible(true);
            }
            catch (NoSuchFieldException ex) {}
            SwitchingProvider.viewFlagsFieldFetched = true;
        }
        final Field field = SwitchingProvider.viewFlagsField;
        if (field != null) {
            try {
                // Clears the bits of mask 0xC and ORs in n: flags 0x1C with n 0x4 give 0x14. Bits
                // of n outside that mask are set as well, and an IllegalAccessException leaves the
                // view unchanged.
                final int flags = field.getInt(view);
                SwitchingProvider.viewFlagsField.setInt(view, ((~0xC & flags) | n));
            }
            catch (IllegalAccessException ex2) {}
        }
    }

    /**
     * Returns its argument unchanged; the other wrap methods and the empty setters and handlers in
     * this class likewise add no behaviour.
     */
    public TransformationMethod wrapTransformationMethod(final TransformationMethod transformationMethod) {
        return transformationMethod;
    }

    @Override
    public void onChanged(final Observer observer, final boolean b) {
    }

    @Override
    public Object apply(final Object o) {
        // Any argument that is not a d3_2 throws ClassCastException.
        return ((d3_2)o).b();
    }

    @Override
    public ViewModel b(final Class clazz) {
        // The class argument is ignored: variant 0 gives an n0_2 built with true, and every other
        // variant gives a SimpleViewModel.
        switch (this.variant) {
            default: {
                return new SimpleViewModel();
            }
            case 0: {
                return new n0_2(true);
            }
        }
    }

    @Override
    public int installedVersion(final Context context, final String s) {
        return VersionChecker.installed(context, s);
    }

    @Override
    public Object provideValue() {
        // Each listed variant reads one value from a static provider reached through get(), and
        // getClass only makes a null provider fail with NullPointerException. The default branch,
        // 23 and 26 narrow a Long to int, keeping its low 32 bits, so the Object is an Integer; 21
        // returns a Long, 22 and 24 to 27 a Boolean, and 28 a String.
        switch (this.variant) {
            default: {
                final List entries = Attachment.entries;
                ((r7)(s7)p7.k.get()).getClass();
                return (int)((Long)r7.n.a()).longValue();
            }
            case 21: {
                final List entries2 = Attachment.entries;
                ((r7)(s7)p7.k.get()).getClass();
                return ((Long)r7.a.a()).longValue();
            }
            case 22: {
                final List entries3 = Attachment.entries;
                ((p8)(q8)n8.k.get()).getClass();
                return ((Boolean)p8.c.a()).booleanValue();
            }
            case 23: {
                final List entries4 = Attachment.entries;
                ((r7)(s7)p7.k.get()).getClass();
                return (int)((Long)r7.T.a()).longValue();
            }
            case 24: {
                final List entries5 = Attachment.entries;
                ((p8)(q8)n8.k.get()).getClass();
                return ((Boolean)p8.a.a()).booleanValue();
            }
            case 25: {
                final List entries6 = Attachment.entries;
                ((p8)(q8)n8.k.get()).getClass();
                return ((Boolean)p8.b.a()).booleanValue();
            }
            case 26: {
                final List entries7 = Attachment.entries;
                ((r7)(s7)p7.k.get()).getClass();
                return (int)((Long)r7.P.a()).longValue();
            }
            case 27: {
                final List entries8 = Attachment.entries;
                ((c8)(z7)a8.k.get()).getClass();
                return ((Boolean)c8.a.a()).booleanValue();
            }
            case 28: {
                final List entries9 = Attachment.entries;
                ((r7)(s7)p7.k.get()).getClass();
                return (String)r7.X.a();
            }
        }
    }

    @Override
    public boolean isReady(final Observer observer) {
        return false;
    }

    @Override
    public int remoteVersion(final Context context, final String s, final boolean b) {
        return VersionChecker.remote(context, s, b);
    }

    @Override
    public Object get() {
        // Variant 6 yields WorkerPool(1), 5 the shared Singleton, 4 GlPrograms.DEFAULT, 3 a fixed
        // string, 2 a new TaskExecutor, and any other value WorkerPool(0).
        final int variant = this.variant;
        TaskExecutor taskExecutor = null;
        switch (variant) {
            default: {
                WorkerPool workerPool;
                // In this branch the variant is never 6, so the inner switch always picks
                // WorkerPool(0).
                switch (variant) {
                    default: {
                        workerPool = new WorkerPool(0);
                        break;
                    }
                    case 6: {
                        workerPool = new WorkerPool(1);
                        break;
                    }
                }
                return workerPool;
            }
            case 6: {
                WorkerPool workerPool2;
                switch (variant) {
                    default: {
                        workerPool2 = new WorkerPool(0);
                        break;
                    }
                    case 6: {
                        workerPool2 = new WorkerPool(1);
                        break;
                    }
                }
                return workerPool2;
            }
            case 5: {
                final Singleton instance = Singleton.INSTANCE;
                if (instance != null) {
                    return instance;
                }
                // A null Singleton.INSTANCE becomes a NullPointerException instead of a null
                // result.
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
            case 4: {
                return GlPrograms.DEFAULT;
            }
            case 3: {
                return "com.google.android.datatransport.events";
            }
            case 2: {
                // Each call creates a new TaskExecutor around its own single-thread executor, so
                // calls never share one.
                taskExecutor = new TaskExecutor(0, Executors.newSingleThreadExecutor());
                return taskExecutor;
            }
        }
    }

    /**
     * Returns (BoxEntry, ByteBuffer) pairs whose buffers hold boxes reserialized to exactly their
     * original size, moof fragments first and moov last, or null when any box no longer fits.
     * boxCallback.begin runs when moov has an mvex child and skip(movieBox) runs otherwise; in
     * both cases moov is reserialized afterwards.
     */
    public LinkedList buildFragmentList(final FileByteChannel fileByteChannel, final BoxCallback boxCallback) throws IOException {
        final BoxEntry moovEntry = this.findMoovBox(fileByteChannel);
        // Without a top-level moov box, findMoovBox gives null and this call throws
        // NullPointerException.
        moovEntry.getClass();
        final ByteBuffer buffer = this.readBoxPayload(fileByteChannel, moovEntry);
        final MovieBox movieBox = (MovieBox)this.parseBox(buffer);
        final LinkedList linkedList = new LinkedList();
        final String[] path = { "mvex" };
        if (NodeBox.findFirstPath(movieBox, Box.class, path) != null) {
            final LinkedList linkedList2 = new LinkedList();
            final LinkedList<BoxEntry> list = new LinkedList<BoxEntry>();
            // Top-level entries are listed again from the channel, and only moof boxes are kept,
            // in the order BoxReader returns them.
            for (final BoxEntry entry : (ArrayList<BoxEntry>)BoxReader.read(fileByteChannel)) {
                if ("moof".equals(entry.header.type)) {
                    list.add(entry);
                }
            }
            for (final BoxEntry fragmentEntry : list) {
                final ByteBuffer buffer2 = this.readBoxPayload(fileByteChannel, fragmentEntry);
                // The same ByteBuffer object goes into both lists, so the reserialization done
                // through linkedList2 below is what linkedList ends up holding.
                linkedList.add(Tuple.pair(fragmentEntry, buffer2));
                linkedList2.add(Tuple.pair(buffer2, (MovieFragmentBox)this.parseBox(buffer2)));
            }
            final MovieFragmentBox[] array = (MovieFragmentBox[])Tuple._2_project1(linkedList2).toArray(new MovieFragmentBox[0]);
            boxCallback.begin();
            for (final Tuple._2 eventStore : (LinkedList<Tuple._2>)linkedList2) {
                // One fragment that no longer fits returns null before moov is reserialized, so
                // callers write nothing.
                if (!writeBoxToBuffer((ByteBuffer)eventStore.v0, (Box)eventStore.v1)) {
                    return null;
                }
            }
        }
        else {
            boxCallback.skip(movieBox);
        }
        if (!writeBoxToBuffer(buffer, movieBox)) {
            return null;
        }
        linkedList.add(Tuple.pair(moovEntry, buffer));
        return linkedList;
    }

    /**
     * Reads the whole box, header included, from its offset, so the buffer's capacity equals the
     * original box size that writeBoxToBuffer must keep; the size is narrowed to int. Both
     * branches do the same.
     */
    public ByteBuffer readBoxPayload(final FileByteChannel fileByteChannel, final BoxEntry boxEntry) throws IOException {
        switch (this.variant) {
            default: {
                fileByteChannel.seek(boxEntry.offset);
                return ClockUtil.readBuffer(fileByteChannel, (int)boxEntry.header.size);
            }
            case 16: {
                fileByteChannel.seek(boxEntry.offset);
                return ClockUtil.readBuffer(fileByteChannel, (int)boxEntry.header.size);
            }
        }
    }

    public InputFilter[] wrapInputFilters(final InputFilter[] array) {
        return array;
    }

    public KeyListener wrapKeyListener(final KeyListener keyListener) {
        return keyListener;
    }

    /**
     * Returns the first top-level entry of type moov, or null if there is none; both branches give
     * the same result.
     */
    public BoxEntry findMoovBox(final FileByteChannel fileByteChannel) throws IOException {
        switch (this.variant) {
            default: {
                BoxEntry boxEntry = null;
                for (final BoxEntry next : (ArrayList<BoxEntry>)BoxReader.read(fileByteChannel)) {
                    if ("moov".equals(next.header.type)) {
                        boxEntry = next;
                        break;
                    }
                }
                return boxEntry;
            }
            case 16: {
                BoxEntry boxEntry2 = null;
                for (final BoxEntry next2 : (ArrayList<BoxEntry>)BoxReader.read(fileByteChannel)) {
                    if ("moov".equals(next2.header.type)) {
                        boxEntry2 = next2;
                        break;
                    }
                }
                return boxEntry2;
            }
        }
    }

    public Signature[] getSignatures(final PackageManager packageManager, final String s) throws PackageManager.NameNotFoundException {
        // 64 is PackageManager.GET_SIGNATURES, which makes getPackageInfo fill the signatures
        // array; an unknown package throws NameNotFoundException.
        return packageManager.getPackageInfo(s, 64).signatures;
    }

    public boolean isDisabled() {
        return false;
    }

    public boolean isSpanned(final Spannable spannable) {
        return false;
    }

    /**
     * Repairs in place: each rebuilt buffer is written at its entry's offset, and because each
     * keeps its original size, no other box moves. Returns false without writing when
     * buildFragmentList returns null; an IOException propagates after the channel is closed.
     */
    public boolean fixMovieFile(final File file, final BoxCallback boxCallback) throws IOException {
        FileByteChannel fileByteChannel = null;
        try {
            // Opened read-write because buildFragmentList reads this channel and the loop below
            // writes to it.
            fileByteChannel = new FileByteChannel(new RandomAccessFile(file, "rw").getChannel());
            final List buildFragmentList = this.buildFragmentList(fileByteChannel, boxCallback);
            if (buildFragmentList == null) {
                return false;
            }
            for (final Tuple._2 eventStore : (List<Tuple._2>)buildFragmentList) {
                final BoxEntry boxEntry = (BoxEntry)eventStore.v0;
                final ByteBuffer byteBuffer = (ByteBuffer)eventStore.v1;
                fileByteChannel.seek(boxEntry.offset);
                fileByteChannel.write(byteBuffer);
            }
        }
        finally {
            ClockUtil.closeQuietly(fileByteChannel);
        }
        return true;
    }

    /**
     * The same in-place repair as fixMovieFile, but over a descriptor, reading through one stream
     * and writing through another on the same descriptor. Every Throwable, checked IOException
     * included, is rethrown unchanged through sneakyThrow, so the method declares none.
     */
    public boolean fixMovieDescriptor(final FileDescriptor fileDescriptor, final BoxCallback boxCallback) {
        try {
            FileByteChannel inputChannel = null;
            FileByteChannel outputChannel = null;
            try {
                inputChannel = new FileByteChannel(new FileInputStream(fileDescriptor).getChannel());
                outputChannel = new FileByteChannel(new FileOutputStream(fileDescriptor).getChannel());
                final List buildFragmentList = this.buildFragmentList(inputChannel, boxCallback);
                if (buildFragmentList == null) {
                    return false;
                }
                for (final Tuple._2 eventStore : (List<Tuple._2>)buildFragmentList) {
                    final BoxEntry boxEntry = (BoxEntry)eventStore.v0;
                    final ByteBuffer byteBuffer = (ByteBuffer)eventStore.v1;
                    outputChannel.seek(boxEntry.offset);
                    outputChannel.write(byteBuffer);
                }
                return true;
            }
            finally {
                ClockUtil.closeQuietly(inputChannel);
                ClockUtil.closeQuietly(outputChannel);
            }
        }
        catch (Throwable t) {
            // sneakyThrow itself throws; the throw keyword only tells the compiler that this path
            // ends.
            throw sneakyThrow(t);
        }
    }

    public InputConnection wrapInputConnection(final InputConnection inputConnection, final EditorInfo editorInfo) {
        return inputConnection;
    }

    /**
     * Reads the box header at the buffer's position, then parses the rest with the default box
     * factory. Callers cast the result, so a box of an unexpected type throws ClassCastException
     * there. Both branches do the same.
     */
    public Box parseBox(final ByteBuffer byteBuffer) {
        switch (this.variant) {
            default: {
                return BoxParser.parseBox(byteBuffer, Header.read(byteBuffer), BoxFactory.getDefault());
            }
            case 16: {
                return BoxParser.parseBox(byteBuffer, Header.read(byteBuffer), BoxFactory.getDefault());
            }
        }
    }

    /**
     * Variant 18 casts to EditTextPreference and all others to ListPreference, so a mismatch
     * throws ClassCastException. An empty entry or text gives the not_set string.
     */
    public CharSequence getSummaryText(final Preference preference) {
        switch (this.variant) {
            default: {
                final ListPreference listPreference = (ListPreference)preference;
                // getClass makes a null preference throw NullPointerException, since the cast
                // alone lets null through.
                listPreference.getClass();
                CharSequence s;
                if (TextUtils.isEmpty(listPreference.getEntry())) {
                    s = listPreference.getContext().getString(R.string.not_set);
                }
                else {
                    s = listPreference.getEntry();
                }
                return s;
            }
            case 18: {
                final EditTextPreference editTextPreference = (EditTextPreference)preference;
                editTextPreference.getClass();
                String s2;
                if (TextUtils.isEmpty(editTextPreference.getText())) {
                    s2 = editTextPreference.getContext().getString(R.string.not_set);
                }
                else {
                    s2 = editTextPreference.getText();
                }
                return s2;
            }
        }
    }

    /**
     * Copies every top-level box, in file order, into a sibling file whose name has a leading dot,
     * then renames it over the original. When buildFragmentList returns null, the sibling file is
     * deleted and IOException is thrown before the rename.
     */
    public void rewriteMovieFile(final File file, final FrameRatePatcher frameRatePatcher) throws IOException {
        FileByteChannel channel = null;
        // The temporary copy lives in the same directory as the original, so the final renameTo
        // stays inside one directory.
        final File file2 = new File(file.getParentFile(), '.' + file.getName());
        FileByteChannel channel2 = null;
        try {
            channel = (FileByteChannel)ClockUtil.openChannel(file);
            channel2 = new FileByteChannel(new FileOutputStream(file2).getChannel());
            final LinkedList buildFragmentList = this.buildFragmentList(channel, frameRatePatcher);
            if (buildFragmentList == null) {
                ClockUtil.closeQuietly(channel2);
                file2.delete();
                throw new IOException("Rebuilt box does not fit its original size");
            }
            // Keys each rebuilt buffer by what TaskAdapter derives from its pair; the lookup below
            // uses each box's offset, so a box whose offset is a key is replaced by the rebuilt
            // bytes.
            final Map map = Tuple.asMap(Tuple._2map0(buildFragmentList, new TaskAdapter(this)::getKey));
            for (final BoxEntry next : (ArrayList<BoxEntry>)BoxReader.read(channel)) {
                final ByteBuffer byteBuffer = (ByteBuffer)map.get(next.offset);
                if (byteBuffer != null) {
                    channel2.write(byteBuffer);
                }
                else {
                    // copy the untouched box in 64 KiB chunks
                    channel.seek(next.offset);
                    // Example: a 150000-byte box is copied as 65536, 65536 and 18928 bytes, and
                    // the limit never reaches past the box's end.
                    long n = next.header.size;
                    final ByteBuffer allocate = ByteBuffer.allocate(65536);
                    int read;
                    do {
                        ((Buffer)allocate).position(0);
                        ((Buffer)allocate).limit((int)Math.min(n, allocate.capacity()));
                        read = channel.channel.read(allocate);
                        if (read == -1) {
                            // continue in a do-while jumps to the condition, which ends the loop
                            // when read is -1.
                            continue;
                        }
                        ((Buffer)allocate).flip();
                        channel2.write(allocate);
                        n -= read;
                    } while (read != -1 && n > 0L);
                }
            }
        }
        finally {
            ClockUtil.closeQuietly(channel);
            ClockUtil.closeQuietly(channel2);
        }
        // Reached only when the try block finished without throwing, after both channels are
        // closed.
        file2.renameTo(file);
    }

    /**
     * When the installed version and the remote version are both 0, the comparison is 0. Otherwise
     * the default branch gives 1 when remote is at least the installed version and -1 below it:
     * installed 5 and remote 5 give 1, installed 7 and remote 5 give -1, installed 0 and remote 3
     * give 1. The remote lookup passes true only when the installed version is 0.
     */
    public VersionResult compareVersions(final Context context, final String s, final VersionSource versionSource) {
        switch (this.variant) {
            default: {
                final VersionResult versionResult = new VersionResult();
                versionResult.installedVersion = versionSource.installedVersion(context, s);
                int n;
                if (versionResult.installedVersion != 0) {
                    n = versionSource.remoteVersion(context, s, false);
                }
                else {
                    n = versionSource.remoteVersion(context, s, true);
                }
                versionResult.remoteVersion = n;
                final int installedVersion = versionResult.installedVersion;
                int selected = 0;
                if (installedVersion == 0) {
                    if (n == 0) {
                        versionResult.comparison = 0;
                        return versionResult;
                    }
                }
                else {
                    selected = installedVersion;
                }
                int comparison;
                if (n >= selected) {
                    comparison = 1;
                }
                else {
                    comparison = -1;
                }
                versionResult.comparison = comparison;
                return versionResult;
            }
            // Always queries the remote version with true, and ties count as -1: installed 5 and
            // remote 5 give -1, while installed 3 and remote 5 give 1.
            case 14: {
                final VersionResult versionResult2 = new VersionResult();
                versionResult2.installedVersion = versionSource.installedVersion(context, s);
                final int n2 = versionSource.remoteVersion(context, s, true);
                versionResult2.remoteVersion = n2;
                final int installedVersion2 = versionResult2.installedVersion;
                int selected2 = 0;
                if (installedVersion2 == 0) {
                    if (n2 == 0) {
                        versionResult2.comparison = 0;
                        return versionResult2;
                    }
                }
                else {
                    selected2 = installedVersion2;
                }
                int comparison2;
                if (selected2 >= n2) {
                    comparison2 = -1;
                }
                else {
                    comparison2 = 1;
                }
                versionResult2.comparison = comparison2;
                return versionResult2;
            }
            // Queries the remote version as the default branch does but resolves ties as variant
            // 14 does, so installed 5 and remote 5 give -1.
            case 15: {
                final VersionResult versionResult3 = new VersionResult();
                versionResult3.installedVersion = versionSource.installedVersion(context, s);
                int n3;
                if (versionResult3.installedVersion != 0) {
                    n3 = versionSource.remoteVersion(context, s, false);
                }
                else {
                    n3 = versionSource.remoteVersion(context, s, true);
                }
                versionResult3.remoteVersion = n3;
                final int installedVersion3 = versionResult3.installedVersion;
                int selected3 = 0;
                if (installedVersion3 == 0) {
                    if (n3 == 0) {
                        versionResult3.comparison = 0;
                        return versionResult3;
                    }
                }
                else {
                    selected3 = installedVersion3;
                }
                int comparison3;
                if (selected3 >= n3) {
                    comparison3 = -1;
                }
                else {
                    comparison3 = 1;
                }
                versionResult3.comparison = comparison3;
                return versionResult3;
            }
        }
    }

    public void setFocusChanged(final boolean b) {
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so the compiler treats the throw as unchecked
        // while the original Throwable is thrown as it is.
        throw (T) thrown;
    }
}
