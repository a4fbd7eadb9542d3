package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

/** TopicStore assists in storing and retrieving pending topic operations. */
public final class TopicStore {

  /**
   * Preference key under which the pending operation queue is stored.
   */
  private static final String TOPIC_OPERATION_QUEUE = "topic_operation_queue";
  private static final String TOPIC_OPERATION_SEPARATOR = ",";

  /** Weakly cached shared instance. */
  public static WeakReference<TopicStore> cachedInstance = null;

  public final SharedPreferences preferences;

  public TopicOperationQueue topicQueue;

  public final Executor executor;

  public TopicStore(SharedPreferences preferences, Executor executor) {
    this.executor = executor;
    this.preferences = preferences;
  }

  /**
   * Fetches a singleton TopicStore for use.
   *
   * @param context any convenient context in the application
   * @param executor an {@link Executor} handed to the operation queue
   */
  public static synchronized TopicStore getInstance(Context context, Executor executor) {
    // The weak cache lets an unused store be collected. A new store rebuilds its queue from the
    // same preferences file, so pending operations are kept.
    TopicStore store = null;
    if (cachedInstance != null) {
      store = cachedInstance.get();
    }
    if (store == null) {
      SharedPreferences prefs =
          context.getSharedPreferences(
              /* name= */ "com.google.android.gms.appid", Context.MODE_PRIVATE);
      store = new TopicStore(prefs, executor);
      // The queue must exist before the store is shared, because getNextOperation and
      // enqueueOperation use it directly.
      store.initQueue();
      cachedInstance = new WeakReference<>(store);
    }
    return store;
  }

  /**
   * Rebuilds the queue from preferences and replaces the in-memory one.
   */
  public final synchronized void initQueue() {
    topicQueue =
        TopicOperationQueue.create(
            preferences, TOPIC_OPERATION_QUEUE, TOPIC_OPERATION_SEPARATOR, executor);
  }

  /**
   * Gets the next operation from the store.
   *
   * @return the next TopicOperation in the queue
   */
  public final synchronized TopicOperation getNextOperation() {
    // All queue access runs under the store's lock.
    String operationStr = topicQueue.getNext();
    return TopicOperation.parse(operationStr);
  }

  /**
   * Adds a operation to the store.
   *
   * @param operation the pending TopicOperation to store
   * @return the result of adding the serialized operation to the queue
   */
  public final synchronized boolean enqueueOperation(TopicOperation operation) {
    return topicQueue.add(operation.serialize());
  }
}
