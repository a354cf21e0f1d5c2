// Stand-in for android.arch.lifecycle:viewmodel, which no registry here serves: only what the
// support library's loaders call. A ViewModelStore keeps it until the store is cleared.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
