// Stand-in for androidx.fragment's BackStackRecord: one add (1) or replace (2) of a fragment,
// committed at once.
package androidx.fragment.app;

import java.util.ArrayList;

public class BackStackRecord {
    public final FragmentManager manager;
    /** Added to the back stack. */
    public boolean g;
    /** May be added to the back stack. */
    public boolean h = true;
    /** The back stack entry's name. */
    public String i;
    public Fragment fragment;
    public int op;

    public BackStackRecord(final FragmentManager manager) {
        this.manager = manager;
    }

    public void e(final int containerId, final Fragment fragment, final String tag, final int op) {
        this.fragment = fragment;
        this.op = op;
        fragment.containerId = containerId;
        fragment.tag = tag;
    }

    /**
     * Runs the transaction at once and ignores allowStateLoss, unlike androidx, where a commit is
     * queued and runs later on the main thread.
     */
    public void d(final boolean allowStateLoss) {
        if (op == 2) {
            for (final Fragment old : new ArrayList<>(manager.fragments)) {
                if (old.containerId == fragment.containerId) {
                    manager.remove(old);
                }
            }
        }
        manager.add(fragment);
    }
}
