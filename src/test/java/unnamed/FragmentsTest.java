/*
 * Exercises several small helpers under Robolectric: a weighted sliding percentile, a default
 * track selector, a media service's binder routing, a callback runnable, a timeout canceller, a
 * listener-notifying component, a converter, and singleton helpers reached through INSTANCE. Each
 * test builds its inputs, calls the helper once or a few times and checks the results directly.
 * The only state shared between tests is the system property set in kotlinHelpers, which that test
 * clears before it ends.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.IBinder;

import androidx.media2.exoplayer.external.Format;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {
    @Test
    public void percentileAndTrackSelection() {
        SlidingPercentile p = new SlidingPercentile(10);
        // With no samples added yet, the percentile is expected to be NaN rather than zero.
        assertTrue(Float.isNaN(p.percentile(0.5f)));
        p.addSample(4, 1f);
        p.addSample(5, 3f);
        p.addSample(3, 2f);
        // The total weight is the sum of the sample weights: 4 + 5 + 3 = 10.
        assertEquals(10, p.totalWeight);
        // The expected values follow if samples are ordered by value: 1f has weight 4, 2f weight
        // 3, 3f weight 5. Half of 10 is 5, and the running weight is 4 after 1f and 7 after 2f, so
        // the median is 2f. The full weight of 10 is only reached at 3f.
        assertEquals(2f, p.percentile(0.5f), 0f);
        assertEquals(3f, p.percentile(1f), 0f);

        Format low = new Format();
        low.bitrate = 100;
        Format high = new Format();
        high.bitrate = 800;
        Format[] formats = {low, high};
        // With a null output array, the default selector is expected to allocate one, and the
        // values are the format bitrates in order.
        assertArrayEquals(new int[]{100, 800}, TrackSelector.DEFAULT.select(formats, Collections.emptyList(), new TrackGroup[0], null));
        int[] values = new int[2];
        // A supplied array of the right length is expected to be filled and returned as the very
        // same object.
        assertSame(values, TrackSelector.DEFAULT.select(formats, Collections.emptyList(), new TrackGroup[0], values));
        assertEquals(800, values[1]);
    }

    @Test
    public void servicesCallbacksAndConverters() throws Exception {
        LibraryService service = Robolectric.setupService(LibraryService.class);
        // Both media2 session action strings are expected to get the same binder, and any other
        // action gets null.
        IBinder binder = service.onBind(new Intent("androidx.media2.session.MediaLibraryService"));
        assertNotNull(binder);
        assertSame(binder, service.onBind(new Intent("androidx.media2.session.MediaSessionService")));
        assertNull(service.onBind(new Intent("other")));

        Request request = new Request();
        request.value = "v";
        Object[] got = new Object[1];
        // The callback runs on its own thread, and join makes its write to got visible before the
        // assertion reads it.
        Thread thread = new Thread(new CallbackRunnable(value -> got[0] = value, request));
        thread.start();
        thread.join();
        assertEquals("v", got[0]);

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // A one-hour no-op task never fires during the test, so only the completion listener can
        // cancel it.
        ScheduledFuture<?> timeout = executor.schedule(() -> { }, 1, TimeUnit.HOURS);
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        // Runnable::run as the executor runs the listener on the thread that calls setResult, so
        // the check right after it needs no waiting.
        source.getTask().addOnCompleteListener(Runnable::run, new FutureCanceller(timeout));
        assertFalse(timeout.isCancelled());
        source.setResult("done");
        assertTrue(timeout.isCancelled());
        // shutdownNow stops the scheduler thread so it does not outlive the test.
        executor.shutdownNow();

        List<String> calls = new ArrayList<>();
        ContextComponent component = new ContextComponent(RuntimeEnvironment.getApplication()) { };
        // This notify happens before any listener is set, so it must not throw and records
        // nothing, because only the proxy installed below adds to calls.
        component.notifyStart();
        // A dynamic proxy implements every listener method in one handler. It records the method
        // name plus whether the first argument is this component, so an entry like onStarttrue
        // checks both the callback and the call order.
        component.setListener((ContextComponent.ComponentListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ContextComponent.ComponentListener.class}, (proxy, m, args) -> calls.add(m.getName() + (args[0] == component))));
        component.notifyStart();
        component.notifyStop();
        component.notifyFinish();
        component.notifyReady();
        assertEquals(Arrays.asList("onStarttrue", "onStoptrue", "onFinishtrue", "onReadytrue"), calls);

        RequestData data = new RequestData();
        // The converter is expected to wrap the given object in a ResponseSerializer that holds
        // the same instance.
        Object out = SingletonConverter.getInstance().convert(data);
        assertSame(data, ((ResponseSerializer) out).data);
    }

    /**
     * Implements both interfaces so that toBoxedClass can be given a class chosen by each
     * assertion.
     */
    static class Ref implements ClassReference<Object>, ClassContainer {
        final Class<?> type;

        Ref(Class<?> type) {
            this.type = type;
        }

        @Override
        public Class<?> getJavaType() {
            return type;
        }
    }

    @Test
    public void kotlinHelpers() {
        // A primitive type maps to its wrapper class, and a reference type comes back unchanged.
        assertEquals(Integer.class, PrimitiveClasses.INSTANCE.toBoxedClass(new Ref(int.class)));
        assertEquals(String.class, PrimitiveClasses.INSTANCE.toBoxedClass(new Ref(String.class)));

        String[] array = {"a", "b"};
        // asList is expected to be a view over the array: a write through the list changes
        // array[0], and the size stays fixed at 2.
        List<String> list = ArrayUtils.asList(array);
        list.set(0, "z");
        assertEquals("z", array[0]);
        assertEquals(2, list.size());

        System.setProperty("unnamed.flag", "TRUE");
        // TRUE reads as true, so the match ignores case.
        assertTrue(BooleanPropertyReader.INSTANCE.readBoolean("unnamed.flag", false));
        System.setProperty("unnamed.flag", "yes");
        // Any other present value, such as yes, gives false, not the default.
        assertFalse(BooleanPropertyReader.INSTANCE.readBoolean("unnamed.flag", true));
        // Clearing the property tests the default path and also leaves no state behind for other
        // tests.
        System.clearProperty("unnamed.flag");
        assertTrue(BooleanPropertyReader.INSTANCE.readBoolean("unnamed.flag", true));

        // The message is the cause's toString: the class name, a colon, then the cause's message.
        assertEquals("java.io.IOException: disk", new WrappedException(new IOException("disk")).getMessage());
    }
}
