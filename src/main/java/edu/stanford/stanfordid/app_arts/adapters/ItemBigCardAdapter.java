package edu.stanford.stanfordid.app_arts.adapters;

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
import edu.stanford.stanfordid.app_arts.ArtsFragment;
import edu.stanford.stanfordid.app_arts.models.ItemBigCardModel;
import edu.stanford.stanfordid.effects.RoundedCornersTransformation;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

// Adapter for "intro" and "highlights" recycler data
public class ItemBigCardAdapter extends RecyclerView.Adapter<ItemBigCardAdapter.ItemBigCardViewHolder> {

    private static final String TAG = Shared.createTag("ItemBigCardAdapter");
    private Context mContext;
    private ArrayList<ItemBigCardModel> mDataset;
    /**
     * Chooses both the card layout and the tap handling. Only the value 1 is handled.
     */
    private int listType;


    public void add(ItemBigCardModel s, int position) {
        // A position of -1 appends. Otherwise the position must be between 0 and the current size.
        position = position == -1 ? getItemCount() : position;
        mDataset.add(position, s);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        // Positions at or past the end are ignored.
        if (position < getItemCount()) {
            mDataset.remove(position);
            notifyItemRemoved(position);
        }
    }

    // Constructor
    public ItemBigCardAdapter(Context context, ArrayList<ItemBigCardModel> myDataset, int listType) {
        this.listType = listType;
        mContext = context;
        // The caller's list is kept by reference. A null list becomes an empty one.
        if (myDataset != null) {
            mDataset = myDataset;
        } else {
            mDataset = new ArrayList<>();
        }
    }

    public void refreshList() {
        notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ItemBigCardViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {

        View v = null;
        // Only listType 1 inflates a layout. For any other value, v stays null.
        if (listType == 1) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.arts_landing_card, parent, false);
        }

        return new ItemBigCardViewHolder(v, listType);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ItemBigCardViewHolder holder, int position) {
        // Unlike the tours adapter, a failure here is dropped without logging, and the rest of the
        // bind is skipped.
        try {

            // Get element from your dataset at this position
            // Replace the contents of the view with that element
            ItemBigCardModel item = mDataset.get(position);

            Uri imgUri = null;

            // A null imageUrl loads no image; the text still binds.
            if (item.imageUrl == null) {
                imgUri = null;
            } else if (item.imageUrl.startsWith("http://")) {
                // Force secure image access
                item.imageUrl = item.imageUrl.replace("http:","https:");
                imgUri = Uri.parse(item.imageUrl);
            } else if (item.imageUrl.startsWith("https://")) {
                // Already secure URL
                imgUri = Uri.parse(item.imageUrl);
            } else {
                // Relative paths are appended to the base URL as they are.
                imgUri = Uri.parse(Shared.getArtsBaseURL() + item.imageUrl);
            }

            int rc = Shared.getArtsCardRadius();


            try {
                // Load errors show the rectangle placeholder. Exceptions thrown while building the
                // request are dropped, so the text still binds.
                Picasso.get()
                        .load(imgUri)
                        .centerCrop()
                        .fit()
                        .transform(new RoundedCornersTransformation(rc, 0, RoundedCornersTransformation.CornerType.ALL))
                        .placeholder(R.drawable.stanford_rectangle_image)
                        .error(R.drawable.stanford_rectangle_image)
                        .into(holder.imgCardPicture);
            }
            catch (Exception e) {}

            holder.txtCardTitle.setText(item.title);
            // The tag holds a page key, such as "public_arts_map_page", and the click handler
            // switches on it.
            holder.txtCardTitle.setTag(item.itemUrl); // Store tag for later access
            holder.txtCardTitle.setContentDescription(item.title);

            holder.txtCardSubtitle.setText(item.subtitle);
            holder.txtCardSubtitle.setContentDescription(item.subtitle);

            // Hide the chevron if we don't have a url to navigate to
            if (item.itemUrl.equals("")) {
                holder.imgCardChevron.setVisibility(View.INVISIBLE);
            } else {
                holder.imgCardChevron.setVisibility(View.VISIBLE);
            }

            // This is used for click detection
            holder.itemView.setOnClickListener(view -> {

                String pageKey = (String) holder.txtCardTitle.getTag();

                if (listType == 1) {
                    // Check for the various options that this list can launch

                    switch (pageKey) {
                        case "public_arts_highlights_page":
                            // If no arts fragment is registered, the tap is ignored.
                            if (Shared.getArtsFragment() != null) {
                                Shared.getArtsFragment().loadArtFragment(ArtsFragment.ArtPage.HIGHLIGHTS);
                            }
                            break;
                        case "public_arts_map_page":
                            if (Shared.getArtsFragment() != null) {
                                Shared.getArtsFragment().loadArtFragment(ArtsFragment.ArtPage.MAP);
                            }
                            break;
                        case "public_arts_tours_page":
                            if (Shared.getArtsFragment() != null) {
                                Shared.getArtsFragment().loadArtFragment(ArtsFragment.ArtPage.TOURS);
                            }
                            break;
                        case "public_arts_resource_page":
                            // Launch the resource page
                            final String chromeURL = "https://static.example/views/arts.html";
                            // The resource page opens in a custom tab using the adapter's context
                            // instead of a fragment.
                            Shared.openChromeCustomTab(chromeURL, mContext);
                            break;
                    }

                }
            });

        } catch (Exception ex) {
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    // Provide a reference to the views for each data item
    public static class ItemBigCardViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgCardPicture;
        public TextView txtCardTitle;
        public TextView txtCardSubtitle;
        public ImageView imgCardChevron;

        public ItemBigCardViewHolder(View view, int listType) {
            super(view);

            // Find views for your multiple row layout card
            imgCardPicture = view.findViewById(R.id.imgCardPicture);
            txtCardTitle = view.findViewById(R.id.txtCardTitle);
            txtCardSubtitle = view.findViewById(R.id.txtCardSubtitle);
            imgCardChevron = view.findViewById(R.id.imgCardChevron);
        }
    }
}
