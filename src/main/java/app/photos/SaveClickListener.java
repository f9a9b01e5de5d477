/*
 * Save button handler for one photo row. On even values of the adapter's shared tap counter a
 * full-page ad shows before the increment; then the image's current bitmap goes to saveBitmap and
 * a saved toast appears.
 */
package app.photos;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.bk.Activity.ApplicationLoader;

class SaveClickListener implements View.OnClickListener {
    final PhotoAdapter adapter;
    final PhotoAdapter.PhotoViewHolder holder;

    SaveClickListener(PhotoAdapter viewModel, PhotoAdapter.PhotoViewHolder photoViewHolder) {
        adapter = viewModel;
        holder = photoViewHolder;
    }

    @Override
    public void onClick(View view) {
        if(adapter.adCounter%2==0){
            ApplicationLoader.instance.showFullPageAd();
        }
        adapter.adCounter++;
        // The image must hold a BitmapDrawable; any other drawable fails this cast.
        Bitmap map = ((BitmapDrawable)holder.image.getDrawable()).getBitmap();
        adapter.saveBitmap(map);
        Toast.makeText(adapter.context,"Photo saved",Toast.LENGTH_LONG).show();
    }
}
