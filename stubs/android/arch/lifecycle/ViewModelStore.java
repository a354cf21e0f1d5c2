// Stand-in for android.arch.lifecycle:viewmodel, which no registry here serves: only what the
// support library's fragments load. No view models are kept, so there is nothing to clear.
package android.arch.lifecycle;

public class ViewModelStore {
    public ViewModelStore() {
    }

    public final void clear() {
    }
}
