/*
 * Shows the add-mobile-key page. Its invite-code button opens ActivateKeyFragment, and either the
 * close image or the close label pops the page off the back stack. When Shared.isUniversalLink is
 * set, the page moves on to ActivateKeyFragment as soon as its view is created, without a tap.
 */
package edu.stanford.stanfordid.app_me;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.library.Shared;

public class MobileKeyFragment extends Fragment implements View.OnClickListener
{
    public MobileKeyFragment()
    {
        // Required empty public constructor
    }

    public static MobileKeyFragment newInstance(String param1, String param2)
    {
        MobileKeyFragment fragment = new MobileKeyFragment();
        return fragment;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Activity activity = getActivity();
        // getActivity is not null while the fragment is started, so the title is set without a
        // check.
        activity.setTitle(R.string.add_mobile_key_page);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.me_fragment_mobile_key, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        Button btnEnterInviteCode = view.findViewById(R.id.btnEnterInviteCode);
        btnEnterInviteCode.setOnClickListener(this);

        // Setup the close handlers.
        ImageView imgMobKyClose = view.findViewById(R.id.imgMobKyClose);
        imgMobKyClose.setOnClickListener(this);
        TextView lblMobKyClose = view.findViewById(R.id.lblMobKyClose);
        lblMobKyClose.setOnClickListener(this);

        // Launch the ActivateKeyFragment if the app was opened through a universal link.
        if (Shared.isUniversalLink) {
            // Uses the same slide-left transition and tag as the invite-code button, so both
            // routes open the activation page the same way.
            Shared.getMainActivity().replaceFragmentSlideLeft(ActivateKeyFragment.class.getName(), "activateKeyFragment");
        }
    } // onViewCreated()

    @Override
    public void onClick(View v)
    {

        // The close image and close label share one branch; clicks from any other view are
        // ignored.
        if (v.getId() == R.id.btnEnterInviteCode) {
            // Navigate to Activation Fragment.
            Shared.getMainActivity().replaceFragmentSlideLeft(ActivateKeyFragment.class.getName(), "activateKeyFragment");

        } else if (v.getId() == R.id.imgMobKyClose || v.getId() == R.id.lblMobKyClose) {
            // Close the MobileKeyFragment
            Shared.getMainActivity().popFragment();
        }
    } // onClick()
}
