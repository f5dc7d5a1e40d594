/*
 * Lists the user's own equipment in a RecyclerView, one row per item. onCreateViewHolder inflates
 * a row, MyviewHolder looks up its views once, and onBindViewHolder fills the row from one
 * DataItem: header image, rating, name, three heading and value pairs chosen by category, and an
 * active switch. Taps on the close icon and user toggles of the switch are reported to
 * OnEquipmentClickListner with the equipment id. Rows are recycled, so each bind sets its texts,
 * image and switch afresh, and an unknown category clears the heading and value texts.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dorsatix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import interfacemodel.OnEquipmentClickListner;

import java.util.ArrayList;
import java.util.List;

import models.EquipmentResponseModels.Attributes;
import models.EquipmentResponseModels.DataItem;
import models.EquipmentResponseModels.ImagesItem;

public class MyEquipmentAdapter extends RecyclerView.Adapter<MyEquipmentAdapter.MyviewHolder> {
    /**
     * One row per item; getItemCount returns its size, and the list reference is kept, not copied.
     */
    List<DataItem> lstList;
    Context objContext;
    OnEquipmentClickListner objOnEquipmentClickListner;

    public MyEquipmentAdapter(List<DataItem> lstList, Context objContext,OnEquipmentClickListner objOnEquipmentClickListner) {
        this.lstList=lstList;
        this.objContext=objContext;
        this.objOnEquipmentClickListner=objOnEquipmentClickListner;
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_myquipment_row,parent,false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyviewHolder holder, final int position) {
        // Every bind hides the shop block and shows the farm block, so a recycled row always uses
        // the equipment layout.
        holder.linearShopDataCont.setVisibility(View.GONE);
        holder.linearFarmDetCont.setVisibility(View.VISIBLE);

        final DataItem objDataItem=lstList.get(position);
        final String strEquipmentId=objDataItem.getId();
        Attributes attributes=objDataItem.getAttributes();

        // With no images, a null model is loaded on purpose: Glide then shows the logo error
        // drawable, which replaces any image left from the row's previous item.
        if( objDataItem.getImages().size()>0){
           Glide.with(objContext).load(objDataItem.getImages().get(0).getOriginalFilePath()).error(R.drawable.ic_logo_256)
                    .placeholder(R.drawable.ic_logo_256).into(holder.imgHeaderImage);
        }else{
           Glide.with(objContext).load((String) null).error(R.drawable.ic_logo_256)
                    .placeholder(R.drawable.ic_logo_256).into(holder.imgHeaderImage);
        }
        // A null rating falls back to 4; a non-numeric string makes Double.parseDouble throw.
        String strRating=objDataItem.getRating();
        if(strRating!=null){
            double rating=Double.parseDouble(strRating);
            holder.simpleRatingBar.setRating((float)rating);
        }else{
            holder.simpleRatingBar.setRating(4);
        }


        // Photo Studio shows the studio name. Land Property and every other category show the
        // attributes' name.
        if(objDataItem.getCategory().equalsIgnoreCase("Photo Studio")){
            String studioName=objDataItem.getAttributes().getStudioName();
            holder.txtHeaderName.setText(studioName);
        }else if(objDataItem.getCategory().equalsIgnoreCase("Land Property")){
            String name=objDataItem.getAttributes().getName();
            holder.txtHeaderName.setText(name);
        }else{
            String name=objDataItem.getAttributes().getName();
            holder.txtHeaderName.setText(name);
        }

        // The close icon reports this item's id and category, with the flags true and false, to
        // the listener.
        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnEquipmentClickListner.OnMenuclick(objDataItem.getId(),objDataItem.getCategory(),true,false);
            }
        });
        String strCat=objDataItem.getCategory();

        // Counts the images flagged as other and skips any flagged as default, so [default, other]
        // gives 1.
        List<ImagesItem> imgCopyList=new ArrayList<>();
        imgCopyList.addAll(objDataItem.getImages());
        int iCount=0;
        for (ImagesItem imagesItem:imgCopyList){
            if(imagesItem.isIsDefault()){
            }else if(imagesItem.isIsOther()){
              iCount+=1;
            }
        }

        // The category is matched case-insensitively. Here the first value is the rent followed by
        // the rent unit, each null replaced by an empty string, so rent "500" with a null unit
        // shows "500".
        if(strCat.equalsIgnoreCase("tractor") || strCat.equalsIgnoreCase("Harvester") || strCat.equalsIgnoreCase("Cultivator")
        || strCat.equalsIgnoreCase("Trolly") || strCat.equalsIgnoreCase("Thresher") || strCat.equalsIgnoreCase("JCB")
        || strCat.equalsIgnoreCase("Stray Reaper") || strCat.equalsIgnoreCase("Harvest Machine")
        || strCat.equalsIgnoreCase("motor pump") || strCat.equalsIgnoreCase("hand tractor")){
                  //1
                  holder.txthead1.setText(objContext.getResources().getString(R.string.strprice));
                  //2
                  holder.txthead2.setText(objContext.getResources().getString(R.string.strequipment));
                  //3
                  holder.txthead3.setText(objContext.getResources().getString(R.string.strPower));
                  //val1
                  String strPrice=(attributes.getRent()==null?"":attributes.getRent())+(attributes.getRentUnit()==null?""
                          :attributes.getRentUnit());
                  holder.txtVal1.setText(strPrice);
                  //val2
                  holder.txtVal2.setText(""+iCount);
                  //val3
                  String strEnginePower=attributes.getEnginePower()!=null?attributes.getEnginePower():"";
                  // Only the exact label "Standard (Defualt)", in any case, is shortened to
                  // "Standard".
                  strEnginePower=strEnginePower.equalsIgnoreCase("Standard (Defualt)")?"Standard":strEnginePower;
                  holder.txtVal3.setText(strEnginePower);
        }else if(strCat.equalsIgnoreCase("Seed Drill")||strCat.equalsIgnoreCase("Pilau Machine")||strCat.equalsIgnoreCase("Rotarvator")){
               //1
               holder.txthead1.setText(objContext.getResources().getString(R.string.strprice));
               //2
               holder.txthead2.setText(objContext.getResources().getString(R.string.strequipment));
               //3
               holder.txthead3.setText(objContext.getResources().getString(R.string.strPlates));
               //val1
               String strPrice=(attributes.getRent()==null?"":attributes.getRent())+(attributes.getRentUnit()==null?""
                       :attributes.getRentUnit());
               holder.txtVal1.setText(strPrice);
               //val2
               holder.txtVal2.setText(""+iCount);
               //val3
               String strPlates=attributes.getPlates()!=null?attributes.getPlates():"";
               holder.txtVal3.setText(strPlates);
        }else if(strCat.equalsIgnoreCase("vehical")){
              //1
              holder.txthead1.setText(objContext.getResources().getString(R.string.strprice));
              //2
              holder.txthead2.setText(objContext.getResources().getString(R.string.strequipment));
              //3
              holder.txthead3.setText(objContext.getResources().getString(R.string.strType));
              //val1
              String strPrice=(attributes.getRent()==null?"":attributes.getRent())+(attributes.getRentUnit()==null?""
                      :attributes.getRentUnit());
              holder.txtVal1.setText(strPrice);
              //val2
              holder.txtVal2.setText(""+iCount);
              //val3
              String strVehicalType=attributes.getVehicalType()!=null?attributes.getVehicalType().toUpperCase():"";
              holder.txtVal3.setText(strVehicalType);
        }else if(strCat.equalsIgnoreCase("Land Property")){
             //1
             holder.txthead1.setText(objContext.getResources().getString(R.string.strprice));
             //2
             holder.txthead2.setText(objContext.getResources().getString(R.string.strLand));
             //3
             holder.txthead3.setText(objContext.getResources().getString(R.string.strType));
             //val1
             String strPrice=(attributes.getRent()==null?"":attributes.getRent())+(attributes.getRentUnit()==null?""
                     :attributes.getRentUnit());
             holder.txtVal1.setText(strPrice);
             //val2
             holder.txtVal2.setText(attributes.getAcres()!=null?attributes.getAcres()+" Acr":"");
             //val3
             String strLandType=attributes.getLandType()!=null?attributes.getLandType().toUpperCase():"";
             holder.txtVal3.setText(strLandType);
        }else if(strCat.equalsIgnoreCase("Photo Studio")){
              //1
              holder.txthead1.setText(objContext.getResources().getString(R.string.strDoffer));
              //2
              holder.txthead2.setText(objContext.getResources().getString(R.string.strPhoto));
              //3
              holder.txthead3.setText(objContext.getResources().getString(R.string.strBuisness));
              //val1
              holder.txtVal1.setText(attributes.getOffers()==null?"0%":attributes.getOffers()+"%");
              //val2
              holder.txtVal2.setText(objContext.getResources().getString(R.string.strAll));
              //val3
              holder.txtVal3.setText(objContext.getResources().getString(R.string.strStudio));
        }else if(strCat.equalsIgnoreCase("irrigation equipment")){
             //1
             holder.txthead1.setText(objContext.getResources().getString(R.string.strprice));
             //2
             holder.txthead2.setText(objContext.getResources().getString(R.string.strequipment));
             //3
             holder.txthead3.setText(objContext.getResources().getString(R.string.strType));
             //val1
             String strPrice=(attributes.getRent()==null?"":attributes.getRent())+(attributes.getRentUnit()==null?""
                     :attributes.getRentUnit());
             holder.txtVal1.setText(strPrice);
             //val2
             holder.txtVal2.setText(""+iCount);
             //val3
             holder.txtVal3.setText(attributes.getVehicalType());
        }else{
             // Categories outside the known groups get empty headings and values, so a recycled
             // row shows nothing from its previous item.
             holder.txthead1.setText("");
             holder.txthead2.setText("");
             holder.txthead3.setText("");
             holder.txtVal1.setText("");
             holder.txtVal2.setText("");
             holder.txtVal3.setText("");
        }

        // The switch mirrors the item's active flag. At this point the previous bind's listener is
        // still attached, and its isPressed check keeps this programmatic change from being
        // reported.
        boolean isActive=objDataItem.isIsActive();
        if(isActive){
            holder.switchSettingCall.setChecked(true);
        }else{
            holder.switchSettingCall.setChecked(false);
        }


        holder.switchSettingCall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change made by the user's touch is forwarded; setChecked calls during
                // binding leave the button unpressed and are ignored.
                if(buttonView.isPressed()){
                    // Passes the equipment id, the new state, true, the position captured at bind
                    // time, and the new state again.
                    objOnEquipmentClickListner.OnCheckedChangedListener(strEquipmentId,isChecked,true,position,isChecked);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return lstList.size();
    }

    /**
     * Caches the row's views once per inflated row, so binding does no view lookups.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder{
        SimpleRatingBar simpleRatingBar;
        RelativeLayout relMyEquipmentContainer;
        LinearLayout linearShopDataCont;
        LinearLayout linearFarmDetCont;
        CircleImageView imgHeaderImage;
        TextView txtHeaderName;
        TextView txthead1;
        TextView txthead2;
        TextView txthead3;
        TextView txtVal1;
        TextView txtVal2;
        TextView txtVal3;
        Switch switchSettingCall;
        ImageView imgClose;

        public MyviewHolder(View itemView) {
            super(itemView);
            simpleRatingBar=itemView.findViewById(R.id.simpleRatingBar);
            relMyEquipmentContainer=itemView.findViewById(R.id.relMyEquipmentContainer);
            linearShopDataCont=itemView.findViewById(R.id.linearShopDataCont);
            linearFarmDetCont=itemView.findViewById(R.id.linearFarmDetCont);
            imgHeaderImage=itemView.findViewById(R.id.imgHeaderImage);
            txtHeaderName=itemView.findViewById(R.id.txtHeaderName);
            txthead1=itemView.findViewById(R.id.txthead1);
            txthead2=itemView.findViewById(R.id.txthead2);
            txthead3=itemView.findViewById(R.id.txthead3);
            txtVal1=itemView.findViewById(R.id.txtVal1);
            txtVal2=itemView.findViewById(R.id.txtVal2);
            txtVal3=itemView.findViewById(R.id.txtVal3);
            switchSettingCall=itemView.findViewById(R.id.switchSettingCall);
            imgClose=itemView.findViewById(R.id.imgClose);
        }
    }
}
