/*
 * Binds FriendList entries to rows that show a name, a round profile picture loaded with Picasso,
 * and an action button. A click on the button and a click on the row itself reach the same
 * OnItemClickListener with the row position, so the listener must tell them apart by the view it
 * receives. getFilter narrows the shown list by name. On its first use it stores the full list in
 * orig. Each later search runs against orig and replaces friendLists with the matches before it
 * refreshes the view.
 */
package com.PelviRo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.beans.FriendList;
import com.PelviRo.interfaces.OnItemClickListener;
import com.PelviRo.utils.AppConfig;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows friends by name and profile picture. isFromWhichPage, an AppConfig.AdapterFromPageFlag,
 * sets the action button: Friend_List hides it, Sorry_Selected_Friend_List shows "Remove", and any
 * other value shows "Select". The list can be filtered by name.
 */
public class AdapterFriendList extends RecyclerView.Adapter<AdapterFriendList.ViewHolderCustomMenu> implements Filterable {

    private ArrayList<FriendList> friendLists = new ArrayList<>();
    private LayoutInflater layoutInflater;
    OnItemClickListener mItemClickListener;
    int isFromWhichPage;
    private Context context;
    /**
     * Holds the full list from the first filter pass onward. It stays null until performFiltering
     * first runs, and after that every search starts from it rather than from the filtered
     * friendLists.
     */
    private List<FriendList> orig;

    public AdapterFriendList(Context context, ArrayList<FriendList> friendList, int isFromWhichPage) {

        this.layoutInflater = LayoutInflater.from(context);
        this.friendLists = friendList;
        this.isFromWhichPage = isFromWhichPage;
        this.context = context;
    }

    @Override
    public ViewHolderCustomMenu onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.custom_freind_list_row, viewGroup, false);
        ViewHolderCustomMenu viewHolder = new ViewHolderCustomMenu(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderCustomMenu holder, int position) {

        if (friendLists != null && friendLists.size() > 0) {
            FriendList singleFriendData = friendLists.get(position);
            holder.txtFriendName.setText(singleFriendData.getFb_name());

            // The placeholder is shown while the picture loads and stays in place if the image
            // path cannot be loaded.
            Picasso.with(context)
                    .load(singleFriendData.getImg_path())
                    .placeholder(R.drawable.profile_placeholder)   // optional
                    .error(R.drawable.profile_placeholder)      // optional
                    .into(holder.imgUserProfilePic);

            // The button is rehidden or reshown on every bind because holders are recycled across
            // rows.
            if(isFromWhichPage == AppConfig.AdapterFromPageFlag.Friend_List){
                holder.btnSelect.setVisibility(View.GONE);
            }else{
                holder.btnSelect.setVisibility(View.VISIBLE);
                // Select for a crush, Remove for a sorry
                if(isFromWhichPage == AppConfig.AdapterFromPageFlag.Sorry_Selected_Friend_List){
                    holder.btnSelect.setText("Remove");
                }else{
                    holder.btnSelect.setText("Select");
                }

            }

        }
    }

    @Override
    public int getItemCount() {
        return friendLists.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                List<FriendList> results = new ArrayList<FriendList>();
                // The first pass only keeps a reference to the current list. publishResults later
                // points friendLists at a new match list, and orig still holds every friend.
                if (orig == null)
                    orig = friendLists;
                // Only a non-null constraint builds a match list and stores it in oReturn.values.
                if (constraint != null) {
                    if (orig != null & orig.size() > 0) {
                        for (final FriendList g : orig) {
                            // Names and the constraint are both lowercased before the contains
                            // test. An empty constraint matches every name, which brings back the
                            // whole list.
                            if (g.getFb_name().toLowerCase()
                                    .contains(constraint.toString().toLowerCase())) {
                                // Matches keep their order in orig. For example, searching "an"
                                // over "Anna", "Bob", "Dan" gives "Anna", "Dan".
                                results.add(g);
                            }
                        }
                    }
                    oReturn.values = results;
                }
                return oReturn;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The shown list becomes the match list and orig stays unchanged, so a wider
                // search later can bring back friends that were filtered out.
                friendLists = (ArrayList<FriendList>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    class ViewHolderCustomMenu extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView imgUserProfilePic;
        TextView txtFriendName;
        Button btnSelect;

        public ViewHolderCustomMenu(View itemView) {
            super(itemView);

            imgUserProfilePic = (CircleImageView) itemView.findViewById(R.id.imgUserProfilePic);
            txtFriendName = (TextView) itemView.findViewById(R.id.txtFriendName);

            btnSelect = (Button) itemView.findViewById(R.id.btnSelect);
            btnSelect.setOnClickListener(this);

            // The row and its button share this one handler, so both kinds of click arrive through
            // the same onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until SetOnItemClickListener has been called.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());

            }
        }

    }

    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
