/*
 * Shows a five-page introduction, one page per intro layout, with skip and progress buttons and
 * vibration turned on. Both skip and done simply close the intro, while the back button does
 * nothing, so the user leaves only through those two buttons.
 */
package company.blackbird.randomfilm.Activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro2;

import company.blackbird.randomfilm.Fragments.Fragment_IntroSlide;
import company.blackbird.randomfilm.R;

public class Activity_Intro extends AppIntro2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addSlide(Fragment_IntroSlide.newInstance(R.layout.intro_1));
        addSlide(Fragment_IntroSlide.newInstance(R.layout.intro_2));
        addSlide(Fragment_IntroSlide.newInstance(R.layout.intro_3));
        addSlide(Fragment_IntroSlide.newInstance(R.layout.intro_4));
        addSlide(Fragment_IntroSlide.newInstance(R.layout.intro_5));

        // Page order follows the addSlide calls above.
        showSkipButton(true);
        setProgressButtonEnabled(true);
        setVibrate(true);
        setVibrateIntensity(30);
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);

        finish();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);

        finish();
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }

    /**
     * Left empty on purpose, so back cannot close the intro.
     */
    @Override
    public void onBackPressed() {
        // запрещаем возврат назад
    }
}
