package edu.stanford.stanfordid.app_home.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_home.models.ItemMiniCardModel;
import edu.stanford.stanfordid.effects.RoundedCornersTransformation;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

/**
 * Binds mini card models to one of three row layouts, which listType picks once, so every row in
 * one adapter uses the same layout.
 */
public class ItemMiniCardAdapter extends RecyclerView.Adapter<ItemMiniCardAdapter.ItemMiniCardViewHolder> {
    // Notes:
    //      listType:
    //          1 - Home - Where to Eat List
    //          2 - Home - More To Explore List
    //          3 - Discover - Miniature Cards List

    // region Member Variables
    private static final String TAG = Shared.createTag("ItemMiniCardAdapter");

    /**
     * Fixed for the adapter's life. It picks the layout to inflate and decides whether the
     * subtitle is looked up and bound.
     */
    private int listType;
    private Context mContext;
    private ArrayList<ItemMiniCardModel> mDataset;
    // end region

    // region Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // provide access to all the views for a data item in a view holder
    public static class ItemMiniCardViewHolder extends RecyclerView.ViewHolder {
        // region View Elements References
        public ImageView imgCardPicture;    // The mini card image
        public TextView txtCardTitle;       // The mini card title
        /**
         * Only looked up for list type 3 and null for the other types, so binding must touch it
         * only when listType is 3.
         */
        public TextView txtCardSubtitle;    // The mini card subtitle (Discover List)
        // end region

        // region Constructor
        /**
         * Defines the view holder for each individual Row
         * @param v     : View - the view layout for the holder
         * @param listType : Int - 1: Home-Where to Eat list
         *                        2: Home-More to Explore list
         *                        3: Discover-Cards List
         */
        public ItemMiniCardViewHolder(View v, int listType) {
            super(v);
            this.imgCardPicture = v.findViewById(R.id.imgCardPicture);
            this.txtCardTitle = v.findViewById(R.id.txtCardTitle);
            // Only the Discover mini card layout carries a subtitle view.
            if (listType == 3) { // Discover-Cards List
                this.txtCardSubtitle = v.findViewById(R.id.txtCardSubtitle);
            }
        }
        // end region
    }
    // end region

    /**
     * Add an item to the list
     * @param item - The item to add
     * @param position int - If position == -1, add to end.
     *                     - Otherwise, insert at the specified position.
     */
    public void add(ItemMiniCardModel item, int position) {
        // Check if adding to end
        if (position == -1){
            // Adding at end
            position = getItemCount();
        }

        // Add item to list
        mDataset.add(position, item);

        // Notify observers
        notifyItemInserted(position);
    }

    /**
     * Remove an item from the list
     * @param position : int
     */
    public void remove(int position) {
        // Check if position is in range
        if (position < getItemCount()){
            // Remove at the specified position
            mDataset.remove(position);

            // Notify observers
            notifyItemRemoved(position);
        }
    }

    // region Constructor
    /**
     * Defines an adapter to display a list of Cards
     * @param context           : Context
     * @param dataListModels    : Array List<ItemMiniCardModel>
     * @param listType : Int - 1: Home-Where to Eat list
     *                        2: Home-More to Explore list
     *                        3: Discover-Cards List
     */
    public ItemMiniCardAdapter(Context context, ArrayList<ItemMiniCardModel> dataListModels, int listType) {
        // assigning the local variables
        this.listType = listType;
        this.mContext = context;
        if (dataListModels != null) {
            // The caller's list is kept as is, so add and remove here change that same list.
            this.mDataset = dataListModels;
        } else {
            // A null list becomes an empty one, so getItemCount returns zero instead of failing.
            this.mDataset = new ArrayList<>();
        }
    }
    // end region

    // region Refresh List
    /** Refresh the entire list */
    public void refreshList(){
        // Redraws every row. add and remove notify single positions instead.
        notifyDataSetChanged();
    }
    // end region

    // region Create new views (invoked by the layout manager)
    // Create new views (invoked by the layout manager)
    @Override
    public ItemMiniCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view
        View view = null;

        if (listType == 1){ // 1: Home-Where to Eat list
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_where_to_eat, parent, false);
        } else if (listType == 2){ // 2: Home-More to Explore list
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_more_to_explore, parent, false);

        } else if (listType == 3){ // 3: Discover-Cards List
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_list_mini_card, parent, false);
        }


        // Create an Adapter ViewHolder
        return new ItemMiniCardViewHolder(view, this.listType);
    }
    // end region

    // region Populate/Update a view with data for the member dataset
    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ItemMiniCardViewHolder holder, final int position) {
        // Any exception while binding is swallowed, and the row is cleared of what it showed before.
        try {
            // - get element from the data set at this position
            // - replace the contents of the view with that element
            // <- Set all the elements of the list ->

            // region Initialize Data Model
            // Initialize model data
            ItemMiniCardModel model = mDataset.get(position);
            // end region

            // region Load Card Image Picture
            // Image Picture
            Uri imageUri;
            if (model.imageUrl.startsWith("http://")) {
                model.imageUrl = model.imageUrl.replace("http:", "https:");
                imageUri = Uri.parse(model.imageUrl);
            } else if (model.imageUrl.startsWith("https://")) {
                imageUri = Uri.parse(model.imageUrl);
            } else {
                // Anything without a scheme is treated as a path on the events base URL. The two
                // are joined with no separator added, e.g. base plus "img/a.jpg".
                imageUri = Uri.parse(Shared.getEventsBaseURL() + model.imageUrl);
            }

            // Get Image corner radius
            int imageCornerRadius = Shared.getEventsCardRadius();

            // Load failures show the placeholder drawable. Exceptions thrown while building the
            // request are ignored so the text below still gets bound.
            try {
                Picasso.get().load(imageUri)
                        .centerCrop()
                        .fit()
                        .transform(new RoundedCornersTransformation(imageCornerRadius, 0, RoundedCornersTransformation.CornerType.ALL))
                        .placeholder(R.drawable.stanford_rectangle_image_half_round)
                        .error(R.drawable.stanford_rectangle_image_half_round)
                        .into(holder.imgCardPicture);
            } catch (Exception ignored){
            }
            // end region

            // region Populate Data
            // Card Title
            holder.txtCardTitle.setText(model.title);
            // The link rides on the title's tag so the click handler can find it.
            holder.txtCardTitle.setTag(model.itemUrl);	// This is the item Link Url
            holder.txtCardTitle.setContentDescription(model.title);
            // Must match the constructor, where txtCardSubtitle exists only for type 3.
            if (listType == 3){ // 3: Discover-Cards List
                // Card Subtitle
                holder.txtCardSubtitle.setText(model.subtitle);
                holder.txtCardSubtitle.setContentDescription(model.subtitle);
            }
            // end region

            // region Data Events
            holder.itemView.setOnClickListener(v -> {
                // Read from the holder at click time, so a recycled holder opens the item it shows
                // now, not the one it was first bound to.
                String itemUrl = (String) holder.txtCardTitle.getTag();
                String headline = (String) holder.txtCardTitle.getText();
                // Open the item link in a Chrome Custom Tab
                Shared.openChromeCustomTab(itemUrl, mContext);
            });
            // end region

        } catch (Exception e){
            Picasso.get().cancelRequest(holder.imgCardPicture);
            holder.imgCardPicture.setImageResource(R.drawable.stanford_rectangle_image_half_round);
            holder.txtCardTitle.setText(null);
            holder.txtCardTitle.setTag(null);
            holder.txtCardTitle.setContentDescription(null);
            if (listType == 3){ // 3: Discover-Cards List
                holder.txtCardSubtitle.setText(null);
                holder.txtCardSubtitle.setContentDescription(null);
            }
            holder.itemView.setOnClickListener(null);
        }
    }
    // end region

    // region Return the size of your dataset (invoked by the layout manager)
    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }
    // end region
}
