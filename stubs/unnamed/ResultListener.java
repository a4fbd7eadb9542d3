// Stands in for the billing library's request listener.
package unnamed;

public interface ResultListener<R> {
    void onSuccess(R result);

    void onError(int code, Exception e);
}
