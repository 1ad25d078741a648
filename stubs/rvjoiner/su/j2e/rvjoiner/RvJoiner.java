/*
 * Working replacement of su.j2e.rvjoiner (not served): joins layouts and adapters into one
 * RecyclerView adapter, in the order they are added.
 */
package su.j2e.rvjoiner;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RvJoiner {

    /**
     * JoinableLayout or JoinableAdapter parts, in the order added.
     */
    private final List<Object> parts = new ArrayList<>();
    private final JoinedAdapter joinedAdapter = new JoinedAdapter();

    public void add(JoinableLayout layout) {
        parts.add(layout);
    }

    public void add(final JoinableAdapter part) {
        parts.add(part);
        part.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                joinedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                joinedAdapter.notifyItemRangeChanged(offsetOf(part) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                joinedAdapter.notifyItemRangeInserted(offsetOf(part) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                joinedAdapter.notifyItemRangeRemoved(offsetOf(part) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    joinedAdapter.notifyItemMoved(offsetOf(part) + fromPosition + i, offsetOf(part) + toPosition + i);
                }
            }
        });
    }

    public RecyclerView.Adapter getAdapter() {
        return joinedAdapter;
    }

    private static int countOf(Object part) {
        return part instanceof JoinableAdapter ? ((JoinableAdapter) part).adapter.getItemCount() : 1;
    }

    private int offsetOf(Object part) {
        int offset = 0;
        for (Object before : parts) {
            if (before == part) {
                break;
            }
            offset += countOf(before);
        }
        return offset;
    }

    /**
     * The part index and the position inside that part of a joined position.
     */
    private int[] locate(int position) {
        for (int i = 0; i < parts.size(); i++) {
            int count = countOf(parts.get(i));
            if (position < count) {
                return new int[]{i, position};
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException();
    }

    @SuppressWarnings("unchecked")
    private class JoinedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Each joined view type stands for a part index and that part's own view type.
         */
        private final List<List<Integer>> viewTypes = new ArrayList<>();

        @Override
        public int getItemCount() {
            int count = 0;
            for (Object part : parts) {
                count += countOf(part);
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            int[] at = locate(position);
            Object part = parts.get(at[0]);
            int ownType = part instanceof JoinableAdapter ? ((JoinableAdapter) part).adapter.getItemViewType(at[1]) : 0;
            List<Integer> type = Arrays.asList(at[0], ownType);
            if (!viewTypes.contains(type)) {
                viewTypes.add(type);
            }
            return viewTypes.indexOf(type);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            List<Integer> type = viewTypes.get(viewType);
            Object part = parts.get(type.get(0));
            if (part instanceof JoinableAdapter) {
                return ((JoinableAdapter) part).adapter.onCreateViewHolder(parent, type.get(1));
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(((JoinableLayout) part).layoutResId, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int[] at = locate(position);
            Object part = parts.get(at[0]);
            if (part instanceof JoinableAdapter) {
                ((JoinableAdapter) part).adapter.onBindViewHolder(holder, at[1]);
            }
        }
    }
}
