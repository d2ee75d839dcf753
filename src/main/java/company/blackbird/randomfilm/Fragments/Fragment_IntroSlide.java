/*
 * Shows one intro slide whose layout the caller picks. newInstance puts the layout resource id in
 * the arguments Bundle, onCreate reads it back into layoutResId and onCreateView inflates it.
 * Keeping the id in the arguments rather than passing it to a constructor lets the framework
 * recreate the fragment through the empty constructor and still know which layout to show.
 */
package company.blackbird.randomfilm.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * INTRO слайды
 */
public class Fragment_IntroSlide extends Fragment {
    private static final String ARG_LAYOUT_RES_ID = "layoutResId";
    private int layoutResId;

    public Fragment_IntroSlide() { }

    public static Fragment_IntroSlide newInstance(int layoutResId) {
        Fragment_IntroSlide fragmentIntroSlide = new Fragment_IntroSlide();

        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
        fragmentIntroSlide.setArguments(args);

        return fragmentIntroSlide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this key, layoutResId keeps its default value of 0.
        if (getArguments() != null && getArguments().containsKey(ARG_LAYOUT_RES_ID)) {
            layoutResId = getArguments().getInt(ARG_LAYOUT_RES_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Инфлейт макета для фрагмента, используя идентификатор ресурса макета
        return inflater.inflate(layoutResId, container, false);
    }
}
