// Stand-in for androidx TransitionManager under its second name: the same class as TransitionManager.
package unnamed;

public class SceneTransitions extends TransitionManager {
}
