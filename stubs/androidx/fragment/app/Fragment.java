// Stand-in for androidx.fragment's Fragment: the plain lifecycle, driven by its FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** Set by every lifecycle method, as the overrides do. */
    public boolean F;
    /** The fragment's view. */
    public View H;
    /** The parent fragment, or null. */
    public Fragment x;
    /** The host while attached. */
    public u_2 v;
    /** Added to a manager. */
    public boolean n;
    public int id;
    public String tag;
    public int containerId;
    public FragmentManager manager;
    public FragmentManager child;
    public int state;

    /** Attach. */
    public void s(final Context context) {
        F = true;
    }

    /** Create. */
    public void t(final Bundle savedInstanceState) {
        F = true;
    }

    /** Create the view. */
    public View u(final LayoutInflater inflater, final ViewGroup container) {
        return null;
    }

    /** View created. */
    public void E(final View view, final Bundle savedInstanceState) {
    }

    /** Activity created. */
    public void q() {
        F = true;
    }

    /** Resume. */
    public void A() {
        F = true;
    }

    /** Pause. */
    public void z() {
        F = true;
    }

    /** Destroy. */
    public void v() {
        F = true;
    }

    /** Detach. */
    public void x() {
        F = true;
    }

    public final FragmentActivity h() {
        return v == null ? null : v.activity;
    }

    /** The child fragment manager. */
    public final FragmentManager i() {
        if (child == null) {
            child = new FragmentManager(v, this);
            child.state = state;
        }
        return child;
    }

    public final Context j() {
        return h();
    }

    void createView(final ViewGroup container) {
        H = u(LayoutInflater.from(h()), container);
        if (H != null) {
            E(H, null);
        }
    }

    final void moveTo(final int target) {
        if (state < 1 && target >= 1) {
            v = manager.host;
            x = manager.parent;
            // No override is checked for a super call here, unlike androidx, which throws
            // SuperNotCalledException when the flag stays unset.
            s(v.activity);
            t(null);
            state = 1;
            dispatchChild(1);
        }
        if (state < 2 && target >= 2) {
            if (H == null) {
                // Only child fragments name a container, which lies in the parent's view.
                final ViewGroup container = containerId == 0 ? null : (ViewGroup) x.H.findViewById(containerId);
                createView(container);
                if (container != null && H != null) {
                    container.addView(H);
                }
            }
            q();
            state = 2;
            dispatchChild(2);
        }
        // Goes straight from activity-created to resume and back, so no onStart, onStop or
        // onDestroyView ever runs, unlike androidx.
        if (state < 3 && target >= 3) {
            A();
            state = 3;
            dispatchChild(3);
        }
        if (state > 2 && target < 3) {
            dispatchChild(2);
            z();
            state = 2;
        }
        if (state > 0 && target < 1) {
            dispatchChild(0);
            if (H != null && H.getParent() instanceof ViewGroup) {
                ((ViewGroup) H.getParent()).removeView(H);
            }
            v();
            x();
            v = null;
            state = 0;
        }
    }

    private void dispatchChild(final int newState) {
        if (child != null) {
            child.dispatch(newState);
        }
    }
}
