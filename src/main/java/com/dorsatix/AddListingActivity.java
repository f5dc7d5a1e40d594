/*
 * Shared base for the listing forms. init builds the auth header, reads the stored location and
 * the slug, creates the API client and wires the photo and save buttons to onClick. Picking a
 * gallery image resolves it to a file and uploads it through the subclass's fnUploadCall, and each
 * accepted upload appends its server id to lstImageIds, which subclasses put in their post.
 * Subclasses implement fnSave, validate with fnRequired, read and fill fields with text and
 * setText, and pass fnSaveCallback to their request. A successful answer calls fnSaved, which
 * subclasses may override to choose the next screen.
 */
package com.dorsatix;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import dallavel.DallaVel;
import dallavel.RealPathUtil;
import dallavel.Sources;
import io.reactivex.functions.Consumer;
import models.ImageUploadResponse;
import networkBroadcastReciver.ConnectivityReceiver;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;
import utils.ActivityAnimator;
import utils.AppController;
import utils.SessionManager;

/**
 * What the add and edit screens for equipment, products and shops share: the session token, the
 * photos picked from the gallery and uploaded one by one, the save answer and the way out.
 */
public abstract class AddListingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed by subclasses as the content-type argument of their JSON add and update calls.
     */
    static final String JSON = "application/json";
    ApiInterface objApiInterface;
    String strToken, strSlug, strLatitude, strLongitude;
    /**
     * Shared by uploads, edit-mode loads and fnSave; code in this class and its subclasses only
     * adds to it.
     */
    List<String> lstImageIds = new ArrayList<>();
    /**
     * True while an upload flagged as default is in flight, so a second photo picked before the
     * first answer arrives is not also flagged as default.
     */
    private boolean blnDefaultPending;

    /** The upload call of this kind of listing. */
    abstract Call<ImageUploadResponse> fnUploadCall(String strToken, MultipartBody.Part file, RequestBody category, RequestBody isDefault, RequestBody isOther);

    /** Sends the form: a new listing, or the edited one. */
    abstract void fnSave();

    /** Where a saved listing leads; by default back to My listings. */
    void fnSaved(String strNewId) {
        // Edit screens return to their caller with result code 100. Add screens open My listings
        // on the tab given by tabIndex, which is 0 if the extra is absent.
        if (getIntent().hasExtra("isEditMyEqp") || getIntent().hasExtra("IsEditMyProduct")) {
            setResult(100, new Intent());
        } else {
            Intent intent = new Intent(this, MyEquipmentNewActivity.class);
            intent.putExtra("tabIndex", getIntent().getIntExtra("tabIndex", 0));
            startActivity(intent);
        }
        finish();
        new ActivityAnimator().PullLeftPushRight(this);
    }

    @Override
    public void init() {
        SessionManager objSessionManager = new SessionManager(AppController.context);
        // The header value is the type and the token joined by one space, for example "Bearer abc"
        // for type Bearer and token abc.
        strToken = objSessionManager.getTokenType() + " " + objSessionManager.getTokenToken();
        strLatitude = objSessionManager.getUserLatitude();
        strLongitude = objSessionManager.getUserLongitude();
        strSlug = getIntent().getStringExtra("slug");
        objApiInterface = ApiClient.getClient("https://api.service.example/").create(ApiInterface.class);
        ((TextView) findViewById(R.id.txtheading)).setText(strSlug);
        findViewById(R.id.btnAddPhoto).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Without a connection, neither picking nor saving starts; the network error dialog is
        // shown instead.
        if (!ConnectivityReceiver.isConnected()) {
            fnShowNetowrkError(this);
        } else if (view.getId() == R.id.btnAddPhoto) {
            DallaVel.with(this).requestImage(Sources.GALLERYIMAGE).subscribe(new Consumer<Uri>() {
                @Override
                public void accept(Uri uri) {
                    // A URI that the helper cannot map to a path, so that it returns null, is
                    // dropped without a message.
                    String path = RealPathUtil.getRealPath(AddListingActivity.this, uri);
                    if (path != null) fnUpload(new File(path));
                }
            });
        } else if (view.getId() == R.id.btnSave) {
            fnSave();
        }
    }

    private void fnUpload(File file) {
        // The file is sent as form field "file" with its own name and a generic image type.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        MediaType text = MediaType.parse("text/plain");
        // Only the first photo is flagged as default. With no ids yet and nothing pending,
        // blnDefault is true and the pending flag is claimed. A second pick while that upload runs
        // sees the flag and is sent as non-default, as is any pick once an id is in the list.
        final boolean blnDefault = lstImageIds.isEmpty() && !blnDefaultPending;
        if (blnDefault) blnDefaultPending = true;
        String strDefault = blnDefault ? "1" : "0";
        // isDefault and isOther are always opposite strings: "1" and "0" for the default photo,
        // "0" and "1" otherwise.
        CallUtils.enqueueWithRetry(fnUploadCall(strToken, part, RequestBody.create(text, strSlug), RequestBody.create(text, strDefault),
                RequestBody.create(text, blnDefault ? "0" : "1")), new Callback<ImageUploadResponse>() {
            @Override
            public void onResponse(Call<ImageUploadResponse> call, Response<ImageUploadResponse> response) {
                // The pending flag is released on every outcome, so after a failed default upload
                // the next pick can claim default again if the list is still empty.
                if (blnDefault) blnDefaultPending = false;
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Ids are added in the order the answers arrive, which may differ from the
                    // order in which the photos were picked.
                    lstImageIds.add(response.body().getData().getImageid());
                    ((TextView) findViewById(R.id.txtPhotoCount)).setText(lstImageIds.size() + " Pics");
                } else {
                    fnShowError("Photo could not be uploaded.");
                }
            }

            @Override
            public void onFailure(Call<ImageUploadResponse> call, Throwable t) {
                if (blnDefault) blnDefaultPending = false;
                fnShowError("Photo could not be uploaded.");
            }
        });
    }

    /** The answer to a save: {success, message, data:{id}}. */
    Callback<ResponseBody> fnSaveCallback() {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Error replies are parsed too, so a server message in a non-2xx body reaches
                    // the dialog. A null body, a null error body or text that is not JSON lands in
                    // the catch.
                    org.json.JSONObject json = new org.json.JSONObject(response.isSuccessful() ? response.body().string() : response.errorBody().string());
                    if (json.optBoolean("success")) {
                        // The new id is data.id when data exists, an empty string if data has no
                        // id, and null when there is no data key.
                        fnSaved(json.has("data") ? json.getJSONObject("data").optString("id") : null);
                    } else {
                        // When success is false or missing, the server's message is shown;
                        // optString gives empty text when there is none.
                        fnShowError(json.optString("message"));
                    }
                } catch (Exception e) {
                    fnShowError("Error Occurred!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                fnShowError("Error Occurred!");
            }
        };
    }

    String text(int id) {
        // The value is trimmed, so a field holding only spaces counts as empty for fnRequired.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    void setText(int id, String value) {
        ((EditText) findViewById(id)).setText(value);
    }

    /** Shows a field only for the categories ("|a|b|") whose cards read it. */
    void fnShow(String strCat, int id, String strCategories) {
        // strCat must carry its own bars: "|atm|" matches "|hospital|atm|" but not "|atms|", while
        // an unwrapped "atm" would also match inside longer names.
        findViewById(id).setVisibility(strCategories.contains(strCat) ? View.VISIBLE : View.GONE);
    }

    /** Refuses the save when a required field is empty. */
    boolean fnRequired(int... ids) {
        // Checks the fields in the order given and reports only the first empty one, using its
        // hint as the field's name.
        for (int id : ids) {
            if (text(id).isEmpty()) {
                fnShowError("Please fill in " + ((EditText) findViewById(id)).getHint());
                return false;
            }
        }
        return true;
    }

    void fnShowError(String message) {
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText(message).show();
    }
}
