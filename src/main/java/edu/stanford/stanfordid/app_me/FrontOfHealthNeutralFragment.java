/*
 * Shows the front of the health pass in its neutral state, with a single health guidance button.
 * onViewCreated wires the button to onClick. onClick checks connectivity before opening the
 * guidance page.
 */
package edu.stanford.stanfordid.app_me;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

public class FrontOfHealthNeutralFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = Shared.createTag(FrontOfHealthNeutralFragment.class.getName());

    private Context mContext;
    private SnackbarFactory snackbarFactory;

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(getString(R.string.front_of_health_pass_page));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static FrontOfHealthNeutralFragment newInstance(String param1, String param2) {
        return new FrontOfHealthNeutralFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.me_fragment_front_of_health_neutral, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        View snackbarContainer = view.findViewById(R.id.frontOfHealthNeutralFrag);
        snackbarFactory = new SnackbarFactory(snackbarContainer);
        // The button is the only view wired to onClick, so the id check below matches every click
        // that reaches it online.
        ConstraintLayout btnHealthGuidance = view.findViewById(R.id.btnHealthGuidance);
        btnHealthGuidance.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Offline, a snackbar asks the user to reconnect and the page is not opened.
        if(!InternetConnection.checkConnection(mContext)){
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }
        if(v.getId() == R.id.btnHealthGuidance){
            // Opens the guidance page in an in-app browser tab through Shared.openChromeCustomTab.
            Shared.openChromeCustomTab("https://studentaffairs.university.example/covid-guidance", mContext);
        }
    }

}
