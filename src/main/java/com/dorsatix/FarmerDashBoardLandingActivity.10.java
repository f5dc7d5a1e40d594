package com.dorsatix;
import adapters.OfferCategoryActivityAdapter;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.trafi.anchorbottomsheetbehavior.AnchorBottomSheetBehavior;
import cutomcontrol.CircleView;
import cutomcontrol.DotsView;

import interfacemodel.OfferClickListner;
import interfacemodel.OnCardClickListner;
import interfacemodel.OnShopCardClickListner;
import interfacemodel.OnUserCardClickListner;
import java.util.ArrayList;
import java.util.List;
import models.CategoryDetails;

import networkBroadcastReciver.ConnectivityReceiver;

import utils.ActivityAnimator;
import utils.AppController;

/**
 * Screen that shows the shop category grid, a call dialog that can mask the number, and an
 * animated success dialog. The back key collapses the expanded card sheet before it leaves.
 */
public class FarmerDashBoardLandingActivity extends BaseActivity implements
        OnCardClickListner, View.OnClickListener, View.OnTouchListener, OnUserCardClickListner, OfferClickListner,
        ConnectivityReceiver.ConnectivityReceiverListener ,OnShopCardClickListner,PermissionListener {


    RecyclerView recycler_view_Users;
    List<CategoryDetails> lstListCategory;
    /**
     * Bottom sheet container. onBackPressed reads its state to decide between collapsing the sheet
     * and leaving.
     */
    RelativeLayout relCardDetailsContainer;

    /**
     * Builds and shows the call dialog. strPre is prefixed only to the shown text and is never
     * dialled. When fgSetWholeNo is false the number is masked and the call row is hidden, so the
     * user can only close the dialog.
     */
    private void fnShowCallDialog(final String strPhoneNo, boolean fgSetWholeNo, String strPre) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        // Cancelable, so back or a tap outside also dismisses it without calling.
        builder1.setCancelable(true);
        View layout = getLayoutInflater().inflate(R.layout.alert_chat_dialog_layout, null);

        TextView txtCall = layout.findViewById(R.id.txtCall);
        TextView txtDesp = layout.findViewById(R.id.txtCallDesp);
        // the number shown may be masked; the full number is still used for the call
        String strDisplayNo = strPhoneNo;
        if (!fgSetWholeNo) {
            String strCompleteNo = strPhoneNo;
            // Keeps the first five characters and masks the rest with a fixed five asterisks, e.g.
            // "9876543210" shows as "98765*****". strPhoneNo must be non-null and at least 5
            // characters long, or substring throws.
            String spoofedNo = strCompleteNo.substring(0, 5) + "*****";
            strDisplayNo = spoofedNo;
            // The description text is replaced only in the masked case; an unmasked dialog keeps
            // the layout's own text.
            txtDesp.setText(getResources().getString(R.string.strCalltext));
        }
        txtCall.setText(strPre + strDisplayNo);
        ImageView imgClose = layout.findViewById(R.id.imgClose);
        LinearLayout linCallContainer = layout.findViewById(R.id.linCallContainer);

        // A masked number cannot be called from this dialog because its call row is removed.
        if (!fgSetWholeNo) {
            linCallContainer.setVisibility(View.GONE);

        }
        builder1.setView(layout);
        final AlertDialog alert = builder1.create();
        // The dialog is shown only when it has a window. The listeners attached below still work
        // because clicks can only come after it is shown.
        if (alert.getWindow() != null) {
            // A transparent window background lets the inflated layout's own shape show without
            // the default dialog frame.
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.show();
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
        linCallContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the call is placed, whether or not the permission
                // is granted later.
                alert.dismiss();
                // If CALL_PHONE is already granted the call is placed at once. Otherwise
                // TedPermission asks for it and the call is placed from onPermissionGranted.
                if (TedPermission.isGranted(AppController.context, Manifest.permission.CALL_PHONE)) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // Dials the full strPhoneNo even when the shown text was masked.
                    intent.setData(Uri.parse("tel:" + strPhoneNo));
                    // ACTION_CALL needs CALL_PHONE, and startActivity throws SecurityException
                    // without it. This returns quietly instead.
                    if (ActivityCompat.checkSelfPermission(AppController.context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);

                } else {
                    TedPermission.with(AppController.context)
                            .setPermissionListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + strPhoneNo));

                                    // Same guard as on the direct path, checked again inside the
                                    // grant callback.
                                    if (ActivityCompat.checkSelfPermission(AppController.context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    startActivity(intent);
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {
                                    // Lists the denied permission names so the user sees what was
                                    // refused; no call is attempted.
                                    Toast.makeText(FarmerDashBoardLandingActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                                }
                            })
                            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                            .setPermissions(Manifest.permission.CALL_PHONE)
                            .check();
                }
            }
        });
    }

    /**
     * Shows the success dialog. issrt true uses the request-sent title and text, and false uses
     * the inquiry title and text. The star animation plays once it is shown.
     */
    private void fnShowBISucessDialog(boolean issrt) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setCancelable(true);
        View layout = getLayoutInflater().inflate(R.layout.alert_dialog_sucess, null);
        LinearLayout linOk = layout.findViewById(R.id.linOk);
        TextView txtTitle = layout.findViewById(R.id.txtTitleSuc);
        TextView txtDesp = layout.findViewById(R.id.txtDescSuc);
        if (issrt) {
            txtTitle.setText(getResources().getString(R.string.strRequestSend));
            txtDesp.setText(getResources().getString(R.string.strRequestDes));
        } else {
            txtTitle.setText(getResources().getString(R.string.strReqSendInqTitle));
            txtDesp.setText(getResources().getString(R.string.strReqSendInqDes));

        }
        builder1.setView(layout);
        final AlertDialog alert = builder1.create();
        if (alert.getWindow() != null) {
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.show();
        }
        // Runs after show(), so the animation targets views that are already attached to the
        // dialog window.
        fnDoAnimation(layout);
        linOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });

    }

    /**
     * Star-burst timeline measured from animatorSet.start(), which is itself posted 150 ms later.
     * Outer circle 0-450 ms, dots 250-1150 ms, inner circle 400-800 ms, star Y 450-1000 ms, star X
     * 550-1100 ms. So the whole set ends about 1300 ms after this call.
     */
    private void fnDoAnimation(View layout) {
        final DecelerateInterpolator DECCELERATE_INTERPOLATOR = new DecelerateInterpolator();
        final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
        // Tension 4 is twice the default of 2, so the star overshoots past full scale further
        // before it settles at 1.
        final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);

        final ImageView ivStar = layout.findViewById(R.id.ivStar);
        final DotsView vDotsView = layout.findViewById(R.id.vDotsView);
        final CircleView vCircle = layout.findViewById(R.id.vCircle);
        final RelativeLayout relAnimationContainer = layout.findViewById(R.id.relAnimationContainer);


        // Stops any running star animation first, so the resets below are not overwritten by it.
        ivStar.animate().cancel();
        // Every animated view is reset to its start state: the star is hidden at scale 0 and the
        // circles and dots are empty. The delayed animators then begin from nothing.
        ivStar.setScaleX(0);
        ivStar.setScaleY(0);
        vCircle.setInnerCircleRadiusProgress(0);
        vCircle.setOuterCircleRadiusProgress(0);
        vDotsView.setCurrentProgress(0);

        final AnimatorSet animatorSet = new AnimatorSet();

        // The circles start at 0.1, not the reset value 0, so their first frame jumps slightly.
        ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(vCircle, CircleView.OUTER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
        outerCircleAnimator.setDuration(450);
        outerCircleAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);

        ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(vCircle, CircleView.INNER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
        innerCircleAnimator.setDuration(400);
        innerCircleAnimator.setStartDelay(400);
        innerCircleAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);

        // Star Y starts 100 ms before star X (450 vs 550 ms), so the star briefly stretches
        // vertically before X catches up.
        ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(ivStar, ImageView.SCALE_Y, 0.2f, 1f);
        starScaleYAnimator.setDuration(550);
        starScaleYAnimator.setStartDelay(450);
        starScaleYAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(ivStar, ImageView.SCALE_X, 0.2f, 1f);
        starScaleXAnimator.setDuration(550);
        starScaleXAnimator.setStartDelay(550);
        starScaleXAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);


        ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(vDotsView, DotsView.DOTS_PROGRESS, 0, 1f);
        dotsAnimator.setDuration(900);
        dotsAnimator.setStartDelay(250);
        dotsAnimator.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);
        // All five animators start together; the stagger comes only from their start delays.
        animatorSet.playTogether(outerCircleAnimator, innerCircleAnimator, starScaleYAnimator, starScaleXAnimator, dotsAnimator);


        // On cancel, the circles and dots are cleared and the star is forced to full size, leaving
        // the finished static look instead of a half-drawn frame.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                vCircle.setInnerCircleRadiusProgress(0);
                vCircle.setOuterCircleRadiusProgress(0);
                vDotsView.setCurrentProgress(0);
                ivStar.setScaleX(1);
                ivStar.setScaleY(1);

            }
        });
        // onAnimationEnd also fires after a cancel, so the bordered background is applied on both
        // paths.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Drawable res = getResources().getDrawable(R.drawable.bg_white_aqua_border);
                relAnimationContainer.setBackgroundDrawable(res);

            }
        });
        // The Handler is bound to the calling thread's looper; called from the UI thread, the
        // start runs on it 150 ms later.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        }, 150);

    }


    /**
     * Back first collapses an expanded card sheet and keeps the activity open. Only when the sheet
     * is not expanded does it leave, with the exit transition.
     */
    @Override
    public void onBackPressed() {
        // 3 = expanded, 4 = collapsed
        if (AnchorBottomSheetBehavior.from(relCardDetailsContainer).getState() == 3) {
            AnchorBottomSheetBehavior.from(relCardDetailsContainer).setState(4);

        } else {
            super.onBackPressed();
            // The exit transition is applied only on the leave path, right after
            // super.onBackPressed().
            new ActivityAnimator().PullLeftPushRight(this);
        }

    }

    /**
     * Rebuilds the fixed category list on each call, replacing the previous one; list order is
     * display order. It then selects and scrolls to the first entry whose getSlug() equals strSlug
     * ignoring case.
     */
    private void fnDisplayCategory(String strSlug) {
        lstListCategory = new ArrayList<>();
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_fertilzer.png", getResources().getString(R.string.strFertilisersShop), "fertilisers shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_general_store.png", getResources().getString(R.string.strGeneralStore), "general store"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_veg_shops.png", getResources().getString(R.string.strVegetableShop), "vegetable shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_seeds_shop.png", getResources().getString(R.string.strSeedsShop), "seeds shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_hardware_shop.png", getResources().getString(R.string.strHardwareShop), "hardware shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_nursery.png", getResources().getString(R.string.strNurseryShop), "nursery shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_tractor.png", getResources().getString(R.string.strTractorAgency), "tractor agency"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_stationary_shop.png", getResources().getString(R.string.strStationaryShop), "stationary shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_fruits.png", getResources().getString(R.string.strFruitShops), "fruit shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_land_seller.png", getResources().getString(R.string.strLandSeller), "land seller"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_resturant.png", getResources().getString(R.string.strRestaurant), "restaurant"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_dhaba.png", getResources().getString(R.string.strDhaba), "dhaba"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_hotels.png", getResources().getString(R.string.strHotels), "hotels"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_mobile_shop.png", getResources().getString(R.string.strMobileShop), "mobile shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_cloth.png", getResources().getString(R.string.strClothesShop), "clothes shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_shoes_shop.png", getResources().getString(R.string.strShoesShop), "shoes shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_furniture.png", getResources().getString(R.string.strFurnitureShops), "furniture shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_bike.png", getResources().getString(R.string.strBikeShowroom), "bike showroom"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_car.png", getResources().getString(R.string.strCarAgency), "car agency"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_schools.png", getResources().getString(R.string.strSchools), "schools"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_college.png", getResources().getString(R.string.strColleges), "colleges"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_doctor.png", getResources().getString(R.string.strDoctor), "doctor"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_hospital.png", getResources().getString(R.string.strHospital), "hospital"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_medical.png", getResources().getString(R.string.strMedicalStore), "medical store"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_photo_studio.png", getResources().getString(R.string.strPhotoStudio), "photo studio"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_sallon.png", getResources().getString(R.string.strSalonShop), "salon shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_tallor_shop.png", getResources().getString(R.string.strTailorShops), "tailor shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_cinema.png", getResources().getString(R.string.strCinemaHall), "cinema hall"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_clip.png", getResources().getString(R.string.strWineShop), "wine shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_gas.png", getResources().getString(R.string.strGasAgency), "gas agency"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_petrol_pump.png", getResources().getString(R.string.strPetrolPump), "petrol pump"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_atm.png", getResources().getString(R.string.strATM), "atm"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_ambulance.png", getResources().getString(R.string.strAmbulance), "ambulance"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_agrovet.png", getResources().getString(R.string.strAgrovet), "agrovet"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_parking_space_locator.png", getResources().getString(R.string.strParkingSpace), "parking space locator"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_car_wash.png", getResources().getString(R.string.strCarWash), "car wash"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_tractor_spare_parts.png", getResources().getString(R.string.strTractorpart), "tractor spare parts shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_motor_spare_parts.png", getResources().getString(R.string.strMotorPart), "motor spare parts shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_motor_vehicle_mechanic.png", getResources().getString(R.string.strMotorMech), "motor vehicle mechanic"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_grocery_delivery.png", getResources().getString(R.string.strGroceryDelivery), "grocery delivery"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_food_delivery.png", getResources().getString(R.string.strFoodDelivery), "food delivery"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_general_delivery.png", getResources().getString(R.string.strGeneralDelivery), "general delivery"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_farm_worker.png", getResources().getString(R.string.strFarmWorker), "farm worker"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_trash_collector.png", getResources().getString(R.string.strTrashCollector), "trash collector"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_home_cleaner.png", getResources().getString(R.string.strHomeCleaner), "home cleaner"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_home_painter.png", getResources().getString(R.string.strHomePainter), "home painter"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_home_repair.png", getResources().getString(R.string.strHomeRepair), "home repair"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_digital_social_media_marketer.png", getResources().getString(R.string.strdigitalSocialmediamarket), "digital & social media marketer"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_interior_designer.png", getResources().getString(R.string.strInteriorDesigner), "interior designer"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_farming_consultant.png", getResources().getString(R.string.strFarmingConsultant), "farming consultant"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_tow_truck.png", getResources().getString(R.string.strTowTruck), "tow truck"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_tutor.png", getResources().getString(R.string.strTutor), "tutor"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_lawn_care.png", getResources().getString(R.string.strLawnCare), "lawn care"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_lawyer.png", getResources().getString(R.string.strLawyer), "lawyer"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_mobile_laundry.png", getResources().getString(R.string.strMobileLaundry), "mobile laundry"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_real_estate_agent.png", getResources().getString(R.string.strRealEstateAgent), "real estate agent"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_maids.png", getResources().getString(R.string.strmaids), "maids"));
        // Shares the maids icon but is a separate entry with its own label and slug text.
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_maids.png", getResources().getString(R.string.strOfficeCleaner), "office cleaner"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_moto_ride.png", getResources().getString(R.string.strMotoRide), "moto ride"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_moto_rental.png", getResources().getString(R.string.strMotoRental), "moto rental"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_computer_repairer.png", getResources().getString(R.string.strComputerRepairer), "computer repairer"));

        // -1 means no match. A null or unknown strSlug leaves nothing selected and skips the
        // scroll, because equalsIgnoreCase(null) is false.
        int intSelctTempPos = -1;
        for (int intloop = 0; intloop < lstListCategory.size(); intloop++) {
            if (lstListCategory.get(intloop).getSlug().equalsIgnoreCase(strSlug)) {
                intSelctTempPos = intloop;
                // Stops at the first match, so if entries share a slug only the earliest is
                // selected.
                break;
            }
        }
        OfferCategoryActivityAdapter adapter = new OfferCategoryActivityAdapter(lstListCategory, this, this);
        // Set before setAdapter so the first bind already sees the selection.
        adapter.intSelectedIndex = intSelctTempPos;
        recycler_view_Users.setAdapter(adapter);
        if (intSelctTempPos != -1) {
            // Needs a layout manager already attached to recycler_view_Users, or
            // getLayoutManager() returns null here.
            recycler_view_Users.getLayoutManager().scrollToPosition(intSelctTempPos);
        }
    }


}
