/*
 * Tests two file-backed stores against the Robolectric app's files: a JSON model store and a queue
 * of topic operations. Both are reached through a static instance cache, which each test resets so
 * it starts from a fresh store. Resetting the cache again mid-test forces the next store to read
 * its state back from the file.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;

import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void jsonFileStoreWritesReadsDeletesAndRejectsBrokenFiles() throws Exception {
        // With the cache cleared, getInstance builds a new store for this file name.
        JsonFileStore.instanceCache.clear();
        JsonFileStore store = JsonFileStore.getInstance(ctx, "model.json");
        assertNull(store.read());
        store.write(new JsonModel(new JSONObject().put("name", "a").put("n", 2)));
        assertSame(store, JsonFileStore.getInstance(ctx, "model.json"));
        assertEquals(2, store.read().json.getInt("n"));
        // Mode 0 is Context.MODE_PRIVATE, which replaces the file. Here it writes invalid JSON
        // behind the store's back, and read is then expected to give null rather than throw.
        try (FileOutputStream out = ctx.openFileOutput("model.json", 0)) {
            out.write("{broken".getBytes());
        }
        assertNull(store.read());
        store.delete();
        assertFalse(ctx.getFileStreamPath("model.json").exists());
        assertNull(store.read());
    }

    @Test
    public void topicOperationsComeBackInOrderFromANewStore() {
        TopicStore.cachedInstance = null;
        // Runnable::run runs any task given to this executor on the calling thread.
        TopicStore store = TopicStore.getInstance(ctx, Runnable::run);
        assertTrue(store.enqueueOperation(new TopicOperation("S", "news")));
        assertTrue(store.enqueueOperation(new TopicOperation("U", "sport")));
        // A topic containing a comma is refused and never queued; the later reads find only two
        // entries.
        assertFalse(store.enqueueOperation(new TopicOperation("S", "a,b")));
        TopicStore.cachedInstance = null;
        TopicStore again = TopicStore.getInstance(ctx, Runnable::run);
        assertNotSame(store, again);
        // Taking the first operation also removes it from storage: the third reloaded store starts
        // at sport and is then empty.
        TopicOperation first = again.getNextOperation();
        assertEquals("S", first.operation);
        assertEquals("news", first.topic);
        TopicStore.cachedInstance = null;
        TopicStore third = TopicStore.getInstance(ctx, Runnable::run);
        assertEquals("sport", third.getNextOperation().topic);
        assertNull(third.getNextOperation());
        assertNull(TopicOperation.parse("broken"));
    }
}
