/*
 * Lists friends for a movie in a RecyclerView. Each row shows the name, a profile picture loaded
 * by Picasso and a button labelled View Detail. The picture address is the fixed FB photo start,
 * then the friend's id, then the fixed end. The caller's list is held and read on every bind. Taps
 * on the row or on the button go to the listener set by SetOnItemClickListener with the tapped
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
import com.PelviRo.beans.ShowMovieFriendsHandler.FriendMovieList;
import com.PelviRo.interfaces.OnItemClickListener;
import com.PelviRo.utils.AppConfig;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterShowMovieFriendList extends RecyclerView.Adapter<AdapterShowMovieFriendList.ViewHolderCustomMenu> {
    /**
     * The constructor replaces this with the caller's list, so the two stay shared. getItemCount
     * requires it to be non-null.
     */
    private ArrayList<FriendMovieList> friendLists = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;
    OnItemClickListener mItemClickListener;

    //constructor
    public AdapterShowMovieFriendList(Context context, ArrayList<FriendMovieList> friendList) {
        this.layoutInflater = LayoutInflater.from(context);
        this.friendLists = friendList;
        this.context = context;
    }

    @Override
    public ViewHolderCustomMenu onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Uses the same row layout as AdapterShowMealFriendList, so both adapters find the same
        // view ids.
        View view = layoutInflater.inflate(R.layout.custom_freind_list_row, viewGroup, false);
        ViewHolderCustomMenu viewHolder = new ViewHolderCustomMenu(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderCustomMenu holder, int position) {
        if (friendLists != null && friendLists.size() > 0) {
            FriendMovieList singleFriendData = friendLists.get(position);
            holder.txtFriendName.setText(singleFriendData.getFriendName());
            // Unlike the meal adapter, the id comes from getFriendId rather than an FB id getter.
            // The start and end parts are identical.
            String imgPath = AppConfig.FBPhotoUrl.start + singleFriendData.getFriendId() + AppConfig.FBPhotoUrl.end;
            Picasso.with(context).load(imgPath)
                    .placeholder(R.drawable.profile_placeholder)
                    .error(R.drawable.profile_placeholder)
                    .into(holder.imgUserProfilePic);
            // Set on each bind, overriding the layout text, so recycled rows always read View
            // Detail.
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
            btnSelect.setOnClickListener(this);
            // Row and button share one handler, and the listener tells them apart by the view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // No listener means the tap is ignored.
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
