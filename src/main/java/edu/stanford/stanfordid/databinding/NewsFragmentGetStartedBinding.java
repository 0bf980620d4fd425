/*
 * Holds typed references to the views of the news_fragment_get_started layout so callers can reach
 * them without their own lookups. Either inflate overload inflates that layout, optionally adds it
 * to a parent, and passes the new root to bind; bind can also be called directly on a view tree
 * that already exists. bind looks up twelve children by resource ID in a fixed order and builds
 * the holder only when every lookup returns a view. The first absent ID stops the search and is
 * reported in a NullPointerException.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

/** Generated class */

public final class NewsFragmentGetStartedBinding implements ViewBinding
{
    
    /** The root view */
    private final @NonNull
    FrameLayout rootView;
    
    /** Referenced views */
    public final @NonNull AppCompatButton btnGetStarted;
    /**
     * Each field is set once by the constructor from a view that bind has already checked, so none
     * is null on a built instance; the eight Guidelines are stored as found and nothing here moves
     * them.
     */
    public final @NonNull Guideline guidelineBottom1;
    public final @NonNull Guideline guidelineHorzCenter;
    public final @NonNull Guideline guidelineLeftEdge;
    public final @NonNull Guideline guidelineMessageRight;
    public final @NonNull Guideline guidelineRightEdge;
    public final @NonNull Guideline guidelineSUEmblem;
    public final @NonNull Guideline guidelineTopEdge;
    public final @NonNull Guideline guidelineVertCenter;
    /**
     * Not a child lookup: bind passes the cast root both here and to rootView, so this field and
     * getRoot always return the same FrameLayout.
     */
    public final @NonNull FrameLayout newsGetStartedFrag;
    public final @NonNull TextView txtNewsLabel;
    public final @NonNull TextView txtWelcomeMessage;
    public final @NonNull ConstraintLayout vwWelcome;
    
    /**
     * Private, so bind is the only way to get an instance; parameter order must match bind's
     * argument order, and since eight parameters share the Guideline type a swapped pair would
     * still compile.
     */
    private NewsFragmentGetStartedBinding(
        @NonNull FrameLayout rootView,
        @NonNull
        AppCompatButton btnGetStarted,
        @NonNull
        Guideline guidelineBottom1,
        @NonNull
        Guideline guidelineHorzCenter,
        @NonNull
        Guideline guidelineLeftEdge,
        @NonNull
        Guideline guidelineMessageRight,
        @NonNull
        Guideline guidelineRightEdge,
        @NonNull
        Guideline guidelineSUEmblem,
        @NonNull
        Guideline guidelineTopEdge,
        @NonNull
        Guideline guidelineVertCenter,
        @NonNull
        FrameLayout newsGetStartedFrag,
        @NonNull
        TextView txtNewsLabel,
        @NonNull
        TextView txtWelcomeMessage,
        @NonNull
        ConstraintLayout vwWelcome
    )
    {
        this.rootView=rootView;
        this.btnGetStarted=btnGetStarted;
        this.guidelineBottom1=guidelineBottom1;
        this.guidelineHorzCenter=guidelineHorzCenter;
        this.guidelineLeftEdge=guidelineLeftEdge;
        this.guidelineMessageRight=guidelineMessageRight;
        this.guidelineRightEdge=guidelineRightEdge;
        this.guidelineSUEmblem=guidelineSUEmblem;
        this.guidelineTopEdge=guidelineTopEdge;
        this.guidelineVertCenter=guidelineVertCenter;
        this.newsGetStartedFrag=newsGetStartedFrag;
        this.txtNewsLabel=txtNewsLabel;
        this.txtWelcomeMessage=txtWelcomeMessage;
        this.vwWelcome=vwWelcome;
    }
    
    /**
     * Returns the layout's top-level FrameLayout, the view to attach or hand to whatever hosts
     * this screen.
     */
    @Override
    public @NonNull
    FrameLayout getRoot()
    {
        return rootView;
    }
    
    /** Inflate, no attach */
    public static @NonNull
    NewsFragmentGetStartedBinding inflate(@NonNull LayoutInflater inflater)
    {
        // With a null parent the inflater has no ViewGroup to build layout params from, so the
        // root's layout_ attributes from the XML are dropped.
        return inflate(inflater, null, false);
    }
    
    /** Inflate */
    public static @NonNull
    NewsFragmentGetStartedBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent,
            boolean attachToParent)
    {
        // The inflater is always told not to attach, so it returns the layout root rather than the
        // parent; a given parent only supplies layout params, and attaching is done by hand below.
        @NonNull View root = inflater.inflate(R.layout.news_fragment_get_started, parent, false);
        // Passing true requires a non-null parent, since addView is called on it directly.
        if ( attachToParent )
            parent.addView(root);
        // Binding runs after attaching, so if a required view is missing the exception propagates
        // while the root stays added to parent.
        return bind(root);
    }
    
    /** Bind views */
    public static @NonNull
    NewsFragmentGetStartedBinding bind(@NonNull View rootView)
    {
        // Declared outside the labeled block so the throw after it can read it; at a break it
        // holds the ID whose lookup failed.
        int id;
        
        /* Check missing required IDs */
        missingId:
        {
            // Each step stores the ID, searches rootView's descendants, and on null breaks out of
            // missingId, skipping the constructor. Example: if btnGetStarted is found but
            // guidelineBottom1 is not, id equals R.id.guidelineBottom1 at the break and the
            // message ends with that ID's full resource name.
            id=R.id.btnGetStarted;
            @Nullable AppCompatButton btnGetStarted=ViewBindings.findChildViewById(rootView, id);
            if ( btnGetStarted==null ) break missingId;
            
            id=R.id.guidelineBottom1;
            @Nullable Guideline guidelineBottom1=ViewBindings.findChildViewById(rootView, id);
            if ( guidelineBottom1==null ) break missingId;
            
            id=R.id.guidelineHorzCenter;
            @Nullable Guideline guidelineHorzCenter=ViewBindings.findChildViewById(rootView, id);
            if ( guidelineHorzCenter==null ) break missingId;
            
            id=R.id.guidelineLeftEdge;
            @Nullable Guideline guidelineLeftEdge=ViewBindings.findChildViewById(rootView, id);
            if ( guidelineLeftEdge==null ) break missingId;
            
            id=R.id.guidelineMessageRight;
            @Nullable Guideline guidelineMessageRight=ViewBindings.findChildViewById(rootView, id);
            if ( guidelineMessageRight==null ) break missingId;
            
            id=R.id.guidelineRightEdge;
            @Nullable Guideline guidelineRightEdge=ViewBindings.findChildViewById(rootView, id);
            if ( guidelineRightEdge==null ) break missingId;
            
            id=R.id.guidelineSUEmblem;
            @Nullable Guideline guidelineSUEmblem=ViewBindings.findChildViewById(rootView, id);
            if ( guidelineSUEmblem==null ) break missingId;
            
            id=R.id.guidelineTopEdge;
            @Nullable Guideline guidelineTopEdge=ViewBindings.findChildViewById(rootView, id);
            if ( guidelineTopEdge==null ) break missingId;
            
            id=R.id.guidelineVertCenter;
            @Nullable Guideline guidelineVertCenter=ViewBindings.findChildViewById(rootView, id);
            if ( guidelineVertCenter==null ) break missingId;
            
            // The root is cast rather than searched for; a root that is not a FrameLayout fails
            // here with ClassCastException instead of the missing-ID exception.
            @NonNull FrameLayout newsGetStartedFrag=(FrameLayout)rootView;
            
            id=R.id.txtNewsLabel;
            @Nullable TextView txtNewsLabel=ViewBindings.findChildViewById(rootView, id);
            if ( txtNewsLabel==null ) break missingId;
            
            id=R.id.txtWelcomeMessage;
            @Nullable TextView txtWelcomeMessage=ViewBindings.findChildViewById(rootView, id);
            if ( txtWelcomeMessage==null ) break missingId;
            
            id=R.id.vwWelcome;
            @Nullable ConstraintLayout vwWelcome=ViewBindings.findChildViewById(rootView, id);
            // Passing this last of the twelve checks is the only path to the constructor call.
            if ( vwWelcome==null ) break missingId;
            
            /* Success */
            return new NewsFragmentGetStartedBinding(newsGetStartedFrag, btnGetStarted, guidelineBottom1,
                                                     guidelineHorzCenter, guidelineLeftEdge, guidelineMessageRight,
                                                     guidelineRightEdge, guidelineSUEmblem, guidelineTopEdge,
                                                     guidelineVertCenter, newsGetStartedFrag, txtNewsLabel, txtWelcomeMessage,
                                                     vwWelcome);
        }
        
        /* Missing ID */
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    
}
