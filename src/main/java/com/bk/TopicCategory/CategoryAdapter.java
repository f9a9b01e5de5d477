/*
 * Shows categories as grid cells and opens a category's messages on tap. Each MessageItem is read
 * in the category-list layout: getUrl holds the name shown as text and in the toast, getMessage
 * holds the icon URL, and getCategory holds the id. The adapter keeps the list reference it was
 * given, so changes the caller makes to that list show up after a notify call.
 */
package com.bk.TopicCategory;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.parthmobisoft.shayariapp.R;
import com.theartofdev.fastimageloader.target.TargetImageView;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Held by reference, not copied; a null list is reported by getItemCount as zero rows.
     */
    private ArrayList<MessageItem> categories;
     Context context;

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView categoryText;
        public TargetImageView iconView;

        public CategoryViewHolder(View _view) {
            super(_view);
            categoryText = _view.findViewById(R.id.categoryTextView);
            iconView = _view.findViewById(R.id.iconImageView);
            _view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
              // The position is read at tap time, so it reflects inserts and removals made since
              // the cell was bound.
              int position = getAdapterPosition();
              // The category id is the only extra handed to the next screen, under the key
              // "category".
              int category = categories.get(position).getCategory();
              Toast.makeText(context, "" + categories.get(position).getUrl(), Toast.LENGTH_LONG).show();
              Intent intent = new Intent(context, CategoryMessageActivity.class);
              intent.putExtra("category", category);
              context.startActivity(intent);
        }
    }
    public CategoryAdapter(Context context, ArrayList<MessageItem> categories) {
        this.context = context;
        this.categories = categories;
    }
    @Override
    public int getItemCount() {
          if (categories != null) {
              return categories.size();
          }
          return 0;
    }
    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
         MessageItem category = categories.get(position);
         holder.categoryText.setText(category.getUrl());
         // Set on every bind before loadImage starts; until the icon answer fills getMessage, the
         // item has no icon URL.
         holder.iconView.setPlaceholder(context.getResources().getDrawable(R.drawable.default_photo));
         holder.iconView.loadImage(category.getMessage(), "ImageSpec_Small");
    }
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_category_item, viewGroup, false);
        CategoryViewHolder viewHolder = new CategoryViewHolder(view);
        return viewHolder;
    }
}
