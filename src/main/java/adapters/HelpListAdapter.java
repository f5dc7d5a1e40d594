/*
 * Lists help contacts in a RecyclerView, each row with an image, a name and a phone number, and
 * places a call when a row's call area is tapped. lstList is the full list and lstListFiltered the
 * shown one; both start as the same list, and the filter replaces the shown one with rows whose
 * name or number contains the query. Dialling needs CALL_PHONE: if already granted the call starts
 * at once, otherwise TedPermission asks for it and the call starts only after it is granted.
 */
package adapters;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.dorsatix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import models.HelpListModel;

import utils.AppController;

public class HelpListAdapter extends RecyclerView.Adapter<HelpListAdapter.MyviewHolder> implements Filterable {


    /**
     * lstListFiltered drives getItemCount and onBindViewHolder; lstList is only read as the
     * filter's source.
     */
    List<HelpListModel> lstList,lstListFiltered;
    Context objContext;

    public HelpListAdapter(Context objContext, List<HelpListModel> lstList) {
        this.objContext = objContext;
        this.lstList=lstList;
        // Both fields refer to the same list, so every row shows until the first filter result
        // arrives.
        this.lstListFiltered=this.lstList;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.layout_help_list_row, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyviewHolder holder, int position) {
        // Binds from the filtered list so positions agree with getItemCount.
        HelpListModel objHelpListModel = lstListFiltered.get(position);


        // DiskCacheStrategy.ALL keeps both the source and the transformed image in Glide's disk
        // cache; the logo shows while loading and on error.
        Glide.with(objContext).load(objHelpListModel.getIntDrawableInt()).error(R.drawable.ic_logo_512).placeholder(R.drawable.ic_logo_512).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imgCountryImage);

        holder.txtCallHead.setText(objHelpListModel.getStrCountryName());
        holder.txtCall.setText(objHelpListModel.getStrCountryNumber());
        // Captured as final so the click listener dials the number of the row as bound at this
        // point.
        final String strPhoneNo = objHelpListModel.getStrCountryNumber();
        holder.linCallContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TedPermission reports whether CALL_PHONE is already granted; if so, dial
                // directly.
                if (TedPermission.isGranted(AppController.context, Manifest.permission.CALL_PHONE)) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + strPhoneNo));
                    // Re-checks with the platform API and returns without dialling if the
                    // permission is still not granted.
                    if (ActivityCompat.checkSelfPermission(AppController.context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // ACTION_CALL starts the call directly rather than opening the dialer, which
                    // is why the permission is required.
                    objContext.startActivity(intent);
                } else {
                    // Not granted yet: request it, and dial from the grant callback with the same
                    // number.
                    TedPermission.with(AppController.context)
                            .setPermissionListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                                    callIntent.setData(Uri.parse("tel:" + strPhoneNo));
                                    if (ActivityCompat.checkSelfPermission(AppController.context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    objContext.startActivity(callIntent);
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {
                                    // On denial a short toast lists the denied permissions and no
                                    // call is made.
                                    Toast.makeText(objContext, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                                }

                            })
                            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                            .setPermissions(Manifest.permission.CALL_PHONE)
                            .check();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return lstListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString=charSequence.toString();
                List<HelpListModel> resultList;
                // An empty query restores the full list.
                if(charString.isEmpty()){
                    // The result is built here on the filtering thread; lstListFiltered is
                    // assigned from the results in publishResults.
                    resultList=lstList;
                }
                else{
                    List<HelpListModel> filteredList=new ArrayList<>();
                    for(HelpListModel row : lstList){
                        // A row matches if its name or number contains the query ignoring case,
                        // e.g. "44" matches any number containing 44.
                        if(row.getStrCountryName().toLowerCase().contains(charString.toLowerCase())
                                || row.getStrCountryNumber().toLowerCase().contains(charString.toLowerCase())){
                            filteredList.add(row);
                        }
                    }
                    resultList=filteredList;
                }

                FilterResults filterResults=new FilterResults();
                filterResults.values=resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list and redraws every row, since positions may all have
                // changed.
                lstListFiltered = (ArrayList<HelpListModel>)filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the row's views, looked up once when the holder is created and reused on each bind.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView txtCallHead,txtCall;
        LinearLayout linCallContainer;
        CircleImageView imgCountryImage;


        public MyviewHolder(@NonNull View itemView) {
            super(itemView);


            txtCallHead=itemView.findViewById(R.id.txtCallHead);
            txtCall=itemView.findViewById(R.id.txtCall);
            linCallContainer=itemView.findViewById(R.id.linCallContainer);
            imgCountryImage=itemView.findViewById(R.id.imgCountryImage);



        }
    }
}
