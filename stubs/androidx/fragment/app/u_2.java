// Stand-in for androidx.fragment's FragmentHostCallback: the hosting activity and its FragmentManager C.
package androidx.fragment.app;

public class u_2 {
    public final FragmentActivity activity;
    public final FragmentManager C;

    public u_2(final FragmentActivity activity) {
        this.activity = activity;
        this.C = new FragmentManager(this, null);
    }
}
