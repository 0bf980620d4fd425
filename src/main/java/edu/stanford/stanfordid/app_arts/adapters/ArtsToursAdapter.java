package edu.stanford.stanfordid.app_arts.adapters;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_arts.ArtsFragment;
import edu.stanford.stanfordid.app_arts.models.ArtsTourModel;
import edu.stanford.stanfordid.effects.RoundedCornersTransformation;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

import org.jsoup.Jsoup;

/**
 * Binds tour models to arts_tours_card rows. Tapping a row opens the tour detail page for that
 * item's id.
 */
public class ArtsToursAdapter extends RecyclerView.Adapter<ArtsToursAdapter.ArtsToursViewHolder> {

    private static final String TAG = Shared.createTag("ArtsToursAdapter");
    private Context mContext;
    private ArrayList<ArtsTourModel> mDataset;

    public void add(ArtsTourModel s, int position) {
        // A position of -1 means append. With 3 items, add(s, -1) inserts at index 3. Any other
        // value must lie between 0 and the current size, or ArrayList.add throws.
        position = position == -1 ? getItemCount() : position;
        mDataset.add(position, s);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        // Positions at or past the end are ignored, and no change is notified.
        if (position < getItemCount()) {
            mDataset.remove(position);
            notifyItemRemoved(position);
        }
    }

    // Constructor
    public ArtsToursAdapter(Context context, ArrayList<ArtsTourModel> myDataset) {
        mContext = context;
        // The caller's list is kept by reference, so later direct edits to it need refreshList().
        // A null list becomes an empty one, so getItemCount() always works.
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
    public ArtsToursViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.arts_tours_card, parent, false);
        return new ArtsToursViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ArtsToursViewHolder holder, int position) {
        // Any failure below is logged and the rest of the bind is skipped. Holders are recycled,
        // so the row can keep values from the item it showed before.
        try {

            // Get element from your dataset at this position
            // Replace the contents of the view with that element
            ArtsTourModel item = mDataset.get(position);

            Uri imgUri = null;
            // Build the image URI from the first image, prefixing the base URL for relative paths
            if (item.images != null && item.images.size() > 0) {

                String strImagePath = item.images.get(0);
                if (strImagePath.startsWith("http://")) {
                    // Force secure image access
                    strImagePath = strImagePath.replace("http:","https:");
                    imgUri = Uri.parse(strImagePath);
                } else if (strImagePath.startsWith("https://")) {
                    // Already secure image path
                    imgUri = Uri.parse(strImagePath);
                } else {
                    // Relative paths are appended to the base URL as they are, with no separator
                    // added. For example, base + "img/a.jpg".
                    imgUri = Uri.parse(Shared.getArtsBaseURL() + strImagePath);
                }

                int rc = Shared.getArtsCardRadius();

                // Load errors show the error drawable. Exceptions thrown while building the
                // request are dropped, so the text fields still get bound.
                try {
                    Picasso.get()
                            .load(imgUri)
                            .centerCrop()
                            .fit()
                            .transform(new RoundedCornersTransformation(rc, 0, RoundedCornersTransformation.CornerType.ALL))
                            .placeholder(R.drawable.stanford_square_image)
                            .error(R.drawable.stanford_square_image)
                            .into(holder.imgPicture);
                }
                catch (Exception e) {}
            } else {
                Picasso.get().cancelRequest(holder.imgPicture);
                holder.imgPicture.setImageResource(R.drawable.stanford_square_image);
            }

            // Fill the text details of this item
            holder.txtTitle.setText(item.title);
            holder.txtTitle.setContentDescription(item.title);
            // The click handler reads the id back from this tag, so a recycled holder always opens
            // the item it currently shows. A null id throws here and ends the bind.
            holder.txtTitle.setTag(item.id.toString());

            // Show or hide the duration
            if (item.duration != null) {
                holder.txtDuration.setText(item.duration);
                holder.txtDuration.setContentDescription(item.duration);
                holder.txtDuration.setVisibility(View.VISIBLE);
            } else {
                holder.txtDuration.setText("");
                // INVISIBLE rather than GONE keeps the row's space, so cards keep the same layout
                // whether or not they have a duration.
                holder.txtDuration.setVisibility(View.INVISIBLE);
            }

            // Show or hide the description
            if (item.description != null) {
                holder.txtDesc.setVisibility(View.VISIBLE);
                // Jsoup strips the HTML and decodes entities. "<p>Walk &amp; talk</p>" becomes
                // "Walk & talk", and that plain text is both shown and read aloud.
                String desc = Jsoup.parse(item.description).text();
                holder.txtDesc.setContentDescription(desc);
                holder.txtDesc.setText(desc);
            } else {
                holder.txtDesc.setText("");
                holder.txtDesc.setVisibility(View.INVISIBLE);
            }

            // This is used for click detection
            holder.itemView.setOnClickListener(view -> {

                String tourId = (String) holder.txtTitle.getTag();
                // When no arts fragment is registered, the tap does nothing.
                if (Shared.getArtsFragment() != null) {
                    Shared.getArtsFragment().loadArtFragment(ArtsFragment.ArtPage.TOURS_DETAIL, tourId);
                }
            });

        } catch (Exception ex) {
            Log.e(TAG, "onBindViewHolder" + " -> " + ex);
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    // Provide a reference to the views for each data item
    public static class ArtsToursViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgPicture;
        public TextView txtTitle;
        public TextView txtDuration;
        public TextView txtDesc;

        public ArtsToursViewHolder(View view) {
            super(view);

            // Find views for your multiple row layout card
            imgPicture = view.findViewById(R.id.imgPicture);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtDuration = view.findViewById(R.id.txtDuration);
            txtDesc = view.findViewById(R.id.txtDesc);
        }
    }
}
