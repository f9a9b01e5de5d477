/*
 * Share button handler for one photo row: on even values of the adapter's shared tap counter a
 * full-page ad shows first, then the shown bitmap goes to shareToOthers.
 */
package app.photos;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bk.Activity.ApplicationLoader;

class ShareClickListener implements View.OnClickListener {
    final PhotoAdapter adapter;
    final PhotoAdapter.PhotoViewHolder holder;

    ShareClickListener(PhotoAdapter viewModel, PhotoAdapter.PhotoViewHolder photoViewHolder) {
        adapter = viewModel;
        holder = photoViewHolder;
    }

    @Override
    public void onClick(View view) {
        if(adapter.adCounter%2==0){
            ApplicationLoader.instance.showFullPageAd();
        }
        adapter.adCounter++;
        // Needs the image to hold a BitmapDrawable; other drawables fail this cast.
        Bitmap map = ((BitmapDrawable)holder.image.getDrawable()).getBitmap();
        adapter.shareToOthers(map);
    }
}
