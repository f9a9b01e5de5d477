/*
 * Shows a list of category names, one row per TopicStore, and turns a tap on a row into a call to
 * an optional listener with that row's adapter position. Each holder reads the adapter's listener
 * field at tap time, so a listener set after the rows exist still receives later taps.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.models.TopicStore;

import com.parthmobisoft.shayariapp.R;

import java.util.List;

/**
 * The category list of an offline tab. A tap reports the row's position to the listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.TopicViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private Context context;
    private List<TopicStore> topics;
    private OnItemClickListener listener;

    /**
     * Each holder makes itself its row's click handler once, when it is created. Binding only
     * changes the text, so the handler stays attached while the row is recycled.
     */
    public class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView topicName;

        public TopicViewHolder(View view) {
            super(view);
            topicName = view.findViewById(R.id.topicName);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // getAdapterPosition gives the row's current adapter position. It can be
                // RecyclerView.NO_POSITION while the row is being removed.
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public CategoryAdapter(Context context, List<TopicStore> topics) {
        this.context = context;
        this.topics = topics;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The caller's list object is stored as given, so the row count follows changes the caller
        // makes to it once the adapter is notified.
        return topics.size();
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        holder.topicName.setText(topics.get(position).getName());
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.topic_store_item, viewGroup, false);
        return new TopicViewHolder(view);
    }
}
