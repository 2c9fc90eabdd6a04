package android.support.v7.app;

import android.app.Activity;
import android.support.v4.a.n;

/**
 * Stand-in for the support library's AppCompatActivity, under its shrunk name: a framework
 * Activity whose fragment manager is handed on from the framework.
 */
public class c extends Activity {

    /** The fragment manager of this activity. */
    public n e() {
        return new n(getFragmentManager());
    }
}
