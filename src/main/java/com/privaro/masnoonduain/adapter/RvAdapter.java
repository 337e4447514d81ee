/*
 * Binds DuaModel items to rows that show the dua's number, its translation, its tasbih progress
 * and its total count. Row taps are reported through an optional ListenDuaChoosed listener.
 * setData replaces the list and redraws all rows. getItemCount treats a null list as empty, so the
 * adapter can be created before any data is available.
 */
package com.privaro.masnoonduain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privaro.masnoonduain.R;
import com.privaro.masnoonduain.model.DuaModel;

import java.util.ArrayList;

public class RvAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<DuaModel> listData;
    private LayoutInflater layoutInflater;
    public ListenDuaChoosed listenDuaChoosed;

    public RvAdapter(Context context, ArrayList<DuaModel> listData) {
        this.context = context;
        this.listData = listData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        layoutInflater=LayoutInflater.from(context);
        return new VHDuaItem(layoutInflater.inflate(R.layout.vh_dua_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VHDuaItem viewHolder = (VHDuaItem) holder;
        TextView tvDuaNo = viewHolder.getTvDuaNo();
        TextView tvDua = viewHolder.getTvDua();
        TextView tvDuaTotalCount = viewHolder.getTvDuaTotalCount();
        TextView tvDuaTasbihCount = viewHolder.getTvDuaTasbihCount();
        final DuaModel duaModel= listData.get(position);
        // Concatenating with "" turns the number into text. Passing an int straight to setText
        // would be taken as a string resource ID.
        tvDuaNo.setText(""+(duaModel.getDuaNo()));
        // The tasbih progress is shown as count/value. For example, a count of 12 and a value of
        // 33 shows "12/33".
        tvDuaTasbihCount.setText(duaModel.getTasbihCount()+"/"+duaModel.getTasbihValue());
        tvDuaTotalCount.setText("Total : " + duaModel.getTotalCount());
        tvDua.setText(duaModel.getDuaTranslation());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that happen before setListenDuaChoosed is called are ignored.
                if(listenDuaChoosed!=null){
                    // Both the position from this bind and the bound item are passed, so the
                    // listener does not need to look the item up again.
                    listenDuaChoosed.duaChoosed(position,duaModel);
                }
            }
        });

    }

    public void setListenDuaChoosed(ListenDuaChoosed listenDuaChoosed) {
        this.listenDuaChoosed = listenDuaChoosed;
    }

    @Override
    public int getItemCount() {
        if(listData!=null){
            return listData.size();
        }else {
            return 0;
        }

    }

    /**
     * The new list is stored by reference. With no per-item diff, every row is redrawn.
     */
    public void setData(ArrayList<DuaModel> listData){
        this.listData = listData;
        notifyDataSetChanged();
    }
    /**
     * Holds the four text views found once at creation, so that binding does not repeat the
     * findViewById lookups.
     */
    private static class  VHDuaItem extends RecyclerView.ViewHolder {


        private TextView tvDuaNo,tvDua,tvDuaTotalCount,tvDuaTasbihCount;
        public VHDuaItem(View itemView) {
            super(itemView);

            tvDuaNo= itemView.findViewById(R.id.tv_dua_no);
            tvDua = itemView.findViewById(R.id.tv_dua);
            tvDuaTotalCount = itemView.findViewById(R.id.tv_total_count);
            tvDuaTasbihCount = itemView.findViewById(R.id.tv_dua_tasbih_count);


        }

        public TextView getTvDuaNo() {
            return tvDuaNo;
        }

        public TextView getTvDua() {
            return tvDua;
        }

        public TextView getTvDuaTotalCount() {
            return tvDuaTotalCount;
        }

        public TextView getTvDuaTasbihCount() {
            return tvDuaTasbihCount;
        }
    }

    public interface ListenDuaChoosed{
        void duaChoosed(int position, DuaModel duaModel);
    }
}
