// Stand-in for android.arch.lifecycle:livedata, which no registry here serves: only what the
// support library's loaders load. It holds the last value; nothing observes it here.
package android.arch.lifecycle;

public abstract class LiveData<T> {
    private T mData;

    public LiveData() {
    }

    /**
     * Unlike the library, no main-thread check and no observers notified.
     */
    protected void setValue(T value) {
        mData = value;
    }
}
