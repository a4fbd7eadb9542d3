package unnamed;

public class ResponseSerializer {
    public final RequestData data;

    public ResponseSerializer(RequestData data) {
        this.data = data;
    }

    public static ResponseSerializer create(RequestData data) {
        return new ResponseSerializer(data);
    }
}
