/*
 * Small working replacement for AppIntro2 on AndroidX fragments (the served appintro 4.x is built
 * on the old support library): the slides in a pager, a Skip button and a Next/Done button.
 */
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the intro out in code as a pager over two text buttons, without the page indicator dots
 * that the library's AppIntro2 shows.
 */
public abstract class AppIntro2 extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager2 pager;
    private Button skipButton, nextButton;
    private boolean vibrate;
    private int vibrateIntensity = 20;
    private int currentPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pager = new ViewPager2(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return slides.get(position);
            }

            @Override
            public int getItemCount() {
                return slides.size();
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position == currentPosition) return;
                Fragment oldFragment = slides.get(currentPosition);
                currentPosition = position;
                updateNextButton();
                onSlideChanged(oldFragment, slides.get(position));
            }
        });

        skipButton = new Button(this);
        skipButton.setText("Пропустить");
        skipButton.setOnClickListener(view -> {
            vibrate();
            onSkipPressed(slides.get(currentPosition));
        });
        nextButton = new Button(this);
        nextButton.setOnClickListener(view -> {
            vibrate();
            if (currentPosition < slides.size() - 1) pager.setCurrentItem(currentPosition + 1);
            else onDonePressed(slides.get(currentPosition));
        });

        LinearLayout buttons = new LinearLayout(this);
        buttons.setBackgroundColor(Color.BLACK);
        buttons.addView(skipButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(nextButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateNextButton();
    }

    public void addSlide(@NonNull Fragment fragment) {
        slides.add(fragment);
        // Every slide stays alive, so the pager hands back the very fragments given here.
        pager.setOffscreenPageLimit(slides.size());
        pager.getAdapter().notifyItemInserted(slides.size() - 1);
        updateNextButton();
    }

    public void showSkipButton(boolean show) {
        skipButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setProgressButtonEnabled(boolean enabled) {
        nextButton.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setVibrateIntensity(int intensity) {
        this.vibrateIntensity = intensity;
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    public void onDonePressed(Fragment currentFragment) {
    }

    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
    }

    private void updateNextButton() {
        // Next and Done are text labels here, where the library's AppIntro2 shows icon buttons.
        nextButton.setText(currentPosition < slides.size() - 1 ? "Далее" : "Готово");
    }

    private void vibrate() {
        if (vibrate) ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(vibrateIntensity);
    }
}
