// Stand-in for android.arch.lifecycle:livedata, which no registry here serves: only what the
// support library's loaders load.
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    public MutableLiveData() {
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
