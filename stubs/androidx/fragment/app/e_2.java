// Stand-in for androidx.fragment's FragmentController: holds the activity's fragment host in e.
package androidx.fragment.app;

public class e_2 {
    public final u_2 e;

    public e_2(final u_2 host) {
        this.e = host;
    }
}
