// Stand-in for the class of android.arch.lifecycle:viewmodel (not served) that the support
// library creates and clears; this app keeps no view models, so there is nothing to hold.
package android.arch.lifecycle;

public class ViewModelStore {

    /**
     * Does nothing; the real store clears its models.
     */
    public final void clear() {
    }
}
