// Stand-in for androidx.fragment's FragmentManager: holds the fragments of an activity, or the child
// fragments of a parent fragment, and brings each to the state its host has reached.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentManager {
    public final u_2 host;
    public final Fragment parent;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    /** 0 none, 1 created, 2 activity created (views made), 3 resumed. */
    public int state;

    public FragmentManager(final u_2 host, final Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    /** The fragment with this id, or null. */
    public Fragment w(final int id) {
        for (final Fragment fragment : fragments) {
            // Matches only id, which e never sets, while androidx gives a fragment added to a
            // container that container's id as its id too.
            if (fragment.id == id) {
                return fragment;
            }
        }
        return null;
    }

    /** The fragment with this tag, or null. */
    public Fragment x(final String tag) {
        for (final Fragment fragment : fragments) {
            if (tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    void add(final Fragment fragment) {
        fragment.manager = this;
        fragment.n = true;
        fragments.add(fragment);
        fragment.moveTo(state);
    }

    void remove(final Fragment fragment) {
        fragment.n = false;
        fragments.remove(fragment);
        fragment.moveTo(0);
    }

    void dispatch(final int newState) {
        state = newState;
        for (final Fragment fragment : new ArrayList<>(fragments)) {
            fragment.moveTo(newState);
        }
    }
}
