// Stand-in for android.arch.lifecycle:viewmodel, which no registry here serves: only what the
// support library's fragments load.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
