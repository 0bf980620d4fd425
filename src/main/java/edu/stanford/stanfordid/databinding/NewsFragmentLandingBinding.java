/*
 * Holds typed references to the views of the news_fragment_landing layout: a ScrollView root
 * containing four numbered rows, each with a container, a title label, a RecyclerView and
 * guidelines. Either inflate overload inflates the layout, optionally adds it to a parent, and
 * passes the root to bind, which can also be called on an existing tree. bind checks thirty-one
 * children by resource ID in alphabetical order of their field names and constructs the holder
 * only when all are present; the first absent ID ends the search and is named in a
 * NullPointerException. Nothing here sets text, listeners or adapters; the holder only gathers
 * references.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

/** Generated class */

public final class NewsFragmentLandingBinding implements ViewBinding
{
    
    /** The root view */
    private final @NonNull
    ScrollView rootView;
    
    /** Referenced views */
    public final @NonNull Guideline guidelineNewsLandingLeftEdgeR1;
    /**
     * Left-edge guidelines come in pairs per row; the second of each pair has an _2 suffix in its
     * resource ID (R.id.guidelineNewsLandingLeftEdgeR1_2) that the field name drops, so a search
     * of the layout must use the underscored name.
     */
    public final @NonNull Guideline guidelineNewsLandingLeftEdgeR12;
    public final @NonNull Guideline guidelineNewsLandingLeftEdgeR2;
    public final @NonNull Guideline guidelineNewsLandingLeftEdgeR22;
    public final @NonNull Guideline guidelineNewsLandingLeftEdgeR3;
    public final @NonNull Guideline guidelineNewsLandingLeftEdgeR32;
    public final @NonNull Guideline guidelineNewsLandingLeftEdgeR4;
    public final @NonNull Guideline guidelineNewsLandingLeftEdgeR42;
    /**
     * Right-edge guidelines are one per row, four in all, against eight left-edge ones.
     */
    public final @NonNull Guideline guidelineNewsLandingRightEdgeR1;
    public final @NonNull Guideline guidelineNewsLandingRightEdgeR2;
    public final @NonNull Guideline guidelineNewsLandingRightEdgeR3;
    public final @NonNull Guideline guidelineNewsLandingRightEdgeR4;
    /**
     * Only rows 1, 3 and 4 have a see-all image and see-all label; row 2 has neither and carries
     * lblNewsLandingRow2Follow instead, so code that loops over rows by index must treat row 2
     * apart.
     */
    public final @NonNull ImageView imgNewsLandingRow1SeeAll;
    public final @NonNull ImageView imgNewsLandingRow3SeeAll;
    public final @NonNull ImageView imgNewsLandingRow4SeeAll;
    /**
     * One container per row; a row's title label, RecyclerView and guidelines share its number
     * suffix.
     */
    public final @NonNull ConstraintLayout layoutNewsLandingRow1;
    public final @NonNull ConstraintLayout layoutNewsLandingRow2;
    public final @NonNull ConstraintLayout layoutNewsLandingRow3;
    public final @NonNull ConstraintLayout layoutNewsLandingRow4;
    public final @NonNull TextView lblNewsLandingRow1SeeAll;
    public final @NonNull TextView lblNewsLandingRow1Title;
    public final @NonNull TextView lblNewsLandingRow2Follow;
    public final @NonNull TextView lblNewsLandingRow2Title;
    public final @NonNull TextView lblNewsLandingRow3SeeAll;
    public final @NonNull TextView lblNewsLandingRow3Title;
    public final @NonNull TextView lblNewsLandingRow4SeeAll;
    public final @NonNull TextView lblNewsLandingRow4Title;
    /**
     * Same object as rootView, since bind passes the cast root for both; holding either keeps the
     * whole view tree reachable.
     */
    public final @NonNull ScrollView newsLandingFrag;
    /**
     * Stored as found; this class sets no adapter or layout manager, and a RecyclerView shows no
     * items until both are set elsewhere.
     */
    public final @NonNull RecyclerView rvNewsLandingRow1;
    public final @NonNull RecyclerView rvNewsLandingRow2;
    public final @NonNull RecyclerView rvNewsLandingRow3;
    public final @NonNull RecyclerView rvNewsLandingRow4;
    
    /**
     * Private, so bind is the only way to get an instance and every argument has passed a null
     * check. Parameter order mirrors field order and bind's argument order; with twelve Guideline
     * and eight TextView parameters, a swapped pair of the same type would compile and silently
     * bind the wrong view.
     */
    private NewsFragmentLandingBinding(
        @NonNull ScrollView rootView,
        @NonNull
        Guideline guidelineNewsLandingLeftEdgeR1,
        @NonNull
        Guideline guidelineNewsLandingLeftEdgeR12,
        @NonNull
        Guideline guidelineNewsLandingLeftEdgeR2,
        @NonNull
        Guideline guidelineNewsLandingLeftEdgeR22,
        @NonNull
        Guideline guidelineNewsLandingLeftEdgeR3,
        @NonNull
        Guideline guidelineNewsLandingLeftEdgeR32,
        @NonNull
        Guideline guidelineNewsLandingLeftEdgeR4,
        @NonNull
        Guideline guidelineNewsLandingLeftEdgeR42,
        @NonNull
        Guideline guidelineNewsLandingRightEdgeR1,
        @NonNull
        Guideline guidelineNewsLandingRightEdgeR2,
        @NonNull
        Guideline guidelineNewsLandingRightEdgeR3,
        @NonNull
        Guideline guidelineNewsLandingRightEdgeR4,
        @NonNull
        ImageView imgNewsLandingRow1SeeAll,
        @NonNull
        ImageView imgNewsLandingRow3SeeAll,
        @NonNull
        ImageView imgNewsLandingRow4SeeAll,
        @NonNull
        ConstraintLayout layoutNewsLandingRow1,
        @NonNull
        ConstraintLayout layoutNewsLandingRow2,
        @NonNull
        ConstraintLayout layoutNewsLandingRow3,
        @NonNull
        ConstraintLayout layoutNewsLandingRow4,
        @NonNull
        TextView lblNewsLandingRow1SeeAll,
        @NonNull
        TextView lblNewsLandingRow1Title,
        @NonNull
        TextView lblNewsLandingRow2Follow,
        @NonNull
        TextView lblNewsLandingRow2Title,
        @NonNull
        TextView lblNewsLandingRow3SeeAll,
        @NonNull
        TextView lblNewsLandingRow3Title,
        @NonNull
        TextView lblNewsLandingRow4SeeAll,
        @NonNull
        TextView lblNewsLandingRow4Title,
        @NonNull
        ScrollView newsLandingFrag,
        @NonNull
        RecyclerView rvNewsLandingRow1,
        @NonNull
        RecyclerView rvNewsLandingRow2,
        @NonNull
        RecyclerView rvNewsLandingRow3,
        @NonNull
        RecyclerView rvNewsLandingRow4
    )
    {
        // Plain reference assignments; no view is changed, so building the holder has no visible
        // effect on the screen.
        this.rootView=rootView;
        this.guidelineNewsLandingLeftEdgeR1=guidelineNewsLandingLeftEdgeR1;
        this.guidelineNewsLandingLeftEdgeR12=guidelineNewsLandingLeftEdgeR12;
        this.guidelineNewsLandingLeftEdgeR2=guidelineNewsLandingLeftEdgeR2;
        this.guidelineNewsLandingLeftEdgeR22=guidelineNewsLandingLeftEdgeR22;
        this.guidelineNewsLandingLeftEdgeR3=guidelineNewsLandingLeftEdgeR3;
        this.guidelineNewsLandingLeftEdgeR32=guidelineNewsLandingLeftEdgeR32;
        this.guidelineNewsLandingLeftEdgeR4=guidelineNewsLandingLeftEdgeR4;
        this.guidelineNewsLandingLeftEdgeR42=guidelineNewsLandingLeftEdgeR42;
        this.guidelineNewsLandingRightEdgeR1=guidelineNewsLandingRightEdgeR1;
        this.guidelineNewsLandingRightEdgeR2=guidelineNewsLandingRightEdgeR2;
        this.guidelineNewsLandingRightEdgeR3=guidelineNewsLandingRightEdgeR3;
        this.guidelineNewsLandingRightEdgeR4=guidelineNewsLandingRightEdgeR4;
        this.imgNewsLandingRow1SeeAll=imgNewsLandingRow1SeeAll;
        this.imgNewsLandingRow3SeeAll=imgNewsLandingRow3SeeAll;
        this.imgNewsLandingRow4SeeAll=imgNewsLandingRow4SeeAll;
        this.layoutNewsLandingRow1=layoutNewsLandingRow1;
        this.layoutNewsLandingRow2=layoutNewsLandingRow2;
        this.layoutNewsLandingRow3=layoutNewsLandingRow3;
        this.layoutNewsLandingRow4=layoutNewsLandingRow4;
        this.lblNewsLandingRow1SeeAll=lblNewsLandingRow1SeeAll;
        this.lblNewsLandingRow1Title=lblNewsLandingRow1Title;
        this.lblNewsLandingRow2Follow=lblNewsLandingRow2Follow;
        this.lblNewsLandingRow2Title=lblNewsLandingRow2Title;
        this.lblNewsLandingRow3SeeAll=lblNewsLandingRow3SeeAll;
        this.lblNewsLandingRow3Title=lblNewsLandingRow3Title;
        this.lblNewsLandingRow4SeeAll=lblNewsLandingRow4SeeAll;
        this.lblNewsLandingRow4Title=lblNewsLandingRow4Title;
        this.newsLandingFrag=newsLandingFrag;
        this.rvNewsLandingRow1=rvNewsLandingRow1;
        this.rvNewsLandingRow2=rvNewsLandingRow2;
        this.rvNewsLandingRow3=rvNewsLandingRow3;
        this.rvNewsLandingRow4=rvNewsLandingRow4;
    }
    
    /**
     * Returns the ScrollView at the top of the layout, the view to attach or hand to whatever
     * hosts this screen.
     */
    @Override
    public @NonNull
    ScrollView getRoot()
    {
        return rootView;
    }
    
    /** Inflate, no attach */
    public static @NonNull
    NewsFragmentLandingBinding inflate(@NonNull LayoutInflater inflater)
    {
        // A null parent with no attach leaves the root detached, and its layout_ attributes from
        // the XML are dropped because there is no parent to build params from.
        return inflate(inflater, null, false);
    }
    
    /** Inflate */
    public static @NonNull
    NewsFragmentLandingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent,
            boolean attachToParent)
    {
        // The inflater is always told not to attach, so it returns the layout root rather than the
        // parent; the parent, when given, only supplies layout params, and attachment happens by
        // hand below.
        @NonNull View root = inflater.inflate(R.layout.news_fragment_landing, parent, false);
        // A true flag requires a non-null parent, since addView is called on it directly.
        if ( attachToParent )
            parent.addView(root);
        // bind runs after addView, so a missing view raises the exception while the root remains
        // attached to parent.
        return bind(root);
    }
    
    /** Bind views */
    public static @NonNull
    NewsFragmentLandingBinding bind(@NonNull View rootView)
    {
        // Declared outside the labeled block so the throw after it can name the failed lookup;
        // each step overwrites it before searching.
        int id;
        
        /* Check missing required IDs */
        missingId:
        {
            // Each step stores the ID, searches rootView's descendants with
            // ViewBindings.findChildViewById, and on null breaks out of missingId past the
            // constructor. Example: if the first eleven guidelines are found but
            // guidelineNewsLandingRightEdgeR4 is absent, id equals
            // R.id.guidelineNewsLandingRightEdgeR4 at the break and the message is the fixed
            // prefix plus that ID's full resource name.
            id=R.id.guidelineNewsLandingLeftEdgeR1;
            @Nullable Guideline guidelineNewsLandingLeftEdgeR1=ViewBindings.findChildViewById(rootView, id);
            if ( guidelineNewsLandingLeftEdgeR1==null ) break missingId;
            
            // The resource ID has the _2 suffix while the local and field names do not; the same
            // holds for the R2, R3 and R4 pairs below.
            id=R.id.guidelineNewsLandingLeftEdgeR1_2;
            @Nullable Guideline guidelineNewsLandingLeftEdgeR12=ViewBindings.findChildViewById(rootView, id);
            if ( guidelineNewsLandingLeftEdgeR12==null ) break missingId;
            
            id=R.id.guidelineNewsLandingLeftEdgeR2;
            @Nullable Guideline guidelineNewsLandingLeftEdgeR2=ViewBindings.findChildViewById(rootView, id);
            if ( guidelineNewsLandingLeftEdgeR2==null ) break missingId;
            
            id=R.id.guidelineNewsLandingLeftEdgeR2_2;
            @Nullable Guideline guidelineNewsLandingLeftEdgeR22=ViewBindings.findChildViewById(rootView, id);
            if ( guidelineNewsLandingLeftEdgeR22==null ) break missingId;
            
            id=R.id.guidelineNewsLandingLeftEdgeR3;
            @Nullable Guideline guidelineNewsLandingLeftEdgeR3=ViewBindings.findChildViewById(rootView, id);
            if ( guidelineNewsLandingLeftEdgeR3==null ) break missingId;
            
            id=R.id.guidelineNewsLandingLeftEdgeR3_2;
            @Nullable Guideline guidelineNewsLandingLeftEdgeR32=ViewBindings.findChildViewById(rootView, id);
            if ( guidelineNewsLandingLeftEdgeR32==null ) break missingId;
            
            id=R.id.guidelineNewsLandingLeftEdgeR4;
            @Nullable Guideline guidelineNewsLandingLeftEdgeR4=ViewBindings.findChildViewById(rootView, id);
            if ( guidelineNewsLandingLeftEdgeR4==null ) break missingId;
            
            id=R.id.guidelineNewsLandingLeftEdgeR4_2;
            @Nullable Guideline guidelineNewsLandingLeftEdgeR42=ViewBindings.findChildViewById(rootView, id);
            if ( guidelineNewsLandingLeftEdgeR42==null ) break missingId;
            
            // Right-edge checks follow all eight left-edge ones, so a missing left-edge guideline
            // is reported first even if a right-edge one is also absent.
            id=R.id.guidelineNewsLandingRightEdgeR1;
            @Nullable Guideline guidelineNewsLandingRightEdgeR1=ViewBindings.findChildViewById(rootView, id);
            if ( guidelineNewsLandingRightEdgeR1==null ) break missingId;
            
            id=R.id.guidelineNewsLandingRightEdgeR2;
            @Nullable Guideline guidelineNewsLandingRightEdgeR2=ViewBindings.findChildViewById(rootView, id);
            if ( guidelineNewsLandingRightEdgeR2==null ) break missingId;
            
            id=R.id.guidelineNewsLandingRightEdgeR3;
            @Nullable Guideline guidelineNewsLandingRightEdgeR3=ViewBindings.findChildViewById(rootView, id);
            if ( guidelineNewsLandingRightEdgeR3==null ) break missingId;
            
            id=R.id.guidelineNewsLandingRightEdgeR4;
            @Nullable Guideline guidelineNewsLandingRightEdgeR4=ViewBindings.findChildViewById(rootView, id);
            if ( guidelineNewsLandingRightEdgeR4==null ) break missingId;
            
            // Checks run in alphabetical order of field name, not screen order, so the reported
            // view is the alphabetically first one missing; only rows 1, 3 and 4 are checked for
            // an image.
            id=R.id.imgNewsLandingRow1SeeAll;
            @Nullable ImageView imgNewsLandingRow1SeeAll=ViewBindings.findChildViewById(rootView, id);
            if ( imgNewsLandingRow1SeeAll==null ) break missingId;
            
            id=R.id.imgNewsLandingRow3SeeAll;
            @Nullable ImageView imgNewsLandingRow3SeeAll=ViewBindings.findChildViewById(rootView, id);
            if ( imgNewsLandingRow3SeeAll==null ) break missingId;
            
            id=R.id.imgNewsLandingRow4SeeAll;
            @Nullable ImageView imgNewsLandingRow4SeeAll=ViewBindings.findChildViewById(rootView, id);
            if ( imgNewsLandingRow4SeeAll==null ) break missingId;
            
            // All four row containers must exist; a layout that leaves a row out fails here rather
            // than producing a holder with a gap.
            id=R.id.layoutNewsLandingRow1;
            @Nullable ConstraintLayout layoutNewsLandingRow1=ViewBindings.findChildViewById(rootView, id);
            if ( layoutNewsLandingRow1==null ) break missingId;
            
            id=R.id.layoutNewsLandingRow2;
            @Nullable ConstraintLayout layoutNewsLandingRow2=ViewBindings.findChildViewById(rootView, id);
            if ( layoutNewsLandingRow2==null ) break missingId;
            
            id=R.id.layoutNewsLandingRow3;
            @Nullable ConstraintLayout layoutNewsLandingRow3=ViewBindings.findChildViewById(rootView, id);
            if ( layoutNewsLandingRow3==null ) break missingId;
            
            id=R.id.layoutNewsLandingRow4;
            @Nullable ConstraintLayout layoutNewsLandingRow4=ViewBindings.findChildViewById(rootView, id);
            if ( layoutNewsLandingRow4==null ) break missingId;
            
            // Labels are checked row by row, and each row's see-all or follow label comes before
            // its title, following field-name order.
            id=R.id.lblNewsLandingRow1SeeAll;
            @Nullable TextView lblNewsLandingRow1SeeAll=ViewBindings.findChildViewById(rootView, id);
            if ( lblNewsLandingRow1SeeAll==null ) break missingId;
            
            id=R.id.lblNewsLandingRow1Title;
            @Nullable TextView lblNewsLandingRow1Title=ViewBindings.findChildViewById(rootView, id);
            if ( lblNewsLandingRow1Title==null ) break missingId;
            
            // Row 2 is checked for a follow label in place of the see-all label the other rows
            // have.
            id=R.id.lblNewsLandingRow2Follow;
            @Nullable TextView lblNewsLandingRow2Follow=ViewBindings.findChildViewById(rootView, id);
            if ( lblNewsLandingRow2Follow==null ) break missingId;
            
            id=R.id.lblNewsLandingRow2Title;
            @Nullable TextView lblNewsLandingRow2Title=ViewBindings.findChildViewById(rootView, id);
            if ( lblNewsLandingRow2Title==null ) break missingId;
            
            id=R.id.lblNewsLandingRow3SeeAll;
            @Nullable TextView lblNewsLandingRow3SeeAll=ViewBindings.findChildViewById(rootView, id);
            if ( lblNewsLandingRow3SeeAll==null ) break missingId;
            
            id=R.id.lblNewsLandingRow3Title;
            @Nullable TextView lblNewsLandingRow3Title=ViewBindings.findChildViewById(rootView, id);
            if ( lblNewsLandingRow3Title==null ) break missingId;
            
            id=R.id.lblNewsLandingRow4SeeAll;
            @Nullable TextView lblNewsLandingRow4SeeAll=ViewBindings.findChildViewById(rootView, id);
            if ( lblNewsLandingRow4SeeAll==null ) break missingId;
            
            id=R.id.lblNewsLandingRow4Title;
            @Nullable TextView lblNewsLandingRow4Title=ViewBindings.findChildViewById(rootView, id);
            if ( lblNewsLandingRow4Title==null ) break missingId;
            
            // The root is cast rather than searched for; a root that is not a ScrollView fails
            // here with ClassCastException, not the missing-ID exception, and does so before any
            // RecyclerView is checked.
            @NonNull ScrollView newsLandingFrag=(ScrollView)rootView;
            
            // RecyclerViews are checked last; if any is absent, all views found so far are
            // discarded with no holder built.
            id=R.id.rvNewsLandingRow1;
            @Nullable RecyclerView rvNewsLandingRow1=ViewBindings.findChildViewById(rootView, id);
            if ( rvNewsLandingRow1==null ) break missingId;
            
            id=R.id.rvNewsLandingRow2;
            @Nullable RecyclerView rvNewsLandingRow2=ViewBindings.findChildViewById(rootView, id);
            if ( rvNewsLandingRow2==null ) break missingId;
            
            id=R.id.rvNewsLandingRow3;
            @Nullable RecyclerView rvNewsLandingRow3=ViewBindings.findChildViewById(rootView, id);
            if ( rvNewsLandingRow3==null ) break missingId;
            
            id=R.id.rvNewsLandingRow4;
            @Nullable RecyclerView rvNewsLandingRow4=ViewBindings.findChildViewById(rootView, id);
            // Passing this thirty-first check reaches the constructor, which receives
            // newsLandingFrag twice, once as rootView and once as the matching field.
            if ( rvNewsLandingRow4==null ) break missingId;
            
            /* Success */
            return new NewsFragmentLandingBinding(
              newsLandingFrag,
              guidelineNewsLandingLeftEdgeR1,
              guidelineNewsLandingLeftEdgeR12,
              guidelineNewsLandingLeftEdgeR2,
              guidelineNewsLandingLeftEdgeR22,
              guidelineNewsLandingLeftEdgeR3,
              guidelineNewsLandingLeftEdgeR32,
              guidelineNewsLandingLeftEdgeR4,
              guidelineNewsLandingLeftEdgeR42,
              guidelineNewsLandingRightEdgeR1,
              guidelineNewsLandingRightEdgeR2,
              guidelineNewsLandingRightEdgeR3,
              guidelineNewsLandingRightEdgeR4,
              imgNewsLandingRow1SeeAll,
              imgNewsLandingRow3SeeAll,
              imgNewsLandingRow4SeeAll,
              layoutNewsLandingRow1,
              layoutNewsLandingRow2,
              layoutNewsLandingRow3,
              layoutNewsLandingRow4,
              lblNewsLandingRow1SeeAll,
              lblNewsLandingRow1Title,
              lblNewsLandingRow2Follow,
              lblNewsLandingRow2Title,
              lblNewsLandingRow3SeeAll,
              lblNewsLandingRow3Title,
              lblNewsLandingRow4SeeAll,
              lblNewsLandingRow4Title,
              newsLandingFrag,
              rvNewsLandingRow1,
              rvNewsLandingRow2,
              rvNewsLandingRow3,
              rvNewsLandingRow4
            );
        }
        
        /* Missing ID */
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    
}
