package unnamed;

public interface ResultCallback {
    void handle(Object value);
}
