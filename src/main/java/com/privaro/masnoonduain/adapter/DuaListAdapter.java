/*
 * Shows DuaData items in a RecyclerView with their Urdu name, English name and ID, and narrows the
 * list by a case-insensitive substring match on the English name. The filter builds its result
 * from the full list and publishes it by swapping the displayed list. onBindViewHolder,
 * getItemCount and the row click all read that displayed list. Tapping a row's container opens
 * DuaDetailScreen with the item attached.
 */
package com.privaro.masnoonduain.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privaro.masnoonduain.DuaDetailScreen;
import com.privaro.masnoonduain.R;
import com.privaro.masnoonduain.interfaces.ItemClickCallBack;
import com.privaro.masnoonduain.model.DuaData;

import java.util.ArrayList;
import java.util.List;

public class DuaListAdapter  extends RecyclerView.Adapter<DuaListAdapter.ViewHolder> implements Filterable {

    /**
     * The full, unfiltered list. Filtering always searches this list, so narrowing the query and
     * then widening it works without data loss.
     */
    private List<DuaData> duaDataArrayList;
    /**
     * The list currently shown. Every position the RecyclerView hands to this adapter indexes this
     * list, not the full one.
     */
    private List<DuaData> dualistFilter;
    private Context context;
    private ItemClickCallBack itemClickCallBack;

    private boolean isFromLocal = false;

    public DuaListAdapter(Context context, List<DuaData> duaArrayList) {
        this.context = context;
        this.duaDataArrayList = duaArrayList;
        // Both fields start as the same list. Filtering only reassigns dualistFilter, on the main
        // thread when its result is published, so the full list is kept for later queries.
        this.dualistFilter = duaArrayList;
        this.isFromLocal = false;
        this.notifyItemChanged(0, duaArrayList.size());
    }


    public void setClickListener(ItemClickCallBack itemClickCallBack) {
        this.itemClickCallBack = itemClickCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dua_item_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is looked up in the filtered list, so it matches only the rows of the
        // current query.
        final DuaData duaData = dualistFilter.get(position);
        // The font is read from assets on every bind, and only the Urdu text view uses it.
        Typeface urduFont = Typeface.createFromAsset(context.getAssets(), "alvi.ttf");
        holder.duaNameUrduText.setTypeface(urduFont);

        holder.duaNameEnglishText.setText(duaData.getDuaName());
        holder.duaNameUrduText.setText(duaData.getDuaNameUrdu());
        holder.numberingText.setText(String.valueOf(duaData.getDuaID()));

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DuaDetailScreen.class);
                // putExtra accepts an object only as Serializable or Parcelable, so DuaData must
                // be one of these. The detail screen reads the item back under the key
                // "duaDataObject".
                intent.putExtra("duaDataObject", duaData);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dualistFilter.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<DuaData> resultList;
                // An empty query returns the full list itself rather than a copy, so clearing the
                // search restores every item.
                if (charString.isEmpty()) {
                    resultList = duaDataArrayList;
                } else {
                    List<DuaData> filteredList = new ArrayList<>();
                    for (DuaData duaData : duaDataArrayList) {
                        // Both sides are lowercased first. For example, the query "SLEEP" matches
                        // the name "Dua before sleeping".
                        if (duaData.getDuaName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(duaData);
                        }
                    }
                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // This runs on the main thread. It replaces the shown list and then redraws every
                // row, because any mix of items may have been added or removed.
                dualistFilter = (ArrayList<DuaData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView numberingText,duaNameEnglishText, duaNameUrduText;
        RelativeLayout container;


        ViewHolder(View vh) {
            super(vh);
            duaNameUrduText = vh.findViewById(R.id.duaNameUrduText);
            duaNameEnglishText = vh.findViewById(R.id.duaNameEnglishText);
            numberingText = vh.findViewById(R.id.numberingText);
            container = vh.findViewById(R.id.container);
            vh.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition indexes the filtered list, so the callback receives the item that
            // is shown in the tapped row.
            itemClickCallBack.onItemClick(dualistFilter.get(getAdapterPosition()));
        }
    }


}
