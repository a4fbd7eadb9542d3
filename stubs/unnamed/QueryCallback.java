// Stands in for the billing library's empty request listener.
package unnamed;

public abstract class QueryCallback<T> implements ResultListener<T> {
    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(int code, Exception e) {
    }
}
