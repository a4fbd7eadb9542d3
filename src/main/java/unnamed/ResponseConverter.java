package unnamed;

public interface ResponseConverter {
    Object convert(RequestData data);
}
