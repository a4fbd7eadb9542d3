/*
 * One shared instance, made eagerly; stop has nothing to cancel and returns at once.
 */
package unnamed;

/** Render jobs of the editor: AutoBgContainerView renders at once, so none is ever pending. */
public class FilterTaskManager {
    private static final FilterTaskManager instance = new FilterTaskManager();

    public static FilterTaskManager getInstance() {
        return instance;
    }

    public void stop() {
    }
}
