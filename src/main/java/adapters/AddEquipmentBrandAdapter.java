/*
 * Shows brand names as rows of a RecyclerView, one row per string in the list, and ticks at most
 * one row. A click on a row stores its position in intSelected and passes that position to the
 * OnBrandClickListner. Each bind shows or hides the tick by comparing the row's position with
 * intSelected.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsatix.R;

import interfacemodel.OnBrandClickListner;

import java.util.List;

public class AddEquipmentBrandAdapter extends RecyclerView.Adapter<AddEquipmentBrandAdapter.MyviewHolder> {
    List<String> lstBrand;
    Context objContext;
    OnBrandClickListner objOnBrandClickListner;
    /**
     * -1 matches no adapter position, so until the first click every row is bound with its tick
     * hidden.
     */
    int intSelected = -1;

    public AddEquipmentBrandAdapter(Context objContext, List<String> lstBrand, OnBrandClickListner objOnBrandClickListner) {
        this.objContext = objContext;
        this.lstBrand = lstBrand;
        this.objOnBrandClickListner = objOnBrandClickListner;
    }


    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_brand_row, parent, false);
        return new MyviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyviewHolder holder, final int position) {
        String strBrandName = lstBrand.get(position);
        holder.txtText.setText(strBrandName);
        if (intSelected==position){
            holder.relTick.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the tick's space in the row, and this branch also clears a tick left
            // on a recycled holder.
            holder.relTick.setVisibility(View.INVISIBLE);
        }
        holder.relContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter requests no rebind here, so a row's tick changes only when that row
                // is next bound.
                intSelected = position;
                objOnBrandClickListner.OnBrandClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return lstBrand.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView txtText;
        RelativeLayout relContainer,relTick;

        public MyviewHolder(View itemView) {
            super(itemView);
            txtText = itemView.findViewById(R.id.txtText);
            relContainer = itemView.findViewById(R.id.relContainer);
            relTick = itemView.findViewById(R.id.relTick);
        }
    }
}
