/*
 * Feeds a RecyclerView with rows that each show a dish name next to a checkbox. Every row's tick
 * comes only from isAllChecked, which is set once in the constructor, so a row keeps no tick state
 * of its own when it is rebound. Ticking or unticking a box passes the box, its new state and the
 * row's adapter position to the listener set through SetOnItemCheckListener.
 */
package com.PelviRo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.PelviRo.R;
import com.PelviRo.interfaces.OnItemCheckListener;

import java.util.ArrayList;
import java.util.List;

public class AdapterDishes extends RecyclerView.Adapter<AdapterDishes.ViewHolderCustomMenu> {

    private List<String> dishList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    OnItemCheckListener mItemCheckListener;
    /**
     * onBindViewHolder reads this for every row. There is no setter, so a different tick state
     * needs a new adapter.
     */
    boolean isAllChecked;

    public AdapterDishes(Context context, List<String> dishList, boolean isAllChecked) {

        this.layoutInflater = LayoutInflater.from(context);
        this.dishList = dishList;
        this.isAllChecked = isAllChecked;
    }

    @Override
    public ViewHolderCustomMenu onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.custom_dishes, viewGroup, false);
        ViewHolderCustomMenu viewHolder = new ViewHolderCustomMenu(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderCustomMenu holder, int position) {

        // A null or empty list skips binding, and the row keeps whatever text and tick it held
        // before.
        if (dishList != null && dishList.size() > 0) {
            holder.txtDishes.setText(dishList.get(position));
            if(isAllChecked) {
                // setChecked fires onCheckedChanged when the state actually changes, so binding a
                // recycled row can send a check event to the listener without any tap.
                holder.chkDishes.setChecked(true);
            }else{
                holder.chkDishes.setChecked(false);
            }

        }
    }

    @Override
    public int getItemCount() {
        return dishList.size();
    }

    class ViewHolderCustomMenu extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {


        TextView txtDishes;
        CheckBox chkDishes;

        public ViewHolderCustomMenu(View itemView) {
            super(itemView);
            txtDishes = (TextView) itemView.findViewById(R.id.txtDishes);

            chkDishes = (CheckBox) itemView.findViewById(R.id.chkDishes);
            chkDishes.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Check changes are dropped until SetOnItemCheckListener has been called.
            if (mItemCheckListener != null) {
                mItemCheckListener.onItemCheck(buttonView, isChecked, getPosition());
            }

        }
    }

    public void SetOnItemCheckListener(OnItemCheckListener mItemCheckListener) {
        this.mItemCheckListener = mItemCheckListener;
    }
}
