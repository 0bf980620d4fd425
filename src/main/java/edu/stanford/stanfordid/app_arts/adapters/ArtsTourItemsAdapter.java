/*
 * Binds the tour-item list to numbered cards. Each card shows the artwork's first image, title and
 * artists plus the item's own description, and tapping a card opens the item's details through the
 * arts fragment. Each item must already carry its artwork record, since title and image come from
 * it. The holder stores the bound item and its position, so the click handler uses whatever was
 * bound last. The tapped position is recorded in ArtsFragment.artsTourItemsIdx before navigating.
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
import edu.stanford.stanfordid.app_arts.ArtsFragment;
import edu.stanford.stanfordid.app_arts.models.ArtsTourItemModel;
import edu.stanford.stanfordid.effects.RoundedCornersTransformation;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;

import org.jsoup.Jsoup;

public class ArtsTourItemsAdapter extends RecyclerView.Adapter<ArtsTourItemsAdapter.ArtsTourItemsViewHolder> {

    private static final String TAG = Shared.createTag("ArtsTourItemsAdapter");
    private ArrayList<ArtsTourItemModel> mDataset;
    private Context mContext;
    /**
     * Decides for every row whether the number label is shown.
     */
    private Boolean tourDetailShowIndex;

    public static class ArtsTourItemsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set on each bind and read by the click handler at tap time.
         */
        public ArtsTourItemModel selArtsTourItem;
        public Integer selArtsTourItemIdx;
        public TextView txtNumber;
        public ImageView imgPicture;
        public TextView txtTitle, txtArtist, txtDesc;
        public ImageView imgChevron;

        public ArtsTourItemsViewHolder(View view) {
            super(view);
            txtNumber = view.findViewById(R.id.txtNumber);
            imgPicture = view.findViewById(R.id.imgPicture);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtArtist = view.findViewById(R.id.txtArtist);
            imgChevron = view.findViewById(R.id.imgChevron);
            txtDesc = view.findViewById(R.id.txtDesc);
        }
    }

    // Adding new item in the list, you need to first update in list and then notify it to adapter
    public void add(ArtsTourItemModel r, int pos) {
        // -1 appends at the end; any other value inserts there and shifts later items down.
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

    public ArtsTourItemsAdapter(Context context, ArrayList<ArtsTourItemModel> myDataset, Boolean _tourDetailShowIndex) {
        mContext = context;
        tourDetailShowIndex = _tourDetailShowIndex;
        // The given list is kept itself, not copied. ArtsToursDetail passes
        // ArtsFragment.artsTourItemsList, so add and remove change that shared list.
        if (myDataset != null)
            mDataset = myDataset;
        else
            mDataset = new ArrayList<>();
    }

    public void refreshList() {
        notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ArtsTourItemsAdapter.ArtsTourItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.arts_tours_detail_card, parent, false);
        return new ArtsTourItemsViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ArtsTourItemsViewHolder holder, int position) {
        // Binding errors are logged per row rather than thrown.
        try {
            holder.selArtsTourItem = mDataset.get(position);
            holder.selArtsTourItemIdx = position;

            // First artwork image as the card picture
            if ((holder.selArtsTourItem.artwork.images != null) &&  (holder.selArtsTourItem.artwork.images.size() > 0)){
                Uri uri;
                // Only the first artwork image is used. http becomes https, https is used as
                // given, and any other value is appended to Shared.getArtsBaseURL().
                if (holder.selArtsTourItem.artwork.images.get(0).startsWith("http://"))
                    uri = Uri.parse(holder.selArtsTourItem.artwork.images.get(0).replace("http:", "https:"));
                else if (holder.selArtsTourItem.artwork.images.get(0).startsWith("https://"))
                    uri = Uri.parse(holder.selArtsTourItem.artwork.images.get(0));
                else
                    uri = Uri.parse(Shared.getArtsBaseURL() + holder.selArtsTourItem.artwork.images.get(0));
                int radius = Shared.getArtsCardRadius();
                try {
                    Picasso.get().load(uri).centerCrop().fit()
                            .transform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))
                            .placeholder(R.drawable.stanford_square_image).error(R.drawable.stanford_square_image).into(holder.imgPicture);
                } catch (Exception eximg) {
                }
            } else {
                // With no images, any load still pending for a recycled card is cancelled so it
                // cannot overwrite the placeholder.
                Picasso.get().cancelRequest(holder.imgPicture);
                holder.imgPicture.setImageResource(R.drawable.stanford_square_image);
            }
            if (holder.selArtsTourItem.sort != null) {
                // The sort value doubles as the shown number: sort 3 shows "3.". A null sort
                // clears the label so a recycled card keeps no stale number.
                String recNumber = holder.selArtsTourItem.sort.toString() + ".";
                holder.txtNumber.setText(recNumber);
            } else
                holder.txtNumber.setText("");
            if (tourDetailShowIndex)
                holder.txtNumber.setVisibility(View.VISIBLE);
            else
                holder.txtNumber.setVisibility(View.GONE);

            holder.txtTitle.setText(holder.selArtsTourItem.artwork.title);

            // Artist names are joined with commas: ["A", "B"] gives "A, B". With no names the
            // label is hidden.
            if ((holder.selArtsTourItem.artwork.artistsNames != null) && (holder.selArtsTourItem.artwork.artistsNames.size() > 0)) {
                StringBuilder recArtists = new StringBuilder();
                for (int i = 0; i < holder.selArtsTourItem.artwork.artistsNames.size(); i++) {
                    if (i > 0) recArtists.append(", ");
                    recArtists.append(holder.selArtsTourItem.artwork.artistsNames.get(i));
                }
                holder.txtArtist.setText(recArtists.toString());
                holder.txtArtist.setVisibility(View.VISIBLE);
            } else
                holder.txtArtist.setVisibility(View.GONE);

            // Description - optional
            if ((holder.selArtsTourItem.tourItemDescription != null) && (holder.selArtsTourItem.tourItemDescription.length() > 0)) {
                holder.txtDesc.setVisibility(View.VISIBLE);
                // Jsoup keeps only the text, so "<p>Hi <b>there</b></p>" shows as "Hi there", and
                // screen readers get the same plain text.
                String recDesc = Jsoup.parse(holder.selArtsTourItem.tourItemDescription).text();
                holder.txtDesc.setContentDescription(recDesc);
                holder.txtDesc.setText(recDesc);
            }else
                holder.txtDesc.setVisibility(View.GONE);

            // row selection
            holder.itemView.setOnClickListener(view -> {
                // Taps do nothing when Shared has no arts fragment. Otherwise the DETAILS page is
                // loaded with the bound tour item as the third argument.
                if (Shared.getArtsFragment() != null){
                    // Remember the index of the selected tour item before opening its details
                    ArtsFragment.artsTourItemsIdx = holder.selArtsTourItemIdx;
                    Shared.getArtsFragment().loadArtFragment(ArtsFragment.ArtPage.DETAILS, null, holder.selArtsTourItem);
                }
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
