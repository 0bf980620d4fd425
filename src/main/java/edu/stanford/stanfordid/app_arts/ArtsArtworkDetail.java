/*
 * Shows the details of one art tour item: its number, title, date, artists, media, location, HTML
 * description, a one-image carousel and a list of related links. onViewCreated binds every view
 * and only then calls loadArtworkDetail, which fills the views from selArtsTourItem and can be
 * rerun on the same views. A nav bar steps through the tour using the static list and index held
 * in ArtsFragment. onClick moves that shared index, swaps selArtsTourItem and reloads this same
 * fragment in place. The same handler opens walking directions in Google Maps, and every click
 * first requires an internet connection.
 */
package edu.stanford.stanfordid.app_arts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_arts.adapters.ArtsArtworkLinksAdapter;
import edu.stanford.stanfordid.app_arts.adapters.ItemCarouselCardAdapter;
import edu.stanford.stanfordid.app_arts.models.ArtsLinkModel;
import edu.stanford.stanfordid.app_arts.models.ArtsTourItemModel;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.effects.RoundedCornersTransformation;
import edu.stanford.stanfordid.library.DotsIndicatorDecoration;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.List;

public class ArtsArtworkDetail extends Fragment implements View.OnClickListener {
    //## viriables
    private static final String TAG = Shared.createTag("ArtsArtworkDetail");
    /**
     * Set from the view in onViewCreated; loadArtworkDetail and onClick use it after that.
     */
    private Context mContext;

    //## UI
    private SnackbarFactory snackbarFactory;
    private ConstraintLayout layoutHead = null;
    private NestedScrollView svArtworkDetail;
    private RecyclerView rvArtsArtworkCarousel, rvArtsArtworkLinks;
    /**
     * A new helper is built on every loadArtworkDetail call, and the reference is dropped in
     * onDestroyView.
     */
    private PagerSnapHelper artsArtworkSnapHelper = null;
    private TextView lblArtworkLinksTitle;
    private ConstraintLayout arts_artwork_navbar_card;
    private ImageView imgPrevChevron, imgNextChevron, imgNavBarImage, imgDirections;
    private TextView lblNavBarMode, lblNavBarTitle, lblNumber, lblTitle, lblCountryAndDate, lblArtist, lblDesc, lblMedia, lblLocation;
    private ImageView imgLocation;

    //## Data
    private ArtsTourItemModel selArtsTourItem;

    /**
     * Both parameters are ignored and the fragment has no selected item, so loadArtworkDetail
     * leaves every view as the layout defines it.
     */
    public static ArtsArtworkDetail newInstance(String param1, String param2) {
        return new ArtsArtworkDetail();
    }

    public ArtsArtworkDetail() {
        this.selArtsTourItem = null;
    }

    /**
     * The item is held only in this field; everything the page shows is read from it by
     * loadArtworkDetail.
     */
    public ArtsArtworkDetail(ArtsTourItemModel selArtsTourItem) {
        this.selArtsTourItem = selArtsTourItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.arts_artwork_detail, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (artsArtworkSnapHelper != null) {
            // Only the reference is cleared; loadArtworkDetail builds a new helper when the views
            // are created again.
            artsArtworkSnapHelper = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();

        //## Announce for accessibility
        if (selArtsTourItem != null && selArtsTourItem.artwork.title != null && !selArtsTourItem.artwork.title.equals("")) {
            view.announceForAccessibility("Detail page of artwork, " + selArtsTourItem.artwork.title);
        }

        //## Register a snackbarFactory
        View cont = view.findViewById(R.id.artsArtworkDetailFrag);
        // Snackbars from this page, including the offline message in onClick, are anchored to the
        // fragment's root container.
        snackbarFactory = new SnackbarFactory(cont);

        //## Activate the elements
        layoutHead = view.findViewById(R.id.layoutHead);
        svArtworkDetail = view.findViewById(R.id.svArtworkDetail);
        rvArtsArtworkCarousel = view.findViewById(R.id.rvArtsArtworkCarousel);
        rvArtsArtworkLinks = view.findViewById(R.id.rvArtsArtworkLinks);
        lblArtworkLinksTitle = view.findViewById(R.id.lblArtworkLinksTitle);
        arts_artwork_navbar_card = view.findViewById(R.id.arts_artwork_navbar_card);
        imgPrevChevron = view.findViewById(R.id.imgPrevChevron);
        // Six views share onClick: the two chevrons, the nav bar image, the directions icon, and
        // the location icon and label. onClick tells them apart by view id.
        imgPrevChevron.setOnClickListener(this);
        imgNextChevron = view.findViewById(R.id.imgNextChevron);
        imgNextChevron.setOnClickListener(this);

        lblNavBarMode = view.findViewById(R.id.lblNavBarMode);
        lblNavBarTitle = view.findViewById(R.id.lblNavBarTitle);
        imgNavBarImage = view.findViewById(R.id.imgNavBarImage);
        imgNavBarImage.setOnClickListener(this);
        imgDirections = view.findViewById(R.id.imgDirections);
        imgDirections.setOnClickListener(this);

        lblNumber = view.findViewById(R.id.lblNumber);
        lblTitle = view.findViewById(R.id.lblTitle);
        lblCountryAndDate = view.findViewById(R.id.lblCountryAndDate);
        lblArtist = view.findViewById(R.id.lblArtist);
        lblMedia = view.findViewById(R.id.lblMedia);
        imgLocation = view.findViewById(R.id.imgLocation);
        imgLocation.setOnClickListener(this);
        lblLocation = view.findViewById(R.id.lblLocation);
        lblLocation.setOnClickListener(this);
        lblDesc = view.findViewById(R.id.lblDesc);

        //## Load the data of the selected tour item
        loadArtworkDetail();
    }

    // Load the data of the selected tour item
    private void loadArtworkDetail() {
        // With no selected item nothing changes. Otherwise each section sets its visibility as
        // well as its text, because the same views are reused when the nav bar moves to another
        // item. Without that, the previous item's labels would stay visible.
        if (selArtsTourItem != null) {
            //## Number
            if (selArtsTourItem.tourDetailShowIndex && selArtsTourItem.sort != null) {
                // A sort value of 3 gives "3.". The number shows only when the item asks for its
                // index and has a sort value.
                String itemNum = selArtsTourItem.sort.toString() + ".";
                lblNumber.setText(itemNum);
                lblNumber.setVisibility(View.VISIBLE);
            } else {
                lblNumber.setVisibility(View.GONE);
            }

            //## Title
            lblTitle.setText(selArtsTourItem.artwork.title);

            //## Country and Date
            if (selArtsTourItem.artwork.date != null) {
                lblCountryAndDate.setText(selArtsTourItem.artwork.date);
                lblCountryAndDate.setVisibility(View.VISIBLE);
            } else {
                lblCountryAndDate.setVisibility(View.GONE);
            }

            //## Artist
            if (selArtsTourItem.artwork.artistsNames != null && selArtsTourItem.artwork.artistsNames.size() > 0) {
                // Names are joined with a comma and a space, so ["A", "B"] becomes "A, B"; an
                // empty or missing list hides the label.
                StringBuilder strListArtists = new StringBuilder();
                for (int i = 0; i < selArtsTourItem.artwork.artistsNames.size(); i++) {
                    if (strListArtists.length() > 0) {
                        strListArtists.append(", ");
                    }
                    strListArtists.append(selArtsTourItem.artwork.artistsNames.get(i));
                }
                lblArtist.setText(strListArtists.toString());
                lblArtist.setVisibility(View.VISIBLE);
            } else {
                lblArtist.setVisibility(View.GONE);
            }

            //## Media
            if (selArtsTourItem.artwork.media != null) {
                lblMedia.setText(selArtsTourItem.artwork.media);
                lblMedia.setVisibility(View.VISIBLE);
            } else {
                lblMedia.setVisibility(View.GONE);
            }

            //## Location
            if (selArtsTourItem.artwork.locationDetails != null) {
                // The location text is underlined so it reads as a link; tapping it, or either
                // location image, leads to the directions branch of onClick.
                String loc_details = "<u>" + selArtsTourItem.artwork.locationDetails + "</u>";
                Shared.setTextViewHTML(lblLocation, loc_details);
                imgDirections.setContentDescription("Artwork location on map, open map");
                imgLocation.setContentDescription("Artwork location on map, open map");
                lblLocation.setContentDescription("Artwork location on map, open map button");
                lblLocation.setVisibility(View.VISIBLE);
            } else {
                lblLocation.setVisibility(View.GONE);
            }

            //## Description
            if (selArtsTourItem.artwork.contentHtml != null) {
                // The description uses the overload that also takes the context, snackbar factory
                // and activity, unlike the plain one used for the location.
                Shared.setTextViewHTML(lblDesc, selArtsTourItem.artwork.contentHtml, mContext, snackbarFactory, getActivity());
                lblDesc.setVisibility(View.VISIBLE);
            } else {
                lblDesc.setVisibility(View.GONE);
            }


            //## Activate the Image Carousel
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            rvArtsArtworkCarousel.setLayoutManager(layoutManager);
            rvArtsArtworkCarousel.setNestedScrollingEnabled(false);
            // The carousel scrolls horizontally and does not take part in the outer scroll view's
            // nested scrolling; its bottom padding is 55 pixels.
            rvArtsArtworkCarousel.setPadding(0, 0, 0, 55);

            int dotSize = Shared.artsCarouselDotSize();
            if (selArtsTourItem.artwork.images == null || selArtsTourItem.artwork.images.size() <= 1) {
                // With at most one image the dot size is zero, so no indicator shows. Otherwise
                // the spacing passed is twice the dot size.
                dotSize = 0;
            }
            int height = getResources().getDimensionPixelSize(R.dimen.dots_height);
            int colorActive = ContextCompat.getColor(mContext, R.color.colorArtsDotActive);
            int colorInactive = ContextCompat.getColor(mContext, R.color.colorArtsDotInActive);
            //## Just one dotsIndicatorDecoration for each item detail page, so always remove the previous one
            if (rvArtsArtworkCarousel.getItemDecorationCount() > 0) {
                // Removing only index 0 is enough because this method adds exactly one decoration
                // per call.
                rvArtsArtworkCarousel.removeItemDecorationAt(0);
            }
            rvArtsArtworkCarousel.addItemDecoration(new DotsIndicatorDecoration(dotSize, dotSize * 2, height, colorInactive, colorActive));
            //SnapHelper
            try {
                // The try makes sure a failed attach, for example on a view that already has a
                // fling listener from an earlier load, is only logged and the rest of the page
                // still loads.
                artsArtworkSnapHelper = new PagerSnapHelper();
                artsArtworkSnapHelper.attachToRecyclerView(rvArtsArtworkCarousel);
            } catch (Exception e) {
                Log.e(TAG, "Error in artsArtworkSnapHelper: " + e.getMessage());
            }

            //## show just the first image
            ArrayList<String> imgList = new ArrayList<>();
            // With no images the carousel stays empty. Only the first image is put
            // in the carousel.
            if (selArtsTourItem.artwork.images != null && selArtsTourItem.artwork.images.size() > 0) {
                imgList.add(selArtsTourItem.artwork.images.get(0));
            }
            ItemCarouselCardAdapter carouselAdapter = new ItemCarouselCardAdapter(getContext(), imgList);
            rvArtsArtworkCarousel.setAdapter(carouselAdapter);


            //## Activae the Related Links
            ArrayList<ArtsLinkModel> linksList = new ArrayList<>();
            // The header shows whenever linksRefs exists, even when it is empty. The adapter is
            // set in every case, so the links of a previous item are replaced.
            if (selArtsTourItem.artwork.linksRefs != null) {
                lblArtworkLinksTitle.setVisibility(View.VISIBLE);
                for (int i = 0; i < selArtsTourItem.artwork.linksRefs.size(); i++) {
                    ArtsLinkModel item = new ArtsLinkModel();
                    // Each linksRefs entry becomes one link. Its id is its position, and its
                    // thumbnail, title, type and url come from the same position in the parallel
                    // lists.
                    item.id = (long) i;
                    item.thumbnail = Shared.getItemAtIndex(selArtsTourItem.artwork.linksThumbnails, i);
                    item.title = Shared.getItemAtIndex(selArtsTourItem.artwork.linksTitles, i);
                    item.linkType = Shared.getItemAtIndex(selArtsTourItem.artwork.linksTypes, i);
                    item.url = Shared.getItemAtIndex(selArtsTourItem.artwork.linksUrls, i);
                    linksList.add(item);
                }
            } else {
                lblArtworkLinksTitle.setVisibility(View.GONE);
            }
            LinearLayoutManager layoutManagerLinks = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            rvArtsArtworkLinks.setLayoutManager(layoutManagerLinks);
            ArtsArtworkLinksAdapter artsArtworkLinksAdapter = new ArtsArtworkLinksAdapter(getContext(), linksList);
            rvArtsArtworkLinks.setAdapter(artsArtworkLinksAdapter);

            //## Check if the NavBar is enabled
            if (ArtsFragment.artsTourItemsIdx != null && ArtsFragment.artsTourItemsList != null && ArtsFragment.artsTourItemsList.size() > 0) {
                if (ArtsFragment.artsTourItemsList.size() == 1) {
                    arts_artwork_navbar_card.setVisibility(View.GONE);
                } else {
                    // On the last item the bar offers to finish and return to the tours. It shows
                    // the first tours-view image from the main activity's landing data, or a map
                    // drawable if there is none.
                    if (ArtsFragment.artsTourItemsIdx == (ArtsFragment.artsTourItemsList.size() - 1)) {
                        imgPrevChevron.setVisibility(View.VISIBLE);
                        lblNavBarMode.setText(R.string.finish);
                        lblNavBarTitle.setText(R.string.return_to_tours);
                        imgNavBarImage.setContentDescription(getString(R.string.return_to_tours));
                        //## Load Image
                        if (Shared.getMainActivity().artsLandingData != null
                                && Shared.getMainActivity().artsLandingData.toursViewImagesUrl != null
                                && Shared.getMainActivity().artsLandingData.toursViewImagesUrl.size() > 0) {
                            Uri imgUri;
                            String thumb_attachment = Shared.getMainActivity().artsLandingData.toursViewImagesUrl.get(0);
                            if (thumb_attachment.startsWith("http://")) {
                                imgUri = Uri.parse(thumb_attachment.replace("http:", "https:"));
                            } else if (thumb_attachment.startsWith("https://")) {
                                imgUri = Uri.parse(thumb_attachment);
                            } else {
                                imgUri = Uri.parse(Shared.getArtsBaseURL() + thumb_attachment);
                            }
                            //### Loading by Picasso
                            int cornerRadius = Shared.getArtsCardRadius();
                            try {
                                // The image is cropped to fill the nav bar image with rounded
                                // corners, and the same drawable serves as placeholder and error
                                // image.
                                Picasso.get()
                                        .load(imgUri)
                                        .centerCrop().fit()
                                        .transform(new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL))
                                        .placeholder(R.drawable.stanford_rectangle_image)
                                        .error(R.drawable.stanford_rectangle_image)
                                        .into(imgNavBarImage);
                            } catch (Exception e) {
                            }
                        } else {
                            imgNavBarImage.setImageDrawable(getResources().getDrawable(R.drawable.small_map_round, null));
                        }
                    } else if (ArtsFragment.artsTourItemsIdx < ArtsFragment.artsTourItemsList.size() - 1) {
                        // Before the last item the bar previews the next one; idx is below size -
                        // 1 here, so idx + 1 always lies within the list.
                        imgPrevChevron.setVisibility(View.VISIBLE);
                        lblNavBarMode.setText(R.string.next);
                        imgNavBarImage.setContentDescription(getString(R.string.next_item));
                        ArtsTourItemModel nextItem = ArtsFragment.artsTourItemsList.get(ArtsFragment.artsTourItemsIdx + 1);
                        lblNavBarTitle.setText(nextItem.artwork.title);

                        //## Loading Image of the top artwork
                        if (nextItem.artwork.images != null && nextItem.artwork.images.size() > 0) {
                            Uri imgUri;
                            String thumb_attachment = nextItem.artwork.images.get(0);
                            if (thumb_attachment.startsWith("http://")) {
                                imgUri = Uri.parse(thumb_attachment.replace("http:", "https:"));
                            } else if (thumb_attachment.startsWith("https://")) {
                                imgUri = Uri.parse(thumb_attachment);
                            } else {
                                imgUri = Uri.parse(Shared.getArtsBaseURL() + thumb_attachment);
                            }
                            //### Loading by Picasso
                            int cornerRadius = Shared.getArtsCardRadius();
                            try {
                                Picasso.get()
                                        .load(imgUri)
                                        .centerCrop().fit()
                                        .transform(new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL))
                                        .placeholder(R.drawable.stanford_rectangle_image)
                                        .error(R.drawable.stanford_rectangle_image)
                                        .into(imgNavBarImage);
                            } catch (Exception e) {
                            }
                        } else {
                            // This cancels any pending load into the view. Otherwise an image
                            // requested for an earlier item could arrive later and replace this
                            // placeholder.
                            Picasso.get().cancelRequest(imgNavBarImage);
                            imgNavBarImage.setImageDrawable(getResources().getDrawable(R.drawable.stanford_rectangle_image, null));
                        }
                        //## If Hide Previous Chevron
                        if (ArtsFragment.artsTourItemsIdx == 0) {
                            // The chevron is hidden only at index 0; the branches above make it
                            // visible again for any later item.
                            imgPrevChevron.setVisibility(View.INVISIBLE);
                        }
                    }

                    //## SCROLL TO TOP
                    svArtworkDetail.scrollTo(0, 0);
                }
            }

        }
    }

    @Override
    public void onClick(View view) {
        //## Check the Internet Connection
        if (!InternetConnection.checkConnection(mContext)) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }

        //## Directions
        if (view.getId() == R.id.imgDirections || view.getId() == R.id.imgLocation || view.getId() == R.id.lblLocation) {
            if (selArtsTourItem != null && selArtsTourItem.artwork.latitude != null && selArtsTourItem.artwork.longitude != null) {
                try {
                    // Latitude 37.43 and longitude -122.17 give destination=37.43%2C-122.17, with
                    // %2C standing for the comma; travel mode is walking.
                    Uri gmmIntentUri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + selArtsTourItem.artwork.latitude + "%2C" + selArtsTourItem.artwork.longitude + "&travelmode=walking");
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // This limits the intent to the Google Maps app. If that app is missing,
                    // startActivity throws ActivityNotFoundException, and the catch turns it into
                    // an offer to install it.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                } catch (Exception e) {
                    Log.e(TAG, "Error in artsArtwork opening Google Map: " + e.getMessage());
                    if (Shared.getMainActivity() != null) {
                        Shared.getMainActivity().offerGoogleMapInstallation();
                    }
                }
            } else {
                // If the latitude or longitude is missing, a snackbar is shown instead of a map.
                snackbarFactory.createAndShow(R.string.coordination_not_defined);
            }
        }
        //## Prev Chevron
        else if (view.getId() == R.id.imgPrevChevron) {
            if (ArtsFragment.artsTourItemsIdx != null && ArtsFragment.artsTourItemsList != null && ArtsFragment.artsTourItemsList.size() > 0) {
                // At index 0 there is no earlier item and the click does nothing. The index is
                // static in ArtsFragment, so the new position is shared beyond this fragment.
                if (ArtsFragment.artsTourItemsIdx > 0) {
                    ArtsFragment.artsTourItemsIdx--;

                    selArtsTourItem = ArtsFragment.artsTourItemsList.get(ArtsFragment.artsTourItemsIdx);
                    loadArtworkDetail();
                }
            }
        }
        //## Next Chevron  OR  Image Preview (Navigation in Android)
        else if (view.getId() == R.id.imgNextChevron || view.getId() == R.id.imgNavBarImage) {
            if (ArtsFragment.artsTourItemsIdx != null && ArtsFragment.artsTourItemsList != null && ArtsFragment.artsTourItemsList.size() > 0) {
                // Before the last item, the chevron and the preview image both advance. On the
                // last item, where the bar reads "Return to tours", they ask for confirmation
                // instead.
                if (ArtsFragment.artsTourItemsIdx < ArtsFragment.artsTourItemsList.size() - 1) {
                    ArtsFragment.artsTourItemsIdx++;

                    selArtsTourItem = ArtsFragment.artsTourItemsList.get(ArtsFragment.artsTourItemsIdx);
                    loadArtworkDetail();
                } else {
                    new AlertDialog.Builder(mContext)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Confirm")
                            .setMessage("Do you want to return to the list of tours?")
                            .setPositiveButton("Yes", (dialog, which) -> {
                                // Yes returns to the tours list through the arts fragment if one
                                // is registered; Cancel only closes the dialog.
                                if (Shared.getArtsFragment() != null) {
                                    Shared.getArtsFragment().dropToArtsTours();
                                }
                            })
                            .setNegativeButton("Cancel", null)
                            .show();
                }
            }
        }
    }
}
