/*
 * Lists friends for a meal in a RecyclerView. Each row shows the friend's name, a profile picture
 * and a button labelled View Detail. Picasso loads the picture from an address built around the
 * friend's FB id. The list given to the constructor is held and read on every bind. Taps on the
 * row or on the button reach the listener set by SetOnItemClickListener, along with the tapped
 * view and the holder's position.
 */
package com.PelviRo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.beans.ShowMealFriendsHandler.FriendMealList;
import com.PelviRo.interfaces.OnItemClickListener;
import com.PelviRo.utils.AppConfig;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AdapterShowMealFriendList extends RecyclerView.Adapter<AdapterShowMealFriendList.ViewHolderCustomMenu> {
    /**
     * The constructor overwrites this with the caller's list, which stays shared with the caller.
     */
    private List<FriendMealList> friendLists = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;
    OnItemClickListener mItemClickListener;

    //constructor
    public AdapterShowMealFriendList(Context context, List<FriendMealList> friendList) {
        this.layoutInflater = LayoutInflater.from(context);
        this.friendLists = friendList;
        this.context = context;
    }

    @Override
    public ViewHolderCustomMenu onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Uses the same row layout as AdapterShowMovieFriendList.
        View view = layoutInflater.inflate(R.layout.custom_freind_list_row, viewGroup, false);
        ViewHolderCustomMenu viewHolder = new ViewHolderCustomMenu(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderCustomMenu holder, int position) {
        if (friendLists != null && friendLists.size() > 0) {
            FriendMealList singleFriendData = friendLists.get(position);
            holder.txtFriendName.setText(singleFriendData.getFriendName());
            // The address is a fixed start, then the friend's FB id, then a fixed end. For
            // example, id 42 gives start + "42" + end.
            String imgPath = AppConfig.FBPhotoUrl.start + singleFriendData.getFriendFbId() + AppConfig.FBPhotoUrl.end;
            Picasso.with(context).load(imgPath)
                    .placeholder(R.drawable.profile_placeholder)
                    .error(R.drawable.profile_placeholder)
                    .into(holder.imgUserProfilePic);
            // The label is set on every bind and overrides any text in the layout, so every row
            // reads View Detail.
            holder.btnSelect.setText("View Detail");
        }
    }

    @Override
    public int getItemCount() {
        return friendLists.size();
    }

    /*
            * Create the view holder class
    * */
    class ViewHolderCustomMenu extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView imgUserProfilePic;
        TextView txtFriendName;
        Button btnSelect;

        //constructor
        public ViewHolderCustomMenu(View itemView) {
            super(itemView);
            imgUserProfilePic = (CircleImageView) itemView.findViewById(R.id.imgUserProfilePic);
            txtFriendName = (TextView) itemView.findViewById(R.id.txtFriendName);
            btnSelect = (Button) itemView.findViewById(R.id.btnSelect);
            // The button and the whole row both call onClick, so the listener tells them apart by
            // the view it is passed.
            btnSelect.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped while no listener is set.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns off forwarding.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
