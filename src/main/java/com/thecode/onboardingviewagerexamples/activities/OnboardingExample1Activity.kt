package com.thecode.onboardingviewagerexamples.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.dordavo.ui.DualActionClickListener
import app.dordavo.ui.PagerClickListener
import app.onboarding.OnboardingFourFragment
import app.onboarding.OnboardingOneFragment
import app.onboarding.OnboardingThreeFragment
import app.onboarding.OnboardingTwoFragment
import com.rensavex.dordavo.R

/** The onboarding pages, with next and skip. */
open class OnboardingExample1Activity : AppCompatActivity() {
    lateinit var mViewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        mViewPager = findViewById(R.id.view_pager)
        val pages = listOf<() -> Fragment>(
            { OnboardingOneFragment.newInstance(getString(R.string.onboarding_title1), getString(R.string.onboarding_text1), R.raw.edgelight) },
            { OnboardingTwoFragment.newInstance(getString(R.string.onboarding_title2), getString(R.string.onboarding_text2), R.raw.edgelight) },
            { OnboardingThreeFragment.newInstance(getString(R.string.onboarding_title3), getString(R.string.onboarding_text3), R.raw.edgelight, "#1A237E") },
            { OnboardingFourFragment.newInstance(getString(R.string.onboarding_title4), getString(R.string.onboarding_text4), R.drawable.ic_wallpaper) },
        )
        mViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int) = pages[position]()
        }
        findViewById<View>(R.id.btn_next).setOnClickListener(PagerClickListener(this, 1))
        findViewById<View>(R.id.btn_skip).setOnClickListener(DualActionClickListener(this, 1))
    }
}
