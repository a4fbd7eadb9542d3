package unnamed;

// Stands in for the doodle library's pen type.
public interface PenType {
}
