/*
 * Stateless converter shared through one instance that turns request data into a response via
 * ResponseSerializer.create.
 */
package unnamed;

public final class SingletonConverter implements ResponseConverter {

    public static final SingletonConverter INSTANCE = new SingletonConverter();

    public static ResponseConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public Object convert(RequestData data) {
        return ResponseSerializer.create(data);
    }
}
