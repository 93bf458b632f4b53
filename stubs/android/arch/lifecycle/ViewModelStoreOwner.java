// Stand-in for the interface of android.arch.lifecycle:viewmodel (not served) that the support
// library's activities and fragments implement.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {

    ViewModelStore getViewModelStore();
}
