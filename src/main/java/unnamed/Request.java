package unnamed;

public class Request {
    public Object value;
}
