/*
 * Binds a list of ArtsLinkModel records to link cards. Each card has a rounded thumbnail, an
 * optional link-type label and a title, and tapping it opens the link's URL. The adapter keeps the
 * caller's list as its data, so add and remove change that list and notify the RecyclerView in one
 * step.
 */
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
import edu.stanford.stanfordid.app_arts.models.ArtsLinkModel;
import edu.stanford.stanfordid.effects.RoundedCornersTransformation;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

public class ArtsArtworkLinksAdapter extends RecyclerView.Adapter<ArtsArtworkLinksAdapter.ArtsArtworkLinksViewHolder> {

    private static final String TAG = Shared.createTag("ArtsArtworkLinksCardAdapter");
    private ArrayList<ArtsLinkModel> mDataset;
    private Context mContext;

    public class ArtsArtworkLinksViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPicture;
        public TextView lblLinkType, lblTitle;

        public ArtsArtworkLinksViewHolder(View view) {
            super(view);
            imgPicture = view.findViewById(R.id.imgPicture);
            lblLinkType = view.findViewById(R.id.lblLinkType);
            lblTitle = view.findViewById(R.id.lblTitle);
        }
    }

    // Adding new item in the list, you need to first update in list and then notify it to adapter
    public void add(ArtsLinkModel r, int pos) {
        // A position of -1 appends: with 4 items the record goes to index 4. Any other value
        // inserts there and shifts later items down.
        pos = pos == -1 ? getItemCount() : pos;
        mDataset.add(pos, r);
        notifyItemInserted(pos);
    }

    // Removing item from the list, you need to first update in list and then notify it to adapter
    public void remove(int pos) {
        // Positions at or past the end are ignored.
        if (pos < getItemCount()) {
            mDataset.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    public ArtsArtworkLinksAdapter(Context context, ArrayList<ArtsLinkModel> myDataset) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        if (myDataset != null)
            mDataset = myDataset;
        else
            mDataset = new ArrayList<>();
    }

    /**
     * For changes made to the list outside add and remove.
     */
    public void refreshList() {
        notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ArtsArtworkLinksAdapter.ArtsArtworkLinksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.arts_artwork_link_card, parent, false);
        return new ArtsArtworkLinksViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ArtsArtworkLinksViewHolder holder, int position) {
        // All binding is inside one try, so a bad record logs an error and leaves that row partly
        // filled instead of stopping the list.
        try {
            ArtsLinkModel artsLink = mDataset.get(position);

            // Thumbnail image
            Picasso.get().cancelRequest(holder.imgPicture);
            // Cancelling the pending load and clearing the image keeps a recycled card from
            // showing the previous link's thumbnail, including when this link has none.
            holder.imgPicture.setImageDrawable(null);
            if (artsLink.thumbnail != null){
                if (artsLink.thumbnail.length() > 0) {
                    Uri uri;
                    // http URLs are upgraded to https and https URLs are used as given. Anything
                    // else is treated as a path under Shared.getArtsBaseURL(), so "a/b.jpg"
                    // becomes that base followed by "a/b.jpg".
                    if (artsLink.thumbnail.startsWith("http://"))
                        uri = Uri.parse(artsLink.thumbnail.replace("http:", "https:"));
                    else if (artsLink.thumbnail.startsWith("https://"))
                        uri = Uri.parse(artsLink.thumbnail);
                    else
                        uri = Uri.parse(Shared.getArtsBaseURL() + artsLink.thumbnail);
                    int radius = Shared.getArtsNavAndLinkRadius();
                    try {
                        // Exceptions while building the request are swallowed. A download that
                        // fails shows the placeholder through error().
                        Picasso.get().load(uri).centerCrop().fit()
                                .transform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))
                                .placeholder(R.drawable.stanford_square_image).error(R.drawable.stanford_square_image).into(holder.imgPicture);
                    } catch (Exception eximg) {
                    }
                }
            }

            // Link type - optional
            if (artsLink.linkType.length() > 0) {
                // The title gets two lines when the type label is shown and three when it is
                // hidden.
                holder.lblLinkType.setText(artsLink.linkType);
                holder.lblLinkType.setVisibility(View.VISIBLE);
                holder.lblTitle.setMaxLines(2);
            } else{
                holder.lblLinkType.setVisibility(View.GONE);
                holder.lblTitle.setMaxLines(3);
            }

            holder.lblTitle.setText(artsLink.title);
            holder.lblTitle.setContentDescription(artsLink.title);
            // The URL is stored in the title's tag and read back at tap time, so a recycled card
            // opens the URL of its latest bind.
            holder.lblTitle.setTag(artsLink.url);

            // Row Selection: open the link stored in the title tag
            holder.itemView.setOnClickListener(view -> {
                Shared.openChromeCustomTab((String) holder.lblTitle.getTag(), mContext);
            });
        }
        catch (Exception ex) {
            Log.e(TAG, "onBindViewHolder -> " + ex);
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
