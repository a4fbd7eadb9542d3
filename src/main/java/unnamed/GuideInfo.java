package unnamed;

// Stands in for the newbie-guide library's handle on a shown guide.
public interface GuideInfo {
}
