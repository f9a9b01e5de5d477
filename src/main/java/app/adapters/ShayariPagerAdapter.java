/*
 * Builds one page view per ShayariItem when the ViewPager asks for it: it inflates the page, fills
 * in the text and adds the page to the container. It removes the page again when the pager
 * releases it. The page view itself is the key object handed back to the pager, which is why
 * isViewFromObject compares by identity.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.models.ShayariItem;

import com.parthmobisoft.shayariapp.R;

import java.util.List;

/**
 * One page per item, showing its text. The list is the caller's, so page i is item i.
 */
public class ShayariPagerAdapter extends PagerAdapter {

    private Context context;
    private List<ShayariItem> items;

    public ShayariPagerAdapter(Context context, List<ShayariItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.shayari_page, container, false);
        TextView shayariText = page.findViewById(R.id.shayariText);
        shayariText.setText(items.get(position).getText());
        // The pager does not attach the page itself, so instantiateItem must add it to the
        // container.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
