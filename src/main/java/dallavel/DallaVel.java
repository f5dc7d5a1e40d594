package dallavel;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Picks an image or a video from the camera or the gallery and emits its Uri. A headless fragment
 * starts the picker and receives its result, so the calling activity needs no result code.
 */
public class DallaVel {
    /**
     * Finding the fragment by this tag lets repeated requests reuse one fragment.
     */
    private static final String TAG = "dallavel";
    private final Activity activity;

    private DallaVel(Activity activity) {
        this.activity = activity;
    }

    public static DallaVel with(Activity activity) {
        return new DallaVel(activity);
    }

    public Observable<Uri> requestImage(Sources source) {
        FragmentManager fm = activity.getFragmentManager();
        PickerFragment fragment = (PickerFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PickerFragment();
            // Running the pending transaction at once attaches the fragment before pick calls
            // getActivity and startActivityForResult.
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        // A PublishSubject only delivers to observers subscribed at the time of emission, and the
        // result arrives later, so subscribing right after this call is enough.
        PublishSubject<Uri> subject = PublishSubject.create();
        fragment.pick(source, subject);
        return subject;
    }

    /**
     * Public and static so the framework can recreate it through its no-argument constructor.
     */
    public static class PickerFragment extends Fragment {
        private PublishSubject<Uri> subject;
        /**
         * The MediaStore row created for a capture, reset to null after each result.
         */
        private Uri cameraUri;

        void pick(Sources source, PublishSubject<Uri> subject) {
            this.subject = subject;
            Intent intent;
            switch (source) {
                case CAMERAIMAGE:
                case CAMERAVIDEO:
                    // Both camera sources share this branch and differ only in action, extension
                    // and MIME type.
                    boolean video = source == Sources.CAMERAVIDEO;
                    intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, "capture_" + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
                    values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
                    // Inserting creates a new row and returns its Uri, and the camera writes its
                    // output there through EXTRA_OUTPUT.
                    cameraUri = getActivity().getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    break;
                default:
                    intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(source == Sources.GALLERYVIDEO ? "video/*" : "image/*");
            }
            // The request code is not checked when the result comes back.
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (subject == null) return;
            if (resultCode == Activity.RESULT_OK) {
                // A picker returns the Uri in data, but a capture given EXTRA_OUTPUT may return
                // none, so the inserted row is used instead.
                Uri uri = data != null && data.getData() != null ? data.getData() : cameraUri;
                if (uri != null) subject.onNext(uri);
            } else if (cameraUri != null) {
                getActivity().getContentResolver().delete(cameraUri, null, null);
            }
            cameraUri = null;
            // The subject completes even when nothing was emitted, so subscribers also see the end
            // of a cancelled pick.
            subject.onComplete();
        }
    }
}
