/*
 * Routes activity results delivered to this fragment to one of two picker callbacks. Request code
 * 68 reads a Photo list plus an "original selected" flag and goes to the multi callback. Request
 * code 85 reads a single Photo and goes to the single callback. Both read extras keyed
 * "keyOfEasyPhotosResult".
 */
package com.calrolio.android.ui.widget.easyphotos.utils.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calrolio.android.ui.widget.photopicker.callback.SinglePhotoCallback;
import com.calrolio.android.ui.widget.photopicker.callback.MultiPhotoCallback;
import com.calrolio.android.ui.widget.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class HolderFragment extends Fragment {
    private MultiPhotoCallback multiListener;
    private SinglePhotoCallback singleListener;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped without calling any callback.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 68) {       // MULTI
                // A result with no registered callback is ignored.
                if (multiListener!=null){
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    boolean selectedOriginal = data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
                    multiListener.onResult(resultPhotos, selectedOriginal);
                }
            } else if (requestCode == 85) {  // SINGLE
                if (singleListener!=null){
                    Photo resultPhoto = data.getParcelableExtra("keyOfEasyPhotosResult");
                    singleListener.onResult(resultPhoto);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance across configuration changes keeps the stored callbacks while the
        // picker activity is open.
        setRetainInstance(true);
    }

}
