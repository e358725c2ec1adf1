/*
 * Keeps its data in four untyped slots, lock, keys, values and entries, whose contents depend on
 * which constructor or factory built the object. Each method casts those slots to the types its
 * role needs, so calling a method on a store built for another role fails on a cast or a null. The
 * main role holds camera sizes by name: keys is a list of string keys kept index-aligned with a
 * list of SizeGroup objects in entries, add methods create groups on demand, and getters return
 * copies or a fallback list. Other roles chain scopes of named values evaluated by a shared v4_2,
 * build binary code tables, read and rewrite movie metadata boxes, persist a Bundle as JSON in
 * SharedPreferences, serialize tasks on an executor, forward events to a channel, wrap action-mode
 * callbacks, assemble report records and query a billing product. Within one role the order
 * matters: addBinaryCode runs before buildTable, and each opener pairs with one relocate method.
 */
package app.camera.sizes;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.emoji2.text.q_2;
import androidx.emoji2.text.v_2;

import app.billing.BillingClient;
import app.billing.BillingEvents;
import app.billing.BillingListener;
import app.billing.BillingResult;
import app.billing.BillingResults;
import app.billing.BillingRunnable;
import app.billing.Product;
import app.billing.ProductBuilder;
import app.billing.ProductDetailsParams;

import com.google.android.gms.internal.measurement.h4_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.oa;
import com.google.android.gms.internal.measurement.v4_2;
import com.google.android.gms.internal.measurement.w9;
import com.google.android.gms.internal.play_billing.k0_2;
import com.google.android.gms.internal.play_billing.s_2;

import runtime.Intrinsics;
import app.report.MemoryRegion;
import app.report.PlatformInfo;
import app.report.ProcessInfo;
import app.report.RolloutAssignment;
import app.report.RolloutVariant;

import app.constants.AppStrings;

import app.camera2.SizeGroup;
import app.camera2.SortComparator2;

import app.measurement.CallbackWrapper;
import app.measurement.Attachment;
import app.measurement.SessionTracker;


import app.trace.strings.TraceStrings;

import app.math.CompletionForwarder;
import app.math.TaskAdapter;
import app.math.ReviewTaskResult;
import app.math.TaskStateException;

import app.menu.MenuBuilder;
import app.menu.MenuItemWrapper;
import app.menu.MenuWrapper;

import app.support.MenuItemCompat;

import app.coroutines.CoroutineScope;

import app.channel.strings.ChannelStates;

import app.channel.ChannelClosed;
import app.channel.ChannelEmpty;
import app.channel.ChannelSource;
import app.common.Preconditions;
import app.collect.FixedList;
import app.collect.FixedListIterator;
import app.collect.ListIteratorImpl;
import app.collect.RegularFixedList;
import androidx.collection.LongSparseArray;
import collection.ValueMap;
import org.jcodec.common.JCodecUtil;
import app.flatbuffer.TableReader;
import app.flatbuffer.TableSource;
import app.flow.QueuedEvent;
import app.flow.ReceiveBlock;
import app.holder.MapHolder;
import app.huffman.FileStore;
import app.ints.IntList;
import zenvarix.FileByteChannel;
import org.jcodec.common.logging.Logger;
import app.metadata.MetadataEditCallback;
import media.mp4.BoxEntry;
import org.jcodec.containers.mp4.MP4Util;
import app.compat2.SwitchingProvider;
import app.io.ClockUtil;
import app.query.ParamsBuilder;
import app.runnables.TimeoutRunnable;
import app.state.InitialState;
import app.tasks.CompletedTasks;
import app.ui.dialogs.AlertDialogBuilder;
import app.ui.dialogs.StateHolder;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.jcodec.common.Format;
import org.jcodec.containers.mp4.boxes.Header;
import org.jcodec.containers.mp4.boxes.MetaBox;
import org.jcodec.containers.mp4.boxes.MovieBox;
import org.jcodec.containers.mp4.boxes.NodeBox;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigStore implements ViewDimens, app.cancel.ViewDimens, BillingListener {
   /**
    * Depending on role this is a ValueMap from MenuBuilder to cached Menu wrapper, a map of names
    * a scope refuses to change, the SessionTracker behind the persisted Bundle, a ThreadLocal for
    * the task chain, an AtomicInteger send counter, the FileDescriptor of an opened movie, or the
    * last property of a report builder.
    */
   public Object lock;
   /**
    * Depending on role this is the ArrayList of size keys, the parent scope (null at the root),
    * the Executor, the ActionMode.Callback, the preference key, the BillingClient, a
    * value-to-index IntIntMap or the first report property; scope walks stop where it is null.
    */
   public Object keys;
   /**
    * Depending on role this is the list that size getters return for unknown keys, the v4_2 shared
    * by a scope chain, the tail task of the serial chain, the Context for wrappers, the default
    * Bundle, the product id or a second report property.
    */
   public Object values;
   /**
    * Depending on role this is the SizeGroup list parallel to keys, a scope's name-to-value map,
    * the monitor guarding the task chain, the cached Bundle, the ActionModeWrapper list, the
    * ChannelSource, the File being edited, or a third report property.
    */
   public Object entries;
   // Measurement configs and event-editing runtimes, by app (library: read by runnables.TaskRunnable kind 10).
   public final java.util.Map configs = new java.util.HashMap();
   public final core.RuntimeCache runtimes = new core.RuntimeCache();

   /**
    * Chooses what the slots hold by type: 6 leaves only an empty list in values and an empty
    * string in lock, 7 builds a two-level scope chain, 13 to 16 leave every slot null, 19 prepares
    * empty size-group lists, 20 prepares a binary code builder, and any other number fills the
    * slots with empty ValueMap, SparseArray and LongSparseArray containers.
    */
   public ConfigStore(int type) {
      switch (type) {
         case 6:
            this.keys = null;
            this.values = new ArrayList();
            this.entries = null;
            this.lock = "";
            break;
         case 7:
            // The same v4_2 goes into keys and into the root scope, and the child below inherits
            // it, so evaluateAll and every scope in this chain use one instance.
            v4_2 evaluator = new v4_2(23);
            this.keys = evaluator;
            // The root has no parent, and values gets a child of it, so names looked up from the
            // child fall back to the root's bindings.
            ConfigStore root = new ConfigStore(null, evaluator);
            this.entries = root;
            this.values = root.createChild();
            // This one MapHolder is passed to oa under the name require and also kept in lock, so
            // the internal.platform entry put into its map below is visible through both.
            MapHolder holder = new MapHolder(21);
            this.lock = holder;
            ((ConfigStore)this.entries).assignIdentifier("require", new oa(holder));
            MapHolder registry = (MapHolder)this.lock;
            l1_2 platform = new l1_2();
            ((Map)registry.map).put("internal.platform", platform);
            ((ConfigStore)this.entries).assignIdentifier("runtime.counter", new com.google.android.gms.internal.measurement.g_2(0.0D));
            break;
         case 13:
         case 14:
         case 15:
         case 16:
            break;
         case 19:
            // keys and entries start empty and are grown together by ensureEntry; values stays an
            // empty list that the getters hand back for unknown keys.
            this.entries = new ArrayList();
            this.keys = new ArrayList();
            this.values = new ArrayList();
            // None of the size methods in this class read lock, so this Size(0, 0) is never
            // consulted by them.
            this.lock = new Size(0, 0);
            break;
         case 20:
            // keys maps each value to its code index and values maps the index back; entries and
            // lock become parallel lists of left-aligned codes and their bit lengths, filled by
            // addBinaryCode.
            this.keys = new org.jcodec.common.IntIntMap();
            this.values = new org.jcodec.common.IntIntMap();
            this.entries = IntList.create();
            this.lock = IntList.create();
            break;
         default:
            this.keys = new ValueMap();
            this.values = new SparseArray();
            this.entries = new LongSparseArray();
            this.lock = new ValueMap();
      }

   }

   /**
    * Prepares a Bundle persisted under one preference key: lock is the tracker that supplies
    * preferences, config and logging, keys the preference key, and values an empty default Bundle;
    * entries stays null until loadBundleFromPrefs or saveBundleToPrefs sets it.
    */
   public ConfigStore(SessionTracker tracker, String key) {
      this.lock = tracker;
      Preconditions.checkNotEmpty(key);
      this.keys = key;
      this.values = new Bundle();
   }

   /**
    * Indexes a metadata list read from a flatbuffer table: lock keeps the typeface, keys the list,
    * values a char array with each item's codepoint, and entries a v_2 of 1024 into which every
    * item is added.
    */
   public ConfigStore(Typeface typeface, TableSource metadataList) {
      this.lock = typeface;
      this.keys = metadataList;
      this.entries = new v_2(1024);
      TableReader listTable = (TableSource)this.keys;
      // Field 6 of the table is a vector; a zero offset means the field is absent and the count is
      // 0. Otherwise the vector lies at its stored relative offset added to the position of that
      // offset, and its first int is the element count; for example, an offset word at byte 40
      // holding 12 puts the vector at 52, and getInt(52) is the count.
      int listOffset = listTable.fieldOffset(6);
      int charCount;
      if (listOffset != 0) {
         int vectorStart = listOffset + listTable.position;
         int vector = listTable.buffer.getInt(vectorStart) + vectorStart;
         charCount = listTable.buffer.getInt(vector);
      } else {
         charCount = 0;
      }

      // Two chars are reserved per item because Character.toChars writes a surrogate pair for
      // codepoints above 0xFFFF; a codepoint below that fills only the first of its two slots.
      this.values = new char[charCount * 2];
      // The count is read again the same way from the same unchanged list, so itemCount equals
      // charCount and the loop stays inside the char array.
      TableReader countTable = (TableSource)this.keys;
      int countOffset = countTable.fieldOffset(6);
      int itemCount;
      if (countOffset != 0) {
         int vectorStart = countOffset + countTable.position;
         int vector = countTable.buffer.getInt(vectorStart) + vectorStart;
         itemCount = countTable.buffer.getInt(vector);
      } else {
         itemCount = 0;
      }

      for(int index = 0; index < itemCount; ++index) {
         q_2 metadata = new q_2(this, index);
         TableReader item = metadata.c();
         int codepointOffset = item.fieldOffset(4);
         // Field 4 of each item is its codepoint, or 0 when absent, and item i writes at char
         // offset 2 * i, so item 3 starts at offset 6.
         Character.toChars(codepointOffset != 0 ? item.buffer.getInt(codepointOffset + item.position) : 0, (char[])this.values, index * 2);
         // A length of zero is rejected before the add below, which passes b() - 1 as its last
         // argument and would otherwise get -1.
         boolean hasCodepoints = metadata.b() > 0;
         if (!hasCodepoints) {
            throw new IllegalArgumentException("invalid metadata codepoint length");
         }

         ((v_2)this.entries).a(metadata, 0, metadata.b() - 1);
      }

   }

   /**
    * Creates one scope: entries binds names to values, lock lists names this scope will not
    * rebind, keys links to the parent (null for the root), and values is the v4_2 that evaluation
    * in this scope uses.
    */
   public ConfigStore(ConfigStore parent, v4_2 evaluator) {
      this.entries = new HashMap();
      this.lock = new HashMap();
      this.keys = parent;
      this.values = evaluator;
   }

   /**
    * Mode 12 builds a serial task chain: values starts as an already completed task, entries is
    * the monitor that submitTask and submitCall lock, lock is a ThreadLocal, and a runnable built
    * around this store is posted to the executor right away; other modes keep the executor with
    * empty lists and InitialState.DEFAULT.
    */
   public ConfigStore(Executor executor, int mode) {
      if (mode != 12) {
         this.values = new ArrayList();
         this.entries = new ArrayList();
         this.lock = InitialState.DEFAULT;
         this.keys = executor;
      } else {
         this.values = CompletedTasks.completed(null);
         this.entries = new Object();
         this.lock = new ThreadLocal();
         this.keys = executor;
         executor.execute(new androidx.activity.f_2(13, this));
      }

   }

   public ConfigStore(Object lock, Object keys, Object values, Object entries) {
      this.lock = lock;
      this.keys = keys;
      this.values = values;
      this.entries = entries;
   }

   /**
    * Fills the same four slots as the constructor above, but takes keys first and lock last, with
    * values as a String and entries as a Serializable.
    */
   public ConfigStore(Object keys, String values, Serializable entries, Object lock) {
      this.keys = keys;
      this.values = values;
      this.entries = entries;
      this.lock = lock;
   }

   /**
    * Parses bits as base 2, stores the code left-aligned in 32 bits with its length, then maps
    * value to the new index and the index back to value. Example: bits "101" gives code 5 and
    * length 3, stored as 5 << 29 = 0xA0000000; as the first code it gets index 0. An empty string
    * or 32 bits starting with 1 make parseInt throw. A repeated value is remapped to the newer
    * index while both indexes still map back to it.
    */
   public final void addBinaryCode(int value, String bits) {
      int code = Integer.parseInt(bits, 2);
      int length = bits.length();
      ((IntList)this.entries).add(code << 32 - length);
      ((IntList)this.lock).add(length);
      ((org.jcodec.common.IntIntMap)this.keys).put(value, ((IntList)this.entries).size - 1);
      ((org.jcodec.common.IntIntMap)this.values).put(((IntList)this.entries).size - 1, value);
   }

   /**
    * Empties lists A and C of the key's group but keeps B, D and the default size; an unknown key
    * or a null group changes nothing.
    */
   public final void clearEntry(String key) {
      int index = ((ArrayList)this.keys).indexOf(key);
      if (index != -1) {
         SizeGroup group = (SizeGroup)((ArrayList)this.entries).get(index);
         if (group != null) {
            group.sizesA.clear();
            group.sizesC.clear();
         }

      }
   }

   /**
    * Adds each of the source group's four lists into the same list of targetKey, skipping sizes
    * already there, then overwrites the target's default size with the source's; an unknown source
    * key does nothing.
    */
   public final void copySizesTo(String key, String targetKey) {
      int index = ((ArrayList)this.keys).indexOf(key);
      if (index != -1) {
         SizeGroup group = (SizeGroup)((ArrayList)this.entries).get(index);
         if (group != null) {
            // The target is created before the loops, so it exists and receives the default size
            // even when all four source lists are empty.
            this.ensureEntry(targetKey);
            // Iterating over clones means no loop walks a list that the add calls are growing.
            Iterator iterator = ((ArrayList)group.sizesA.clone()).iterator();

            while(iterator.hasNext()) {
               Size size = (Size)iterator.next();
               this.addSizeA(targetKey, size);
            }

            iterator = ((ArrayList)group.sizesC.clone()).iterator();

            while(iterator.hasNext()) {
               Size size = (Size)iterator.next();
               this.addSizeC(targetKey, size);
            }

            iterator = ((ArrayList)group.sizesB.clone()).iterator();

            while(iterator.hasNext()) {
               Size size = (Size)iterator.next();
               this.addSizeB(targetKey, size);
            }

            iterator = ((ArrayList)group.sizesD.clone()).iterator();

            while(iterator.hasNext()) {
               Size size = (Size)iterator.next();
               this.addSizeD(targetKey, size);
            }

            this.setDefaultSize(targetKey, group.defaultSize);
         }

      }
   }

   /**
    * Opens a movie from a descriptor for metadata editing: the first 204800 bytes are sniffed and
    * anything not detected as MOV throws IllegalArgumentException, then the whole movie is parsed
    * from a second channel on the same descriptor.
    */
   public static ConfigStore openFromDescriptor(FileDescriptor descriptor) throws IOException {
      FileChannel input = null;
      ByteBuffer header;
      try {
         input = new FileInputStream(descriptor).getChannel();
         // Only this prefix is used for format detection, and its channel is closed whether or not
         // the read succeeds.
         header = ClockUtil.readBuffer(input, 204800);
      } finally {
         ClockUtil.closeQuietly(input);
      }

      Format format = JCodecUtil.detectFormatBuffer(header);
      if (format != Format.MOV) {
         throw new IllegalArgumentException("Unsupported format: " + format);
      }

      FileByteChannel channel = null;
      MP4Util.Movie movie;
      try {
         channel = new FileByteChannel(new FileInputStream(descriptor).getChannel());
         movie = MP4Util.parseFullMovieChannel(channel);
      } finally {
         if (channel != null) {
            channel.close();
         }
      }

      // findFirst takes the first meta box found under moov and findFirstPath the one at udta then
      // meta; a missing box yields an empty map, so both metadata slots are always non-null.
      MetaBox meta = (MetaBox)NodeBox.findFirst(movie.getMoov(), MetaBox.class, "meta");
      MovieBox movieBox = movie.getMoov();
      String[] path = {"udta", "meta"};
      MetaBox userMeta = (MetaBox)NodeBox.findFirstPath(movieBox, MetaBox.class, path);
      Map metaEntries = meta == null ? new HashMap<>() : meta.getKeyedMeta();
      Map userEntries = userMeta == null ? new HashMap<>() : userMeta.getItunesMeta();
      // The descriptor goes into lock, which is where relocateHeaderToEndDescriptor reads it;
      // entries stays null, so this store pairs with that method and not with relocateHeaderToEnd.
      ConfigStore store = new ConfigStore();
      store.lock = descriptor;
      store.keys = metaEntries;
      store.values = userEntries;
      return store;
   }

   /**
    * Same flow as openFromDescriptor, but reopens the file by path for the full parse and keeps
    * the File for relocateHeaderToEnd.
    */
   public static ConfigStore openFromFile(File file) throws IOException {
      FileChannel input = null;
      ByteBuffer header;
      try {
         input = new FileInputStream(file).getChannel();
         header = ClockUtil.readBuffer(input, 204800);
      } finally {
         ClockUtil.closeQuietly(input);
      }

      Format format = JCodecUtil.detectFormatBuffer(header);
      if (format != Format.MOV) {
         throw new IllegalArgumentException("Unsupported format: " + format);
      }

      FileByteChannel channel = null;
      MP4Util.Movie movie;
      try {
         channel = ClockUtil.openChannel(file);
         movie = MP4Util.parseFullMovieChannel(channel);
      } finally {
         if (channel != null) {
            channel.close();
         }
      }

      MovieBox movieBox = movie.getMoov();
      Class<MetaBox> boxType = MetaBox.class;
      String[] path = new String[2];
      path[0] = "udta";
      // path[1] is assigned inside the findFirst call, so AppStrings.metaBox serves both as the
      // box name searched here and as the second element of the path used just below.
      MetaBox meta = (MetaBox)NodeBox.findFirst(movieBox, boxType, path[1] = AppStrings.metaBox);
      MetaBox userMeta = (MetaBox)NodeBox.findFirstPath(movie.getMoov(), MetaBox.class, path);
      Map metaEntries = meta == null ? new HashMap<>() : meta.getKeyedMeta();
      Map userEntries = userMeta == null ? new HashMap<>() : userMeta.getItunesMeta();
      // Here the File goes into entries and lock stays null, the opposite split from
      // openFromDescriptor.
      ConfigStore store = new ConfigStore();
      store.entries = file;
      store.keys = metaEntries;
      store.values = userEntries;
      return store;
   }

   /**
    * Writes edited metadata back: fixMovieFile on SwitchingProvider(16) is tried first, and only
    * when it returns false is the moov box located, parsed, edited by the callback and written out
    * again through SwitchingProvider(17).
    */
   public final void relocateHeaderToEnd() throws IOException {
      MetadataEditCallback callback = new MetadataEditCallback(this, 0);
      SwitchingProvider relocating = new SwitchingProvider(17);
      File file = (File)this.entries;
      if (!(new SwitchingProvider(16)).fixMovieFile(file, callback)) {
         FileByteChannel channel = null;
         try {
            // The file is opened read-write so one channel both locates the old box and writes the
            // new one.
            FileChannel fileChannel = new RandomAccessFile(file, "rw").getChannel();
            channel = new FileByteChannel(fileChannel);
            BoxEntry location = relocating.findMoovBox(channel);
            MovieBox movie = (MovieBox)relocating.parseBox(relocating.readBoxPayload(channel, location));
            callback.apply(movie);
            // Example: a moov at offset 1000 with size 500 in a 2000-byte file ends at 1500,
            // before the end, so it is freed and the new one appended at 2000; if it ended exactly
            // at 2000 it would be overwritten in place from 1000.
            long headerSize = location.header.size;
            long offset = location.offset;
            // A header that is not at the end is blanked out and rewritten after the data.
            if (headerSize + offset < fileChannel.size()) {
               Logger.info("Relocating movie header to the end of the file.");
               // Seeking past the four-byte size field and writing the free type turns the old box
               // into free space of the same length.
               channel.seek(offset + 4L);
               channel.write(ByteBuffer.wrap(Header.FOURCC_FREE));
               channel.seek(fileChannel.size());
            } else {
               // A moov that already ends the file is written over from its own start, so an
               // edited box that grew simply extends the file.
               channel.seek(offset);
            }

            MP4Util.writeMovie(channel, movie);
         } finally {
            ClockUtil.closeQuietly(channel);
         }
      }
   }

   /**
    * Descriptor variant of relocateHeaderToEnd, with the fixMovieDescriptor attempt first and
    * separate read and write channels on the one descriptor.
    */
   public final void relocateHeaderToEndDescriptor() throws IOException {
      MetadataEditCallback callback = new MetadataEditCallback(this, 1);
      SwitchingProvider relocating = new SwitchingProvider(17);
      FileDescriptor descriptor = (FileDescriptor)this.lock;
      if (!(new SwitchingProvider(16)).fixMovieDescriptor(descriptor, callback)) {
         FileByteChannel input = null;
         FileByteChannel output = null;
         try {
            FileChannel inputChannel = new FileInputStream(descriptor).getChannel();
            input = new FileByteChannel(inputChannel);
            // Wrapping an existing descriptor in a FileOutputStream does not reopen the file, so
            // nothing is truncated and writes land on the existing bytes.
            output = new FileByteChannel(new FileOutputStream(descriptor).getChannel());
            BoxEntry location = relocating.findMoovBox(input);
            MovieBox movie = (MovieBox)relocating.parseBox(relocating.readBoxPayload(input, location));
            callback.apply(movie);
            long headerSize = location.header.size;
            long offset = location.offset;
            // A header that is not at the end is blanked out and rewritten after the data.
            if (headerSize + offset < inputChannel.size()) {
               Logger.info("Relocating movie header to the end of the file.");
               output.seek(offset + 4L);
               output.write(ByteBuffer.wrap(Header.FOURCC_FREE));
               // Moving offset to the input size lets the single seek below serve both cases:
               // append after freeing the old box, or overwrite it in place.
               offset = inputChannel.size();
            }

            output.seek(offset);
            MP4Util.writeMovie(output, movie);
         } finally {
            ClockUtil.closeQuietly(input);
            ClockUtil.closeQuietly(output);
         }
      }
   }

   /**
    * Appends the key and a fresh SizeGroup together so index i in keys always names the group at
    * index i in entries; an existing key is left as is, so each key appears once.
    */
   public final void ensureEntry(String key) {
      if (!((ArrayList)this.keys).contains(key)) {
         SizeGroup group = new SizeGroup(this);
         ((ArrayList)this.keys).add(key);
         ((ArrayList)this.entries).add(group);
      }

   }

   /**
    * Gathers the label of every null slot before failing, so one exception names all missing
    * properties; with keys and lock null the message ends with " rolloutVariant templateVersion".
    */
   public final RolloutAssignment buildAssignment() {
      String missing = "";
      if (this.keys == null) {
         missing = "" + " rolloutVariant";
      }

      if (this.values == null) {
         missing = missing + " parameterKey";
      }

      if (this.entries == null) {
         missing = missing + " parameterValue";
      }

      if (this.lock == null) {
         missing = missing + " templateVersion";
      }

      if (!missing.isEmpty()) {
         throw new IllegalStateException("Missing required properties:" + missing);
      } else {
         return new RolloutAssignment((RolloutVariant)this.keys, (String)this.values, (String)this.entries, (Long)this.lock);
      }
   }

   /**
    * Same check-all-then-build pattern as buildAssignment, for the four platform properties.
    */
   public final PlatformInfo buildPlatformInfo() {
      String missing = "";
      if (this.keys == null) {
         missing = "" + " platform";
      }

      if (this.values == null) {
         missing = missing + " version";
      }

      if (this.entries == null) {
         missing = missing + " buildVersion";
      }

      if (this.lock == null) {
         missing = missing + " jailbroken";
      }

      if (!missing.isEmpty()) {
         throw new IllegalStateException("Missing required properties:" + missing);
      } else {
         return new PlatformInfo((Integer)this.keys, (String)this.values, (String)this.entries, (Boolean)this.lock);
      }
   }

   /**
    * Copies the codes and lengths collected by addBinaryCode into a new FileStore, points its
    * value and code sources at this store, and lets build, started with three zeros, fill two
    * lists that become its table arrays.
    */
   public final FileStore buildTable() {
      int[] codes = ((IntList)this.entries).toArray();
      int[] lengths = ((IntList)this.lock).toArray();
      FileStore table = new FileStore();
      table.valueSource = this;
      table.codeSource = this;
      table.codes = codes;
      table.lengths = lengths;
      IntList builtCodes = IntList.create();
      IntList builtLengths = IntList.create();
      table.build(0, 0, 0, builtCodes, builtLengths);
      table.tableCodes = builtCodes.toArray();
      table.tableLengths = builtLengths.toArray();
      return table;
   }

   /**
    * Offers the event without suspending: a closed channel rethrows its cause, or a
    * TaskStateException when it closed without one, and a ChannelEmpty result throws
    * IllegalStateException with the ChannelStates message, both before the counter below moves.
    */
   public final void consumeResult(QueuedEvent event) {
      Object result = ((ChannelSource)this.entries).trySend(event);
      boolean closed = result instanceof ChannelClosed;
      Throwable cause = null;
      if (closed) {
         ChannelClosed closedResult;
         if (closed) {
            closedResult = (ChannelClosed)result;
         } else {
            closedResult = null;
         }

         if (closedResult != null) {
            cause = closedResult.cause;
         }

         throw rethrowUnchecked(cause == null ? new TaskStateException("Channel was closed normally") : cause);
      }

      if (result instanceof ChannelEmpty) {
         throw new IllegalStateException(ChannelStates.stateMessage.toString());
      }

      // The counter counts accepted sends; only the send that finds it at 0 launches a
      // ReceiveBlock in the keys scope, so later sends rely on that one receiver.
      if (((AtomicInteger)this.lock).getAndIncrement() == 0) {
         Intrinsics.launch((CoroutineScope)this.keys, new ReceiveBlock(this, null));
      }
   }

   /**
    * Holding the entries monitor makes each submission attach to the tail left by the previous
    * one, so callables run one after another on the keys executor. The caller gets the task that
    * runs the callable, while values moves to a TaskAdapter step after it, which the next
    * submission waits for.
    */
   public final ReviewTaskResult submitTask(Callable callable) {
      synchronized (this.entries) {
         ReviewTaskResult task = ((ReviewTaskResult)this.values).continueWithTask((Executor)this.keys, new CallbackWrapper(this, 5, callable));
         this.values = task.continueWithTask((Executor)this.keys, new TaskAdapter(this));
         return task;
      }
   }

   /**
    * Same ordering as submitTask, but the callable step is attached by queuing a
    * CompletionForwarder on the tail, with next as the task it targets; next is both returned and
    * used to build the new tail.
    */
   public final ReviewTaskResult submitCall(Callable callable) {
      synchronized (this.entries) {
         ReviewTaskResult previous = (ReviewTaskResult)this.values;
         Executor executor = (Executor)this.keys;
         CallbackWrapper step = new CallbackWrapper(this, 5, callable);
         ReviewTaskResult previousResult = (ReviewTaskResult)previous;
         ReviewTaskResult next = new ReviewTaskResult();
         CompletionForwarder listener = new CompletionForwarder(executor, step, next, 1);
         previousResult.listenerQueue.add(listener);
         // flushIfComplete covers a tail that had already finished before the listener was queued.
         previousResult.flushIfComplete();
         this.values = next.continueWithTask((Executor)this.keys, new TaskAdapter(this));
         return next;
      }
   }

   /**
    * Builds a mode-19 store with one new SizeGroup per source group, copying each list's Size
    * references without duplicates and the default size, then appends all keys in the same order
    * so keys and entries stay aligned.
    */
   public final ConfigStore copy() {
      ConfigStore copy = new ConfigStore(19);
      Iterator groups = ((ArrayList)this.entries).iterator();

      while(groups.hasNext()) {
         SizeGroup source = (SizeGroup)groups.next();
         // Each new group gets the source group's owner, not the copy, as its owner.
         SizeGroup target = new SizeGroup(source.owner);
         Iterator sizes = ((ArrayList)source.sizesA).iterator();

         Size size;
         while(sizes.hasNext()) {
            size = (Size)sizes.next();
            ArrayList sizesA = target.sizesA;
            if (!sizesA.contains(size)) {
               sizesA.add(size);
            }
         }

         sizes = ((ArrayList)source.sizesC).iterator();

         while(sizes.hasNext()) {
            size = (Size)sizes.next();
            ArrayList sizesC = target.sizesC;
            if (!sizesC.contains(size)) {
               sizesC.add(size);
            }
         }

         sizes = ((ArrayList)source.sizesB).iterator();

         while(sizes.hasNext()) {
            size = (Size)sizes.next();
            ArrayList sizesB = target.sizesB;
            if (!sizesB.contains(size)) {
               sizesB.add(size);
            }
         }

         sizes = ((ArrayList)source.sizesD).iterator();

         while(sizes.hasNext()) {
            size = (Size)sizes.next();
            ArrayList sizesD = target.sizesD;
            if (!sizesD.contains(size)) {
               sizesD.add(size);
            }
         }

         target.defaultSize = source.defaultSize;
         ((ArrayList)copy.entries).add(target);
      }

      ((ArrayList)copy.keys).addAll((ArrayList)this.keys);
      return copy;
   }

   /**
    * Runs each statement through x4_2.o, calls x4_2.v on the root scope held in entries, and
    * passes a q_2 or o_2 result to the keys v4_2 with the given scope; the last result is
    * returned, or n_2.a when no statements are given.
    */
   public final com.google.android.gms.internal.measurement.n_2 evaluateAll(ConfigStore scope, h4_2... statements) {
      com.google.android.gms.internal.measurement.n_2 result = com.google.android.gms.internal.measurement.n_2.a;

      for (h4_2 statement : statements) {
         result = com.google.android.gms.internal.measurement.x4_2.o(statement);
         com.google.android.gms.internal.measurement.x4_2.v((ConfigStore)this.entries);
         if (result instanceof com.google.android.gms.internal.measurement.q_2
               || result instanceof com.google.android.gms.internal.measurement.o_2) {
            result = ((v4_2)this.keys).A(scope, result);
         }
      }

      return result;
   }

   /**
    * Walks the block's indexes in the order z() yields them, evaluating each element in this scope
    * with the values v4_2; the first h_2 result stops the walk and is returned, and an empty block
    * returns n_2.a.
    */
   public final com.google.android.gms.internal.measurement.n_2 evaluateStatements(com.google.android.gms.internal.measurement.e_2 block) {
      com.google.android.gms.internal.measurement.n_2 result = com.google.android.gms.internal.measurement.n_2.a;
      Iterator iterator = block.z();

      while(iterator.hasNext()) {
         int index = (Integer)iterator.next();
         result = ((v4_2)this.values).A(this, block.s(index));
         if (result instanceof com.google.android.gms.internal.measurement.h_2) {
            break;
         }
      }

      return result;
   }

   public final com.google.android.gms.internal.measurement.n_2 evaluateValue(com.google.android.gms.internal.measurement.n_2 value) {
      return ((v4_2)this.values).A(this, value);
   }

   /**
    * Walks from this scope up the parent links in keys and returns the nearest binding, so a name
    * bound in both the root and a child resolves to the child's; the root is checked too before
    * the not-defined exception.
    */
   public final com.google.android.gms.internal.measurement.n_2 resolveIdentifier(String name) {
      ConfigStore scope;
      for(scope = this; !((Map)scope.entries).containsKey(name); scope = (ConfigStore)scope.keys) {
         if (scope.keys == null) {
            throw new IllegalArgumentException(String.format("%s is not defined", name));
         }
      }

      return (com.google.android.gms.internal.measurement.n_2)((Map)scope.entries).get(name);
   }

   @Override
   public final void onDestroy() {
   }

   /**
    * Each callback is forwarded to the ActionMode.Callback in keys after the handle is wrapped by
    * getOrCreateWrapper and the menu or item by wrappers built on the Context in values.
    */
   @Override
   public final boolean onActionItemClicked2(ActionModeHandle mode, MenuItem item) {
      // The item is wrapped anew on every click, while menus are reused through getOrCreateMenu.
      return ((ActionMode.Callback)this.keys).onActionItemClicked(this.getOrCreateWrapper(mode), new MenuItemWrapper((Context)this.values, (MenuItemCompat)item));
   }

   @Override
   public final boolean onCreateActionMode2(ActionModeHandle mode, MenuBuilder menu) {
      return ((ActionMode.Callback)this.keys).onCreateActionMode(this.getOrCreateWrapper(mode), this.getOrCreateMenu(menu));
   }

   @Override
   public final void onDestroyActionMode2(ActionModeHandle mode) {
      ((ActionMode.Callback)this.keys).onDestroyActionMode(this.getOrCreateWrapper(mode));
   }

   @Override
   public final boolean onPrepareActionMode2(ActionModeHandle mode, MenuBuilder menu) {
      return ((ActionMode.Callback)this.keys).onPrepareActionMode(this.getOrCreateWrapper(mode), this.getOrCreateMenu(menu));
   }

   /**
    * Same upward walk as resolveIdentifier, but returns false at the root instead of throwing.
    */
   public final boolean isDefined(String name) {
      for(ConfigStore scope = this; !((Map)scope.entries).containsKey(name); scope = (ConfigStore)scope.keys) {
         if (scope.keys == null) {
            return false;
         }
      }

      return true;
   }

   /**
    * The child shares this scope's v4_2 and sees this scope's names through its parent link, while
    * names the child defines stay invisible from here.
    */
   public final ConfigStore createChild() {
      return new ConfigStore(this, (v4_2)this.values);
   }

   /**
    * Loads lazily: once entries holds a Bundle it is returned without reading preferences again.
    * The stored text is a JSON array of objects whose n, t and v fields give the name, a type code
    * and the value as a string.
    */
   public final Bundle loadBundleFromPrefs() {
      if ((Bundle)this.entries == null) {
         String stored = ((SessionTracker)this.lock).getPreferences().getString((String)this.keys, null);
         if (stored != null) {
            try {
               Bundle bundle = new Bundle();
               JSONArray array = new JSONArray(stored);

               // Each element is parsed in its own try, so a bad element is logged and dropped
               // while the rest still load.
               for(int index = 0; index < array.length(); ++index) {
                  try {
                     JSONObject item = array.getJSONObject(index);
                     String name = item.getString("n");
                     String type = item.getString("t");
                     switch (type) {
                        case "s":
                           bundle.putString(name, item.getString("v"));
                           break;
                        case "d":
                           bundle.putDouble(name, Double.parseDouble(item.getString("v")));
                           break;
                        case "l":
                           bundle.putLong(name, Long.parseLong(item.getString("v")));
                           break;
                        // Array entries load only while the ARRAY_VALUES flag is enabled;
                        // otherwise they are skipped without a log message.
                        case "ia":
                           w9.a();
                           if (((SessionTracker)this.lock).getConfig().isEnabled(null, Attachment.ARRAY_VALUES)) {
                              JSONArray intValues = new JSONArray(item.getString("v"));
                              int length = intValues.length();
                              int[] ints = new int[length];

                              for(int position = 0; position < length; ++position) {
                                 // The text saved by Arrays.toString, such as "[4, 5]", parses
                                 // back as a JSON array to {4, 5}; optInt turns a non-numeric
                                 // element into 0.
                                 ints[position] = intValues.optInt(position);
                              }

                              bundle.putIntArray(name, ints);
                           }
                           break;
                        case "la":
                           w9.a();
                           if (((SessionTracker)this.lock).getConfig().isEnabled(null, Attachment.ARRAY_VALUES)) {
                              JSONArray longValues = new JSONArray(item.getString("v"));
                              int length = longValues.length();
                              long[] longs = new long[length];

                              for(int position = 0; position < length; ++position) {
                                 longs[position] = longValues.optLong(position);
                              }

                              bundle.putLongArray(name, longs);
                           }
                           break;
                        default:
                           ((SessionTracker)this.lock).getLogger().errorChannel.logValue(type, "Unrecognized persisted bundle type. Type");
                     }
                  } catch (JSONException | NumberFormatException readError) {
                     ((SessionTracker)this.lock).getLogger().errorChannel.logMessage("Error reading value from SharedPreferences. Value dropped");
                  }
               }

               // The bundle is cached only after the whole array parsed; an unreadable array
               // leaves entries null for the fallback below.
               this.entries = bundle;
            } catch (JSONException loadError) {
               ((SessionTracker)this.lock).getLogger().errorChannel.logMessage("Error loading bundle from SharedPreferences. Values will be lost");
            }
         }

         // With nothing stored or an unreadable array, the default Bundle object in values itself
         // becomes the cached bundle.
         if ((Bundle)this.entries == null) {
            this.entries = (Bundle)this.values;
         }
      }

      return (Bundle)this.entries;
   }

   /**
    * On response code 0 requests details for one in-app product whose id is in values; on any
    * other code logs the debug message under the tag held by the StateHolder in lock and ends the
    * connection, printing rather than throwing any failure.
    */
   @Override
   public final void onBillingSetupFinished(BillingResult result) {
      if (result.responseCode == 0) {
         BillingClient client = (BillingClient)this.keys;
         ParamsBuilder paramsBuilder = new ParamsBuilder();
         ProductBuilder productBuilder = new ProductBuilder();
         productBuilder.type = "inapp";
         // A null product id throws before any request is built.
         if ((productBuilder.productId = (String)this.values) == null) {
            throw new IllegalArgumentException("Product id must be provided.");
         }

         Object[] products = {new Product(productBuilder)};
         ListIteratorImpl sharedIterator = FixedList.SHARED_ITERATOR;
         k0_2.a(1, products);
         RegularFixedList productList = FixedList.fromArray(1, products);
         // An empty product list is rejected, and all products apart from play_pass_subs ones must
         // share one type; with the single product built here both checks pass.
         if (productList == null || productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
         }

         HashSet productTypes = new HashSet();
         FixedListIterator iterator = productList.listIterator(0);

         while(iterator.hasNext()) {
            Product product = (Product)iterator.next();
            if (!"play_pass_subs".equals(product.type)) {
               productTypes.add(product.type);
            }
         }

         if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
         }

         paramsBuilder.products = com.google.android.gms.internal.play_billing.f_2.s(productList);
         ProductDetailsParams params = new ProductDetailsParams(paramsBuilder);
         androidx.fragment.app.k_2 responseListener = new androidx.fragment.app.k_2(this);
         BillingResult billingResult;
         ArrayList details;
         // Not ready, unsupported product details, or a null result from executeAsync each log an
         // event and hand an empty details list to the listener right away.
         if (!client.isReady()) {
            billingResult = BillingResults.NOT_READY;
            client.logEvent(BillingEvents.create(2, 7, billingResult));
            details = new ArrayList();
         } else if (!client.productDetailsSupported) {
            s_2.e("BillingClient", "Querying product details is not supported.");
            billingResult = BillingResults.NOT_SUPPORTED;
            client.logEvent(BillingEvents.create(20, 7, billingResult));
            details = new ArrayList();
         } else {
            // A non-null result returns here and leaves the reply to the BillingRunnable or to the
            // TimeoutRunnable after 30000 ms, both of which get the same listener.
            if (client.executeAsync(new BillingRunnable(client, params, responseListener, 1), 30000L, new TimeoutRunnable(client, responseListener, 7), client.getHandler()) != null) {
               return;
            }

            billingResult = client.currentResult();
            client.logEvent(BillingEvents.create(25, 7, billingResult));
            details = new ArrayList();
         }

         responseListener.g(billingResult, details);
      } else {
         Log.e((String)((StateHolder)this.lock).message, "startConnection:BillingClientStateListener:onBillingSetupFinished:getDebugMessage: " + result.debugMessage);

         try {
            ((BillingClient)this.keys).endConnection();
         } catch (Exception error) {
            error.printStackTrace();
         }
      }

   }

   /**
    * Writes the bundle in the JSON form loadBundleFromPrefs reads, then caches it in entries; a
    * null bundle becomes an empty one, and an empty bundle removes the preference key instead.
    */
   public final void saveBundleToPrefs(Bundle bundle) {
      if (bundle == null) {
         bundle = new Bundle();
      }

      SharedPreferences.Editor editor = ((SessionTracker)this.lock).getPreferences().edit();
      if (bundle.size() == 0) {
         editor.remove((String)this.keys);
      } else {
         String key = (String)this.keys;
         JSONArray array = new JSONArray();

         for (String name : bundle.keySet()) {
            // Entries with null values are dropped without logging.
            Object value = bundle.get(name);
            if (value != null) {
               try {
                  JSONObject object = new JSONObject();
                  object.put("n", name);
                  w9.a();
                  // With ARRAY_VALUES off only String, Long and Double are kept; with it on, int[]
                  // and long[] are also saved as Arrays.toString text such as "[1, 2]". Any other
                  // type, Integer and Boolean included, is logged and left out.
                  if (!((SessionTracker)this.lock).getConfig().isEnabled(null, Attachment.ARRAY_VALUES)) {
                     object.put("v", String.valueOf(value));
                     if (value instanceof String) {
                        object.put("t", "s");
                        array.put(object);
                        continue;
                     }

                     if (value instanceof Long) {
                        object.put("t", "l");
                        array.put(object);
                        continue;
                     }

                     if (value instanceof Double) {
                        object.put("t", "d");
                        array.put(object);
                        continue;
                     }
                  } else {
                     if (value instanceof String) {
                        object.put("v", String.valueOf(value));
                        object.put("t", "s");
                        array.put(object);
                        continue;
                     }

                     if (value instanceof Long) {
                        object.put("v", String.valueOf(value));
                        object.put("t", "l");
                        array.put(object);
                        continue;
                     }

                     if (value instanceof int[]) {
                        object.put("v", Arrays.toString((int[])value));
                        object.put("t", TraceStrings.IA);
                        array.put(object);
                        continue;
                     }

                     if (value instanceof long[]) {
                        object.put("v", Arrays.toString((long[])value));
                        object.put("t", "la");
                        array.put(object);
                        continue;
                     }

                     if (value instanceof Double) {
                        object.put("v", String.valueOf(value));
                        object.put("t", "d");
                        array.put(object);
                        continue;
                     }
                  }

                  ((SessionTracker)this.lock).getLogger().errorChannel.logValue(value.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
               } catch (JSONException error) {
                  ((SessionTracker)this.lock).getLogger().errorChannel.logValue(error, "Cannot serialize bundle value to SharedPreferences");
               }
            }
         }

         editor.putString(key, array.toString());
      }

      // apply queues the disk write, and entries is set right after, so the next load in this
      // process returns this bundle without reparsing.
      editor.apply();
      this.entries = bundle;
   }

   /**
    * Clears the view's animation and ends its pending transition in the parent ViewGroup before
    * calling b() on the f_2 in entries.
    */
   @Override
   public final void cancelAnimation() {
      ((View)this.keys).clearAnimation();
      ((ViewGroup)this.values).endViewTransition((View)this.keys);
      ((androidx.fragment.app.f_2)this.entries).b();
   }

   /**
    * Picks the scope to write: it climbs while the name is not bound locally and an ancestor
    * defines it, so an existing binding is updated where it lives and a new name lands in this
    * scope. Example: with x bound only in the root, assigning x from a grandchild climbs to the
    * root and replaces it there.
    */
   public final void assignIdentifier(String name, com.google.android.gms.internal.measurement.n_2 value) {
      ConfigStore scope;
      for(scope = this; !((Map)scope.entries).containsKey(name); scope = (ConfigStore)scope.keys) {
         if (scope.keys == null || !((ConfigStore)scope.keys).isDefined(name)) {
            break;
         }
      }

      // A name listed in the chosen scope's lock map is left untouched, and a null value removes
      // the binding rather than storing null.
      if (!((Map)scope.lock).containsKey(name)) {
         if (value == null) {
            ((Map)scope.entries).remove(name);
            return;
         }

         ((Map)scope.entries).put(name, value);
      }

   }

   /**
    * Binds only in this scope, shadowing any parent binding, under the same lock-map and null
    * rules as assignIdentifier.
    */
   public final void defineIdentifier(String name, com.google.android.gms.internal.measurement.n_2 value) {
      if (!((Map)this.lock).containsKey(name)) {
         if (value == null) {
            ((Map)this.entries).remove(name);
            return;
         }

         ((Map)this.entries).put(name, value);
      }

   }

   /**
    * Caches one MenuWrapper per MenuBuilder in the lock map, so repeated callbacks for one menu
    * pass the same wrapper to the callback.
    */
   public final Menu getOrCreateMenu(MenuBuilder menu) {
      Menu wrapper = (Menu)((ValueMap)this.lock).getOrDefault(menu, null);
      if (wrapper == null) {
         wrapper = new MenuWrapper((Context)this.values, menu);
         ((ValueMap)this.lock).put(menu, wrapper);
      }

      return wrapper;
   }

   /**
    * Looks up an existing wrapper by identity of the handle with a linear scan, skipping null
    * slots; an unseen handle gets a new wrapper appended, so the list grows with each distinct
    * mode.
    */
   public final ActionModeWrapper getOrCreateWrapper(ActionModeHandle mode) {
      int count = ((ArrayList)this.entries).size();

      for(int index = 0; index < count; ++index) {
         ActionModeWrapper wrapper = (ActionModeWrapper)((ArrayList)this.entries).get(index);
         if (wrapper != null && wrapper.wrappedMode == mode) {
            return wrapper;
         }
      }

      ActionModeWrapper wrapper = new ActionModeWrapper((Context)this.values, mode);
      ((ArrayList)this.entries).add(wrapper);
      return wrapper;
   }

   /**
    * Merges lists A, C, B and D in that order without duplicates, then sorts with SortComparator2
    * mode 2, which is given this store. An unknown key or null group returns the values list
    * object itself, so a change to it shows up in later fallback results.
    */
   public final ArrayList getMergedSizes(String key) {
      int index = ((ArrayList)this.keys).indexOf(key);
      if (index == -1) {
         return (ArrayList)this.values;
      } else {
         SizeGroup group = (SizeGroup)((ArrayList)this.entries).get(index);
         if (group != null) {
            ArrayList merged = new ArrayList((ArrayList)group.sizesA.clone());
            Iterator iterator = ((ArrayList)group.sizesC.clone()).iterator();

            while(iterator.hasNext()) {
               Size size = (Size)iterator.next();
               if (!merged.contains(size)) {
                  merged.add(size);
               }
            }

            iterator = ((ArrayList)group.sizesB.clone()).iterator();

            while(iterator.hasNext()) {
               Size size = (Size)iterator.next();
               if (!merged.contains(size)) {
                  merged.add(size);
               }
            }

            iterator = ((ArrayList)group.sizesD.clone()).iterator();

            while(iterator.hasNext()) {
               Size size = (Size)iterator.next();
               if (!merged.contains(size)) {
                  merged.add(size);
               }
            }

            Collections.sort(merged, new SortComparator2(2, this));
            return merged;
         } else {
            return (ArrayList)this.values;
         }
      }
   }

   /**
    * Returns a clone, so changing the result leaves the group untouched; an unknown key or null
    * group returns the values list object itself. The B, C and D getters follow the same pattern.
    */
   public final ArrayList getSizesA(String key) {
      int index = ((ArrayList)this.keys).indexOf(key);
      if (index == -1) {
         return (ArrayList)this.values;
      } else {
         SizeGroup group = (SizeGroup)((ArrayList)this.entries).get(index);
         return group != null ? (ArrayList)group.sizesA.clone() : (ArrayList)this.values;
      }
   }

   public final ArrayList getSizesB(String key) {
      int index = ((ArrayList)this.keys).indexOf(key);
      if (index == -1) {
         return (ArrayList)this.values;
      } else {
         SizeGroup group = (SizeGroup)((ArrayList)this.entries).get(index);
         return group != null ? (ArrayList)group.sizesB.clone() : (ArrayList)this.values;
      }
   }

   public final ArrayList getSizesC(String key) {
      int index = ((ArrayList)this.keys).indexOf(key);
      if (index == -1) {
         return (ArrayList)this.values;
      } else {
         SizeGroup group = (SizeGroup)((ArrayList)this.entries).get(index);
         return group != null ? (ArrayList)group.sizesC.clone() : (ArrayList)this.values;
      }
   }

   public final ArrayList getSizesD(String key) {
      int index = ((ArrayList)this.keys).indexOf(key);
      if (index == -1) {
         return (ArrayList)this.values;
      } else {
         SizeGroup group = (SizeGroup)((ArrayList)this.entries).get(index);
         return group != null ? (ArrayList)group.sizesD.clone() : (ArrayList)this.values;
      }
   }

   /**
    * Example: with keys ["all", "back"], getSizeFor("front") returns the default of the all group.
    * With neither key present the result is Size(-1, -1), and Size(-2, -2) marks an index whose
    * group is null.
    */
   public final Size getSizeFor(String key) {
      // An "all" entry overrides any per-key entry.
      int index = ((ArrayList)this.keys).indexOf("all");
      if (index == -1) {
         index = ((ArrayList)this.keys).indexOf(key);
      }

      if (index == -1) {
         return new Size(-1, -1);
      } else {
         SizeGroup group = (SizeGroup)((ArrayList)this.entries).get(index);
         return group != null ? group.defaultSize : new Size(-2, -2);
      }
   }

   /**
    * Leaves every slot null; openFromDescriptor and openFromFile fill the slots they need
    * themselves.
    */
   public ConfigStore() {
   }

   /**
    * ensureEntry runs first, so indexOf always finds the key; the size is appended only if no
    * equal Size, same width and height, is already in list A.
    */
   public final void addSizeA(String key, Size size) {
      this.ensureEntry(key);
      int index = ((ArrayList)this.keys).indexOf(key);
      if (index != -1) {
         SizeGroup group = (SizeGroup)((ArrayList)this.entries).get(index);
         if (group != null) {
            ArrayList sizes = group.sizesA;
            if (!sizes.contains(size)) {
               sizes.add(size);
            }
         }

      }
   }

   public final void addSizeAB(String key, Size size) {
      this.addSizeA(key, size);
      this.addSizeB(key, size);
   }

   public final void addSizeAC(String key, Size size) {
      this.addSizeA(key, size);
      this.addSizeC(key, size);
   }

   public final void addSizeB(String key, Size size) {
      this.ensureEntry(key);
      int index = ((ArrayList)this.keys).indexOf(key);
      if (index != -1) {
         SizeGroup group = (SizeGroup)((ArrayList)this.entries).get(index);
         if (group != null) {
            ArrayList sizes = group.sizesB;
            if (!sizes.contains(size)) {
               sizes.add(size);
            }
         }

      }
   }

   public final void addSizeC(String key, Size size) {
      this.ensureEntry(key);
      int index = ((ArrayList)this.keys).indexOf(key);
      if (index != -1) {
         SizeGroup group = (SizeGroup)((ArrayList)this.entries).get(index);
         if (group != null) {
            ArrayList sizes = group.sizesC;
            if (!sizes.contains(size)) {
               sizes.add(size);
            }
         }

      }
   }

   public final void addSizeCD(String key, Size size) {
      this.addSizeC(key, size);
      this.addSizeD(key, size);
   }

   public final void addSizeD(String key, Size size) {
      this.ensureEntry(key);
      int index = ((ArrayList)this.keys).indexOf(key);
      if (index != -1) {
         SizeGroup group = (SizeGroup)((ArrayList)this.entries).get(index);
         if (group != null) {
            ArrayList sizes = group.sizesD;
            if (!sizes.contains(size)) {
               sizes.add(size);
            }
         }

      }
   }

   public final void addSizeEverywhere(String key, Size size) {
      this.addSizeA(key, size);
      this.addSizeC(key, size);
      this.addSizeB(key, size);
      this.addSizeD(key, size);
   }

   /**
    * Duplicates within the array collapse as well: {1920x1080, 1920x1080, 1280x720} adds at most
    * two sizes to list A.
    */
   public final void addSizesA(String key, Size[] sizes) {
      this.ensureEntry(key);
      int index = ((ArrayList)this.keys).indexOf(key);
      if (index != -1) {
         SizeGroup group = (SizeGroup)((ArrayList)this.entries).get(index);
         if (group != null) {
            for (Size size : sizes) {
               ArrayList list = group.sizesA;
               if (!list.contains(size)) {
                  list.add(size);
               }
            }
         }

      }
   }

   public final void addSizesAB(String key, Size[] sizes) {
      this.addSizesA(key, sizes);
      this.addSizesB(key, sizes);
   }

   public final void addSizesB(String key, Size[] sizes) {
      this.ensureEntry(key);
      int index = ((ArrayList)this.keys).indexOf(key);
      if (index != -1) {
         SizeGroup group = (SizeGroup)((ArrayList)this.entries).get(index);
         if (group != null) {
            for (Size size : sizes) {
               ArrayList list = group.sizesB;
               if (!list.contains(size)) {
                  list.add(size);
               }
            }
         }

      }
   }

   public final void addSizesC(String key, Size[] sizes) {
      this.ensureEntry(key);
      int index = ((ArrayList)this.keys).indexOf(key);
      if (index != -1) {
         SizeGroup group = (SizeGroup)((ArrayList)this.entries).get(index);
         if (group != null) {
            for (Size size : sizes) {
               ArrayList list = group.sizesC;
               if (!list.contains(size)) {
                  list.add(size);
               }
            }
         }

      }
   }

   public final void addSizesCD(String key, Size[] sizes) {
      this.addSizesC(key, sizes);
      this.addSizesD(key, sizes);
   }

   public final void addSizesD(String key, Size[] sizes) {
      this.ensureEntry(key);
      int index = ((ArrayList)this.keys).indexOf(key);
      if (index != -1) {
         SizeGroup group = (SizeGroup)((ArrayList)this.entries).get(index);
         if (group != null) {
            for (Size size : sizes) {
               ArrayList list = group.sizesD;
               if (!list.contains(size)) {
                  list.add(size);
               }
            }
         }

      }
   }

   public final void addSizesEverywhere(String key, Size[] sizes) {
      this.addSizesA(key, sizes);
      this.addSizesC(key, sizes);
      this.addSizesB(key, sizes);
      this.addSizesD(key, sizes);
   }

   /**
    * Only three properties are required; lock is passed through as the fourth value and may be
    * null.
    */
   public final MemoryRegion buildMemoryRegion() {
      String missing = "";
      if (this.keys == null) {
         missing = "" + " baseAddress";
      }

      if (this.values == null) {
         missing = missing + " size";
      }

      if (this.entries == null) {
         missing = missing + " name";
      }

      if (!missing.isEmpty()) {
         throw new IllegalStateException("Missing required properties:" + missing);
      } else {
         return new MemoryRegion((Long)this.keys, (Long)this.values, (String)this.entries, (String)this.lock);
      }
   }

   /**
    * Same check-all-then-build pattern as the other builders; the label for a null values slot is
    * AppStrings.PidSuffix, appended with concat.
    */
   public final ProcessInfo buildProcessInfo() {
      String missing = "";
      if (this.keys == null) {
         missing = "" + " processName";
      }

      if (this.values == null) {
         missing = missing.concat(app.coroutine.strings.AppStrings.PidSuffix);
      }

      if (this.entries == null) {
         missing = missing + " importance";
      }

      if (this.lock == null) {
         missing = missing + " defaultProcess";
      }

      if (!missing.isEmpty()) {
         throw new IllegalStateException("Missing required properties:" + missing);
      } else {
         return new ProcessInfo((String)this.keys, (Integer)this.values, (Integer)this.entries, (Boolean)this.lock);
      }
   }

   /**
    * Creates the key if needed and replaces its default without comparison; a null size is stored
    * as given and then returned by getSizeFor for that key.
    */
   public final void setDefaultSize(String key, Size size) {
      this.ensureEntry(key);
      int index = ((ArrayList)this.keys).indexOf(key);
      if (index != -1) {
         SizeGroup group = (SizeGroup)((ArrayList)this.entries).get(index);
         if (group != null) {
            group.defaultSize = size;
         }

      }
   }

   // Lets a checked Throwable pass through a method that does not declare it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
