// Stand-in for androidx.fragment's FragmentActivity: inflates the <fragment> tag of its layouts into
// its FragmentManager and drives its fragments with its own lifecycle.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FragmentActivity extends Activity {
    private static final int[] FRAGMENT_ATTRS = {android.R.attr.name, android.R.attr.id};

    public final e_2 t = new e_2(new u_2(this));

    @Override
    public View onCreateView(final View parent, final String name, final Context context, final AttributeSet attrs) {
        if (!"fragment".equals(name)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        // Reads only android:name and android:id, unlike androidx, which also takes the class and
        // android:tag attributes.
        final TypedArray values = context.obtainStyledAttributes(attrs, FRAGMENT_ATTRS);
        final Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(values.getString(0)).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        fragment.id = values.getResourceId(1, View.NO_ID);
        values.recycle();
        t.e.C.add(fragment);
        fragment.createView((ViewGroup) parent);
        fragment.H.setId(fragment.id);
        return fragment.H;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        t.e.C.dispatch(1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        t.e.C.dispatch(2);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        t.e.C.dispatch(3);
    }

    @Override
    protected void onPause() {
        t.e.C.dispatch(2);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        t.e.C.dispatch(0);
        super.onDestroy();
    }
}
