// Stand-in for material's BaseTransientBottomBar: the bar with its manager callback.
package snackbar;

public class TransientBar {
    public final ManagerCallback managerCallback = new ManagerCallback();
}
