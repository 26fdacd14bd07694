package com.thecode.onboardingviewagerexamples.activities

/** The onboarding that the permission screen opens. */
class OnboardingExample4Activity : OnboardingExample1Activity()
