// Stand-in for android.arch.lifecycle:viewmodel, which no registry here serves: only what the
// support library's fragments and loaders call. It keeps one view model per class until clear().
package android.arch.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class ViewModelStore {
    private final Map<Class<?>, ViewModel> mModels = new HashMap<>();

    public ViewModelStore() {
    }

    ViewModel get(Class<?> modelClass) {
        return mModels.get(modelClass);
    }

    void put(Class<?> modelClass, ViewModel model) {
        // Replaced model not cleared, unlike library.
        mModels.put(modelClass, model);
    }

    public final void clear() {
        for (ViewModel model : mModels.values()) {
            model.onCleared();
        }
        mModels.clear();
    }
}
