// Stand-in for android.arch.lifecycle:viewmodel, which no registry here serves: only what the
// support library's loaders call. It hands out the store's view model of a class, made by the
// factory the first time it is asked for.
package android.arch.lifecycle;

public class ViewModelProvider {
    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    private final ViewModelStore mStore;
    private final Factory mFactory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        mStore = store;
        mFactory = factory;
    }

    /**
     * Keyed by class; the library rejects local classes.
     */
    public <T extends ViewModel> T get(Class<T> modelClass) {
        ViewModel model = mStore.get(modelClass);
        if (model == null) {
            model = mFactory.create(modelClass);
            mStore.put(modelClass, model);
        }
        return modelClass.cast(model);
    }
}
