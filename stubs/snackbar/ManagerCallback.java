// Stand-in for material's SnackbarManager.Callback: one bar's record with the manager.
package snackbar;

public final class ManagerCallback {
    /** The bar's timeout is paused. */
    public boolean paused;
}
