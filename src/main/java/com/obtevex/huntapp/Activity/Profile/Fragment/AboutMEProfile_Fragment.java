/*
 * Shows a profile's about-me text, gender, country, date of birth and country flag. The about-me
 * text comes from stored preferences. The other fields come from the static ProfileFragment.data,
 * which must be filled before this view is created. That data is read only once, during
 * onCreateView, and when it is null those fields keep their layout defaults. A missing or empty
 * gender or country shows "-".
 */
package com.obtevex.huntapp.Activity.Profile.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

public class AboutMEProfile_Fragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    ImageView iv_flag;
    TextView tv_aboutme,tv_gender,tv_dob,tv_country,tv_titledob;

    public AboutMEProfile_Fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AboutMEProfile_Fragment.
     */
    public static AboutMEProfile_Fragment newInstance(String param1, String param2) {
        // The arguments Bundle is restored when the system recreates the fragment, which fields
        // set through a constructor would not be.
        AboutMEProfile_Fragment fragment = new AboutMEProfile_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null when the fragment was made with the empty constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview=inflater.inflate(R.layout.fragment_about_m_e_profile, container, false);


        // Views are bound and filled before the root view is returned, so the fragment appears
        // already populated.
        initializedwidget(rootview);

        return rootview;
    }

    private void initializedwidget(View rootview) {
        tv_aboutme=(TextView)rootview.findViewById(R.id.tv_aboutme);
        tv_gender=(TextView)rootview.findViewById(R.id.tv_gender);
        tv_dob=(TextView)rootview.findViewById(R.id.tv_dob);
        iv_flag=(ImageView)rootview.findViewById(R.id.iv_flag);
        tv_country=(TextView)rootview.findViewById(R.id.tv_country);
        tv_titledob=(TextView)rootview.findViewById(R.id.tv_titledob);

        // The about-me text is read from preferences under the key "aboutme", not from
        // ProfileFragment.data.
        String aboutme= PrefUtils.getPref(getActivity(),"aboutme");
        tv_aboutme.setText(aboutme);


        // A snapshot is taken here: later changes to ProfileFragment.data do not refresh these
        // views.
        if(ProfileFragment.data != null) {

            if (ProfileFragment.data.getGender() != null) {
                // Both null and empty gender show "-", so the field never appears blank.
                if (ProfileFragment.data.getGender().equalsIgnoreCase("")) {
                    tv_gender.setText("-");
                } else {
                    tv_gender.setText(ProfileFragment.data.getGender());
                }
            } else {
                tv_gender.setText("-");
            }

            if (ProfileFragment.data.getCountry() != null) {
                if (ProfileFragment.data.getCountry().equalsIgnoreCase("")) {
                    tv_country.setText("-");
                } else {
                    tv_country.setText(ProfileFragment.data.getCountry());
                }
            } else {
                tv_country.setText("-");
            }

            // A null flag leaves both date-of-birth views as laid out, while false hides the title
            // and value together.
            if (ProfileFragment.data.getShowDob() != null) {
                if (ProfileFragment.data.getShowDob()) {
                    tv_dob.setText(ProfileFragment.data.getDob());
                } else {
                    tv_titledob.setVisibility(View.GONE);
                    tv_dob.setVisibility(View.GONE);
                }
            }


            // The flag loads only when it is non-null and its string form is non-empty; otherwise
            // iv_flag keeps its layout image.
            if (ProfileFragment.data.getCountryFlag() != null) {
                if (!ProfileFragment.data.getCountryFlag().toString().equalsIgnoreCase("")) {
                    Glide.with(getActivity()).load(ProfileFragment.data.getCountryFlag()).into(iv_flag);
                }
            }
        }
    }
}
