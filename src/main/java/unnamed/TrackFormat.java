package unnamed;

public interface TrackFormat {
}
