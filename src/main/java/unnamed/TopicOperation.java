package unnamed;

/** A pending topic operation, kept as "operation!topic". */
public class TopicOperation {
    public final String operation;
    public final String topic;

    public TopicOperation(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
    }

    /** Null for null, empty or malformed text. */
    public static TopicOperation parse(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split("!", -1);
        if (parts.length != 2 || parts[0].isEmpty() || parts[1].isEmpty()) {
            return null;
        }
        return new TopicOperation(parts[0], parts[1]);
    }

    public String serialize() {
        return operation + "!" + topic;
    }
}
