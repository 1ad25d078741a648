/*
 * Working replacement of su.j2e.rvjoiner (not served): joins layouts and adapters into one
 * RecyclerView adapter, in the order they are added.
 */
package su.j2e.rvjoiner;

import android.support.v7.widget.RecyclerView;

/**
 * All rows of the given adapter, made and bound by it with its own positions.
 */
public class JoinableAdapter {

    final RecyclerView.Adapter adapter;

    public JoinableAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }
}
