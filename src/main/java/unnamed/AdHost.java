package unnamed;

import android.view.ViewGroup;

/**
 * Supplies the ViewGroup that a loader's ad is placed in; a Kotlin lambda can implement it.
 */
public interface AdHost {
    ViewGroup getContainer();
}
