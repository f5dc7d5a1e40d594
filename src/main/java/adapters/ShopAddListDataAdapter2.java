/*
 * Shows a list of strings as layout_brand_row rows with a tick marker and lets one row at a time
 * be chosen. A tap stores the row's position in intSelected, rebinds all rows so the tick moves to
 * it, then reports that position to the listener's On4ValueClick with both flags false.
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

import interfacemodel.OnShopDataClickListner;

import java.util.List;

public class ShopAddListDataAdapter2 extends RecyclerView.Adapter<ShopAddListDataAdapter2.MyviewHolder> {

    Context objContext;
    List<String> lstBrand;
    /**
     * Position of the ticked row; -1 matches no row, so none is ticked before the first tap.
     */
    int intSelected=-1;
    OnShopDataClickListner objOnBrandClickListner;

    public ShopAddListDataAdapter2(Context context, List<String> brandlist,
                                   OnShopDataClickListner onBrandClickListener) {
        objContext = context;
        this.lstBrand = brandlist;
        this.objOnBrandClickListner = onBrandClickListener;
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_brand_row, parent, false);
        return new MyviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyviewHolder holder, final int position) {

        final String strBrand = lstBrand.get(position);

        holder.txtText.setText(strBrand);

        // The tick is set both ways on every bind because holders are recycled and would otherwise
        // keep a tick shown for an earlier row.
        if(intSelected==position)
        {
            holder.relTick.setVisibility(View.VISIBLE);
        }else{
            holder.relTick.setVisibility(View.INVISIBLE);
        }


        holder.relContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping row 2 sets intSelected to 2, and the full rebind shows row 2's
                // tick and hides the old one before the listener is told of the tap.
                intSelected=position;
                notifyDataSetChanged();
                objOnBrandClickListner.On4ValueClick(position, false,false);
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

            txtText = (TextView) itemView.findViewById(R.id.txtText);
            relContainer = (RelativeLayout) itemView.findViewById(R.id.relContainer);
            relTick = (RelativeLayout) itemView.findViewById(R.id.relTick);
        }
    }
}
