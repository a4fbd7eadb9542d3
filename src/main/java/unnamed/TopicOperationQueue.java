package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** A queue of texts kept in preferences under one key, joined by the separator. */
public class TopicOperationQueue {
    public final ArrayDeque<String> items = new ArrayDeque<>();
    public final SharedPreferences preferences;
    public final String key;
    public final String separator;
    public final Executor executor;

    public TopicOperationQueue(SharedPreferences preferences, String key, String separator, Executor executor) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
        this.executor = executor;
    }

    public static TopicOperationQueue create(SharedPreferences preferences, String key, String separator, Executor executor) {
        TopicOperationQueue queue = new TopicOperationQueue(preferences, key, separator, executor);
        for (String item : TextUtils.split(preferences.getString(key, ""), separator)) {
            if (!item.isEmpty()) {
                queue.items.add(item);
            }
        }
        return queue;
    }

    /** Takes the head off the queue; null when empty. */
    public synchronized String getNext() {
        String item = items.poll();
        if (item != null) {
            save();
        }
        return item;
    }

    public synchronized boolean add(String item) {
        if (TextUtils.isEmpty(item) || item.contains(separator)) {
            return false;
        }
        items.add(item);
        save();
        return true;
    }

    public final void save() {
        String text = TextUtils.join(separator, items);
        executor.execute(() -> preferences.edit().putString(key, text).commit());
    }
}
