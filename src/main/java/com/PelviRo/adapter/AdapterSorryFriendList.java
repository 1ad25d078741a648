/*
 * Shows friends with a name, a profile picture and a check box on each row, and filters them by
 * name. RecyclerView reads friendLists. getFilter returns a Filter whose performFiltering matches
 * names against orig, the list captured the first time filtering runs. Its publishResults swaps
 * friendLists for the matches and redraws the rows. Only check box clicks reach the listener set
 * by SetOnItemClickListener, and onBindViewHolder does not set the check box state.
 */
package com.PelviRo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.beans.FriendList;
import com.PelviRo.interfaces.OnItemClickListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AdapterSorryFriendList extends RecyclerView.Adapter<AdapterSorryFriendList.ViewHolderSorryFriendList> implements Filterable {
    /**
     * This is the list currently displayed. Filtering replaces it with a new list of matches, so
     * from then on it is no longer the caller's list.
     */
    private ArrayList<FriendList> friendLists = new ArrayList<>();
    private LayoutInflater layoutInflater;
    Context context;
    /**
     * Stays null until the first filter call, then holds the full list. Because of this, every
     * later search scans all friends rather than the previous result.
     */
    private List<FriendList> orig;
    public AdapterSorryFriendList(Context context, ArrayList<FriendList> friendList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        friendLists = friendList;
    }
    /**
     * Null until SetOnItemClickListener runs. Check box taps are ignored while it is null.
     */
    OnItemClickListener mItemClickListener;
    @Override
    public ViewHolderSorryFriendList onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = layoutInflater.inflate(R.layout.custom_sorry_freind_list_row, viewGroup, false);
        ViewHolderSorryFriendList viewHolder = new ViewHolderSorryFriendList(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderSorryFriendList holder, int position) {
        if (friendLists != null && friendLists.size() > 0) {
            FriendList singleFriendData = friendLists.get(position);
            holder.txtFriendName.setText(singleFriendData.getFb_name());
            // The image path is taken straight from the entry, whereas the other friend adapters
            // build an address from an id.
            Picasso.with(context).load(singleFriendData.getImg_path())
                    .placeholder(R.drawable.profile_placeholder)
                    .error(R.drawable.profile_placeholder)
                    .into(holder.imgUserProfilePic);
        }
    }

    @Override
    public int getItemCount() {
        return friendLists.size();
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    /*
            * Create the view holder class
    * */
    class ViewHolderSorryFriendList extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtFriendName;
        CheckBox chkFreind;
        CircleImageView imgUserProfilePic;

        //constructor
        public ViewHolderSorryFriendList(View itemView) {
            super(itemView);
            txtFriendName = (TextView) itemView.findViewById(R.id.txtFriendName);
            chkFreind = (CheckBox) itemView.findViewById(R.id.chkFriend);
            imgUserProfilePic = (CircleImageView) itemView.findViewById(R.id.imgUserProfilePic);
            // Only the check box is wired, so taps elsewhere on the row do nothing.
            chkFreind.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Replaces the displayed list with the matches and redraws every row.
                friendLists = (ArrayList<FriendList>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults oReturn = new FilterResults();
                List<FriendList> results = new ArrayList<>();
                // Captured before friendLists is first replaced, so orig holds every friend.
                if (orig == null)
                    orig = friendLists;
                // A null constraint leaves the result values unset.
                if (constraint != null) {
                    if (orig != null & orig.size() > 0) {
                        for (final FriendList g : orig) {
                            // Both sides are lowercased, so case does not matter. An empty
                            // constraint matches every friend.
                            if (g.getFb_name().toLowerCase().contains(constraint.toString().toLowerCase()))
                                results.add(g);
                        }
                    }
                    // When no name matches, this is an empty list, so the view shows no rows.
                    oReturn.values = results;
                }
                return oReturn;
            }
        };
    }
}
