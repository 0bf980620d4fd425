/*
 * Binds the me_fragment_back_of_health_pass_not_shield layout. inflate builds the tree from that
 * layout, and bind casts its RelativeLayout root and finds three required children by id before
 * constructing the holder. The lookups run in field order, and the first absent id stops binding
 * with a NullPointerException, so a returned instance always has every view set.
 */
package edu.stanford.stanfordid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.stanford.stanfordid.R;

public final class MeFragmentBackOfHealthPassNotShieldBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The root view itself, cast in bind, so it is the same object that getRoot returns.
     */
    @NonNull
    public final RelativeLayout backOfHealthPassNotShieldFrag;

    @NonNull
    public final ImageView btnBackToHealthPass;

    @NonNull
    public final TextView lblBackShieldCardDsc;

    @NonNull
    public final ScrollView mainScroll;

    private MeFragmentBackOfHealthPassNotShieldBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout backOfHealthPassNotShieldFrag,
            @NonNull ImageView btnBackToHealthPass, @NonNull TextView lblBackShieldCardDsc,
            @NonNull ScrollView mainScroll) {
        this.rootView = rootView;
        this.backOfHealthPassNotShieldFrag = backOfHealthPassNotShieldFrag;
        this.btnBackToHealthPass = btnBackToHealthPass;
        this.lblBackShieldCardDsc = lblBackShieldCardDsc;
        this.mainScroll = mainScroll;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeFragmentBackOfHealthPassNotShieldBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attach is always false in the inflater call, so the layout root, not parent, is returned.
     * With attachToParent true, a null parent fails at addView.
     */
    @NonNull
    public static MeFragmentBackOfHealthPassNotShieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.me_fragment_back_of_health_pass_not_shield, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere, as long as its root is a RelativeLayout holding
     * all three ids.
     */
    @NonNull
    public static MeFragmentBackOfHealthPassNotShieldBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException first. The same object is also passed as the constructor's
            // rootView argument.
            RelativeLayout backOfHealthPassNotShieldFrag = (RelativeLayout) rootView;

            id = R.id.btnBackToHealthPass;
            ImageView btnBackToHealthPass = ViewBindings.findChildViewById(rootView, id);
            if (btnBackToHealthPass == null) {
                break missingId;
            }

            id = R.id.lblBackShieldCardDsc;
            TextView lblBackShieldCardDsc = ViewBindings.findChildViewById(rootView, id);
            if (lblBackShieldCardDsc == null) {
                break missingId;
            }

            // This is the same id the back-of-card binding uses, but each lookup searches only
            // below its own rootView, so the two do not clash.
            id = R.id.mainScroll;
            ScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
            if (mainScroll == null) {
                break missingId;
            }

            return new MeFragmentBackOfHealthPassNotShieldBinding((RelativeLayout) rootView,
                    backOfHealthPassNotShieldFrag, btnBackToHealthPass, lblBackShieldCardDsc,
                    mainScroll);
        }
        // Reached only through a break; the name of the first missing id goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
