package android.support.v4.a;

import android.app.FragmentTransaction;

/** Stand-in for the support library's FragmentTransaction, under its shrunk name: hands on to the framework's. */
public class s {
    private final FragmentTransaction transaction;

    public s(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** add. */
    public s a(int containerViewId, i fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    /** show. */
    public s b(i fragment) {
        transaction.show(fragment);
        return this;
    }

    /** hide. */
    public s c(i fragment) {
        transaction.hide(fragment);
        return this;
    }

    /** commit. */
    public int b() {
        return transaction.commit();
    }
}
