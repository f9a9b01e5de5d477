/*
 * WhatsApp button handler for one photo row: shows a full-page ad on even tap counts, then sends
 * the shown bitmap to shareToWhatsApp.
 */
package app.photos;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bk.Activity.ApplicationLoader;

class WhatsAppClickListener implements View.OnClickListener {

    final PhotoAdapter adapter;
    final PhotoAdapter.PhotoViewHolder holder;

    WhatsAppClickListener(PhotoAdapter viewModel, PhotoAdapter.PhotoViewHolder photoViewHolder) {
        adapter = viewModel;
        holder = photoViewHolder;
    }

    @Override
    public void onClick(View view) {
        // The counter is shared with the save and share buttons, so a save tap followed by this
        // one, counter 1 then 2, shows the ad here.
        if(adapter.adCounter%2==0){
            ApplicationLoader.instance.showFullPageAd();
        }
        adapter.adCounter++;
        Bitmap map = ((BitmapDrawable)holder.image.getDrawable()).getBitmap();
        adapter.shareToWhatsApp(map);
    }
}
