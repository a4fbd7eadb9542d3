package unnamed;

public interface TrackGroup {
}
