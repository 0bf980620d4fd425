package edu.stanford.stanfordid.app_arts.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.ImageFullscreenActivity;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

// Adapter for display image gallery on the detail page for an art item
public class ItemCarouselCardAdapter extends RecyclerView.Adapter<ItemCarouselCardAdapter.ItemCarouselCarViewHolder> {

    private static final String TAG = Shared.createTag("ItemCarouselCardAdapter");
    private Context mContext;
    /**
     * Each entry is either an absolute image URL or a path relative to the arts base URL.
     */
    private ArrayList<String> mDataset;


    public void add(String s, int position) {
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
    public ItemCarouselCardAdapter(Context context, ArrayList<String> myDataset) {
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
    public ItemCarouselCarViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.arts_carousel_card, parent, false);

        return new ItemCarouselCarViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ItemCarouselCarViewHolder holder, int position) {
        try {

            // Get element from your dataset at this position
            // Replace the contents of the view with that element
            String imgUrl = mDataset.get(position);

            Uri imgUri;

            // Build the image URI, prefixing the base URL for relative paths
            if (imgUrl.startsWith("http://")) {
                // Force secure image access
                // Only the parsed URI is upgraded to https. replace returns a new string, so the
                // dataset keeps the original and every bind repeats this step.
                imgUri = Uri.parse(imgUrl.replace("http:","https:"));
            } else if (imgUrl.startsWith("https://")) {
                // Already secure image path
                imgUri = Uri.parse(imgUrl);
            } else {
                // Relative paths are appended to the base URL as they are.
                imgUri = Uri.parse(Shared.getArtsBaseURL() + imgUrl);
            }

            try {
                // Unlike the card adapters, no rounded-corner transform is applied. Exceptions
                // thrown while building the request are dropped.
                Picasso.get()
                        .load(imgUri)
                        .centerCrop()
                        .fit()
                        .placeholder(R.drawable.stanford_rectangle_image)
                        .error(R.drawable.stanford_rectangle_image)
                        .into(holder.imgCard);
            }
            catch (Exception e) {}

            // Keeps the final URI so the fullscreen view opens the same address the thumbnail
            // loaded, including the https upgrade.
            holder.imgCard.setTag(imgUri); // Save URI in holder object for further processing

             // Disable image click when talkback is on
            if (!Shared.isTalkbackEnabled(mContext)) {
                // This is used for click detection
                holder.itemView.setOnClickListener(view -> {

                    Uri curImgUri = (Uri) holder.imgCard.getTag();

                    // The URI is passed as a string under "selImageUri". The activity is started
                    // from the main activity rather than from mContext.
                    Intent intentImageFullscreen = new Intent(Shared.getMainActivity().getApplicationContext(), ImageFullscreenActivity.class);
                    intentImageFullscreen.putExtra("selImageUri", curImgUri.toString());
                    // Start the fullscreen image activity
                    Shared.getMainActivity().startActivity(intentImageFullscreen);
                });
            }

        } catch (Exception ex) {
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    // Provide a reference to the views for each data item
    public static class ItemCarouselCarViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgCard;

        public ItemCarouselCarViewHolder(View view) {
            super(view);

            // Find views for your multiple row layout card
            imgCard = view.findViewById(R.id.imgCard);

        }
    }
}
