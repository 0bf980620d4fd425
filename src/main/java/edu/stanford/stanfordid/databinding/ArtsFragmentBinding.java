/*
 * Binds the arts fragment layout. inflate builds the tree from R.layout.arts_fragment, and bind
 * casts the root to ConstraintLayout and looks up each child by ID. artsLazyFragmentContainer is
 * looked up but never checked, so it is the only field that may be null. Every other absent view
 * makes bind throw a NullPointerException naming the first one not found.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

/**
 * ViewBinding class for the arts_fragment.xml layout.
 * artsLazyFragmentContainer is optional and may be null.
 */
public final class ArtsFragmentBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind also stores it in artsFrag.
     */
    private final ConstraintLayout rootView;

    /**
     * Holds the same ConstraintLayout as rootView, because bind passes rootLayout for both
     * constructor arguments.
     */
    public final ConstraintLayout artsFrag;
    /**
     * Required container, checked first in bind.
     */
    public final FragmentContainerView artsFragmentContainer;
    /**
     * May be null when the layout has no view with this ID; callers must null-check before use.
     */
    public final FragmentContainerView artsLazyFragmentContainer;
    /**
     * btnClose and btnMap are typed ConstraintLayout rather than Button, so only View-level APIs
     * such as click listeners apply to them.
     */
    public final ConstraintLayout btnClose;
    public final ConstraintLayout btnMap;
    /**
     * The three Guidelines are required like the visible views; removing any of them from the
     * layout makes bind throw.
     */
    public final Guideline guidelineLeftEdge;
    public final Guideline guidelineRightEdge;
    public final Guideline guidelineTopEdge;
    public final ImageView imgClose;
    public final ImageView imgMap;
    /**
     * Four TextView fields share one type, so constructor and call-site order must match or labels
     * would be bound to the wrong fields silently.
     */
    public final TextView lblClose;
    public final TextView lblMap;
    public final TextView lblPageTitle;
    public final TextView lblPageTitleExt;
    public final ConstraintLayout loPageHeader;
    public final ConstraintLayout loPageTopMargin;

    private ArtsFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout artsFrag,
            @NonNull FragmentContainerView artsFragmentContainer,
            @Nullable FragmentContainerView artsLazyFragmentContainer,
            @NonNull ConstraintLayout btnClose,
            @NonNull ConstraintLayout btnMap,
            @NonNull Guideline guidelineLeftEdge,
            @NonNull Guideline guidelineRightEdge,
            @NonNull Guideline guidelineTopEdge,
            @NonNull ImageView imgClose,
            @NonNull ImageView imgMap,
            @NonNull TextView lblClose,
            @NonNull TextView lblMap,
            @NonNull TextView lblPageTitle,
            @NonNull TextView lblPageTitleExt,
            @NonNull ConstraintLayout loPageHeader,
            @NonNull ConstraintLayout loPageTopMargin) {
        this.rootView = rootView;
        this.artsFrag = artsFrag;
        this.artsFragmentContainer = artsFragmentContainer;
        this.artsLazyFragmentContainer = artsLazyFragmentContainer;
        this.btnClose = btnClose;
        this.btnMap = btnMap;
        this.guidelineLeftEdge = guidelineLeftEdge;
        this.guidelineRightEdge = guidelineRightEdge;
        this.guidelineTopEdge = guidelineTopEdge;
        this.imgClose = imgClose;
        this.imgMap = imgMap;
        this.lblClose = lblClose;
        this.lblMap = lblMap;
        this.lblPageTitle = lblPageTitle;
        this.lblPageTitleExt = lblPageTitleExt;
        this.loPageHeader = loPageHeader;
        this.loPageTopMargin = loPageTopMargin;
    }

    /**
     * Returns the ConstraintLayout root, narrower than the View declared by ViewBinding; it is the
     * same object as artsFrag.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's XML layout attributes are not resolved against a container
     * and the view is not attached.
     */
    @NonNull
    public static ArtsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, otherwise parent.addView throws a
     * NullPointerException.
     */
    @NonNull
    public static ArtsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false makes LayoutInflater return the inflated root instead of parent, which bind needs,
        // while parent still supplies layout params.
        View root = inflater.inflate(R.layout.arts_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a root already added to parent remains attached.
        return bind(root);
    }

    @NonNull
    public static ArtsFragmentBinding bind(@NonNull View rootView) {
        // A root of any other type fails here with ClassCastException.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // id always holds the ID about to be checked, so the final throw names the first required
        // view not found.
        int id = R.id.arts_fragment_container;
        // findChildViewById searches below the root, never the root itself, which is why the root
        // is reused for artsFrag.
        FragmentContainerView artsFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.arts_fragment_container);
        if (artsFragmentContainer != null) {
            // No null check and no update of id: an absent lazy container is accepted and stored
            // as null, and it can never appear in the exception message.
            FragmentContainerView artsLazyFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.arts_lazy_fragment_container);
            // id moves to btnClose only here, so an absent btnClose is reported under its own
            // name, not the lazy container's.
            id = R.id.btnClose;
            ConstraintLayout btnClose = ViewBindings.findChildViewById(rootView, R.id.btnClose);
            if (btnClose != null) {
                id = R.id.btnMap;
                ConstraintLayout btnMap = ViewBindings.findChildViewById(rootView, R.id.btnMap);
                if (btnMap != null) {
                    id = R.id.guidelineLeftEdge;
                    Guideline guidelineLeftEdge = ViewBindings.findChildViewById(rootView, R.id.guidelineLeftEdge);
                    if (guidelineLeftEdge != null) {
                        id = R.id.guidelineRightEdge;
                        Guideline guidelineRightEdge = ViewBindings.findChildViewById(rootView, R.id.guidelineRightEdge);
                        if (guidelineRightEdge != null) {
                            id = R.id.guidelineTopEdge;
                            Guideline guidelineTopEdge = ViewBindings.findChildViewById(rootView, R.id.guidelineTopEdge);
                            if (guidelineTopEdge != null) {
                                id = R.id.imgClose;
                                ImageView imgClose = ViewBindings.findChildViewById(rootView, R.id.imgClose);
                                if (imgClose != null) {
                                    id = R.id.imgMap;
                                    ImageView imgMap = ViewBindings.findChildViewById(rootView, R.id.imgMap);
                                    if (imgMap != null) {
                                        id = R.id.lblClose;
                                        TextView lblClose = ViewBindings.findChildViewById(rootView, R.id.lblClose);
                                        if (lblClose != null) {
                                            id = R.id.lblMap;
                                            TextView lblMap = ViewBindings.findChildViewById(rootView, R.id.lblMap);
                                            if (lblMap != null) {
                                                id = R.id.lblPageTitle;
                                                TextView lblPageTitle = ViewBindings.findChildViewById(rootView, R.id.lblPageTitle);
                                                if (lblPageTitle != null) {
                                                    id = R.id.lblPageTitleExt;
                                                    TextView lblPageTitleExt = ViewBindings.findChildViewById(rootView, R.id.lblPageTitleExt);
                                                    if (lblPageTitleExt != null) {
                                                        id = R.id.loPageHeader;
                                                        ConstraintLayout loPageHeader = ViewBindings.findChildViewById(rootView, R.id.loPageHeader);
                                                        if (loPageHeader != null) {
                                                            id = R.id.loPageTopMargin;
                                                            ConstraintLayout loPageTopMargin = ViewBindings.findChildViewById(rootView, R.id.loPageTopMargin);
                                                            if (loPageTopMargin != null) {
                                                                // rootLayout fills both the rootView and artsFrag
                                                                // slots, and artsLazyFragmentContainer may be passed
                                                                // as null; argument order must follow the
                                                                // constructor since several parameters share a type.
                                                                return new ArtsFragmentBinding(rootLayout, rootLayout, artsFragmentContainer, artsLazyFragmentContainer, btnClose, btnMap, guidelineLeftEdge, guidelineRightEdge, guidelineTopEdge, imgClose, imgMap, lblClose, lblMap, lblPageTitle, lblPageTitleExt, loPageHeader, loPageTopMargin);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required check fails; getResourceName turns the integer ID into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
