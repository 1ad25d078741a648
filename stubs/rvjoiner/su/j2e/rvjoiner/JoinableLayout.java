/*
 * Working replacement of su.j2e.rvjoiner (not served): joins layouts and adapters into one
 * RecyclerView adapter, in the order they are added.
 */
package su.j2e.rvjoiner;

/**
 * One row of the given layout.
 */
public class JoinableLayout {

    final int layoutResId;

    public JoinableLayout(int layoutResId) {
        this.layoutResId = layoutResId;
    }
}
